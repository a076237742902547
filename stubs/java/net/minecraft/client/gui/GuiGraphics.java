// Stand-in for the game's GuiGraphics. No renderer: each fill goes through the pose and is kept
// as a Draw with its on-screen corners, its colour and a label that tells what drew it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

public class GuiGraphics {
    private static final StackWalker CALLER = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);

    public record Draw(String label, float x1, float y1, float x2, float y2, int color, int colorTo) {
        @Override
        public String toString() {
            return String.format("  %s [%.1f, %.1f .. %.1f, %.1f] #%08x%s", label, x1, y1, x2, y2, color,
                    color == colorTo ? "" : String.format(" to #%08x", colorTo));
        }
    }

    public final List<Draw> draws = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    /** pose */
    public PoseStack m_280168_() {
        return pose;
    }

    /** fill, labelled with the class that called it. */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        draw(CALLER.getCallerClass().getSimpleName() + " fill", x1, y1, x2, y2, color, color);
    }

    /** fillGradient, labelled with the class that called it. */
    public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        draw(CALLER.getCallerClass().getSimpleName() + " gradient", x1, y1, x2, y2, colorFrom, colorTo);
    }

    /** A fill labelled by the stand-in game's own drawing. */
    public void fill(String label, int x1, int y1, int x2, int y2, int color) {
        draw(label, x1, y1, x2, y2, color, color);
    }

    private void draw(String label, int x1, int y1, int x2, int y2, int color, int colorTo) {
        // Corners are kept as passed; the game's fill swaps them, so either order draws the same
        // box.
        draws.add(new Draw(label, pose.x(x1), pose.y(y1), pose.x(x2), pose.y(y2), color, colorTo));
    }
}
