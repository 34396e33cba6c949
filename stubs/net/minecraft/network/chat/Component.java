// Stand-in for Minecraft's Component: a translatable text shown from the loaded mods' lang files.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;

public class Component {
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    public final String key;
    public ChatFormatting style;

    private Component(String key) { this.key = key; }

    public static Component m_237115_(String key) { return new Component(key); }

    public Component m_130940_(ChatFormatting style) { this.style = style; return this; }

    public String getString() { return LANGUAGE.getOrDefault(key, key); }
}
