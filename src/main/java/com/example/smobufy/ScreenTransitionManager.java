package com.example.smobufy;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;

/**
 * ScreenTransitionManager  --  dip-to-black screen transition.
 * <p>
 * Fades to black, switches to the target screen, then fades back in.
 */
public class ScreenTransitionManager {

    // ═══════════════════════════════════════════════════════════════════════════
    // Fade timing  --  duration of each fade half
    // ═══════════════════════════════════════════════════════════════════════════
    static final long FADE_MS = 150L;

    // ═══════════════════════════════════════════════════════════════════════════
    // State machine
    // ═══════════════════════════════════════════════════════════════════════════
    public enum State {
        /**
         * No fade running; onRenderPost does nothing.
         */
        IDLE,
        /** Fading to black. */
        FADE_IN,
        /** Fully black -- waiting one render frame before opening the next screen. */
        SWITCH_PENDING,
        /** Fading from black to the new screen. */
        FADE_OUT
    }

    public static State state = State.IDLE;

    /**
     * Screen opened once the black frame is drawn; may be null.
     */
    private static Screen pending  = null;

    /**
     * Millis when the current fade half began.
     */
    private static long   startTime = 0L;

    public static boolean isTransitioning() {
        return state != State.IDLE;
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // Start  --  opens a dip-to-black fade then switches to target
    // ═══════════════════════════════════════════════════════════════════════════

    public static void start(Screen target) {
        // Restarts a fade from black-free even if one is already running.
        state     = State.FADE_IN;
        startTime = System.currentTimeMillis();
        pending   = target;
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // Tick  --  advances the fade and draws the overlay
    // ═══════════════════════════════════════════════════════════════════════════

    public static void onRenderPost(GuiGraphics g, int w, int h) {
        if (state == State.IDLE) return;
        long elapsed = System.currentTimeMillis() - startTime;

        // -- Perform the switch -- render one fully-black frame first -------------
        if (state == State.SWITCH_PENDING) {
            drawBlack(g, w, h, 1f);
            state     = State.FADE_OUT;
            // The fade-out timer starts before the screen switch.
            startTime = System.currentTimeMillis();
            // Keeps GuiAnimHandler from treating this switch as a close.
            GuiAnimHandler.bypassClose = true;
            Minecraft.m_91087_().m_91152_(pending);
            GuiAnimHandler.bypassClose = false;
            return;
        }

        if (state == State.FADE_IN) {
            // FADE_IN alpha is t squared; at 75 ms t=0.5 and alpha 0.25.
            float t = Math.min(1f, elapsed / (float) FADE_MS);
            drawBlack(g, w, h, t * t);  // ease-in quadratic
            // One full-black frame is drawn in SWITCH_PENDING before the switch.
            if (t >= 1f) state = State.SWITCH_PENDING;
        } else { // FADE_OUT
            float t = Math.min(1f, elapsed / (float) FADE_MS);
            drawBlack(g, w, h, (1f - t) * (1f - t)); // ease-out quadratic
            if (t >= 1f) state = State.IDLE;
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // Black fill with the given alpha on top of the screen contents.
    // ═══════════════════════════════════════════════════════════════════════════
    private static void drawBlack(GuiGraphics g, int w, int h, float alpha) {
        // Alpha 1 becomes 255 in the top byte, so the overlay colour is opaque black.
        int a = ((int)(alpha * 255f) & 0xFF) << 24;
        g.m_280509_(0, 0, w, h, a);
    }
}
