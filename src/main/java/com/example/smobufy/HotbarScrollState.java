package com.example.smobufy;

/**
 * Shared mutable state used to coordinate the smooth hotbar slot animation.
 */
public final class HotbarScrollState {

    /**
     * Static holder only; the fields are shared globally.
     */
    private HotbarScrollState() {}

    /**
     * The fractional slot position currently displayed.
     */
    public static float visualSlot = 0f;

    /**
     * Saved slot index.
     * -1 means no inventory change is pending / in progress.
     */
    public static int savedSelected = -1;

    /**
     * Timestamp (ms) of the previous frame; used to compute delta-time.
     */
    public static long prevRenderTime = -1L;
}
