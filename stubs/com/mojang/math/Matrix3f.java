// Stand-in for Minecraft's Matrix3f: an identity placeholder.
package com.mojang.math;

public class Matrix3f {}
