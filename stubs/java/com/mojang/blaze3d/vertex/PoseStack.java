// Stand-in for the game's matrix stack, in two dimensions: each level is a scale and a
// translation, applied to points as the renderer would.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    /** Each level: scale x, scale y, translation x, translation y. */
    private final Deque<float[]> levels = new ArrayDeque<>();

    public PoseStack() {
        levels.push(new float[] {1f, 1f, 0f, 0f});
    }

    /** pushPose */
    public void m_85836_() {
        levels.push(levels.peek().clone());
    }

    /** popPose */
    public void m_85849_() {
        levels.pop();
    }

    /** translate */
    public void m_252880_(float x, float y, float z) {
        // z is ignored here; the game's stack applies it to a 4x4 matrix.
        float[] p = levels.peek();
        p[2] += p[0] * x;
        p[3] += p[1] * y;
    }

    /** scale */
    public void m_85841_(float x, float y, float z) {
        float[] p = levels.peek();
        p[0] *= x;
        p[1] *= y;
    }

    public float x(float x) {
        return levels.peek()[0] * x + levels.peek()[2];
    }

    public float y(float y) {
        return levels.peek()[1] * y + levels.peek()[3];
    }
}
