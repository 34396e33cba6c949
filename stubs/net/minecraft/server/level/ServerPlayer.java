// Stand-in for Minecraft's ServerPlayer: a player on the server, moved by its connection.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final Connection f_8906_ = new Connection();

    public ServerPlayer(ServerLevel level) { super(level); }

    public class Connection {
        public void m_9774_(double x, double y, double z, float yaw, float pitch) { m_7678_(x, y, z, yaw, pitch); }
    }
}
