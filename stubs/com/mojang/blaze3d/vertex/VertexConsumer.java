// Stand-in for Minecraft's VertexConsumer: records each finished vertex as
// {x, y, z, red, green, blue, alpha, u, v, normal x, normal y, normal z}.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import com.mojang.math.Matrix3f;
import com.mojang.math.Matrix4f;

public class VertexConsumer {
    public final List<float[]> vertices = new ArrayList<>();
    private float[] vertex = new float[12];

    private VertexConsumer set(int at, float... values) {
        System.arraycopy(values, 0, vertex, at, values.length);
        return this;
    }

    public VertexConsumer m_85982_(Matrix4f pose, float x, float y, float z) { return set(0, x, y, z); }
    public VertexConsumer m_6122_(int r, int g, int b, int a) { return set(3, r, g, b, a); }
    public VertexConsumer m_7421_(float u, float v) { return set(7, u, v); }
    public VertexConsumer m_86008_(int overlay) { return this; }
    public VertexConsumer m_85969_(int light) { return this; }
    public VertexConsumer m_85977_(Matrix3f normal, float x, float y, float z) { return set(9, x, y, z); }

    public void m_5752_() {
        vertices.add(vertex);
        vertex = new float[12];
    }
}
