// Stand-in for Minecraft's PoseStack: a stack of poses whose matrices are identity placeholders.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import com.mojang.math.Matrix3f;
import com.mojang.math.Matrix4f;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>(List.of(new Pose()));

    /**
     * Pushes a fresh identity pose, unlike Minecraft, which copies the current one.
     */
    public void m_85836_() { poses.push(new Pose()); }
    public void m_85849_() { poses.pop(); }
    public Pose m_85850_() { return poses.peek(); }

    public static class Pose {
        private final Matrix4f pose = new Matrix4f();
        private final Matrix3f normal = new Matrix3f();

        public Matrix4f m_85861_() { return pose; }
        public Matrix3f m_85864_() { return normal; }
    }
}
