// Stand-in for Minecraft's Matrix4f: an identity placeholder.
package com.mojang.math;

public class Matrix4f {}
