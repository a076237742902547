package com.example.smobufy;

/**
 * Shared animation state between {@link com.example.smobufy.mixin.ChatScreenMixin} and
 * {@link com.example.smobufy.mixin.ChatComponentMixin} so the HUD chat and the full chat screen
 * stay in sync.
 *
 * When {@code hasHudMessages} is true the "open" animation is suppressed
 * and only the soft expand is played.
 */
public final class ChatAnimState {

    /**
     * Static holder only; every field is global mutable state read and written from render
     * callbacks.
     */
    private ChatAnimState() {}

    // ── Shared flags ─────────────────────────────────────────────────────────
    /** True when a chat message arrived within the HUD visibility window. */
    public static boolean hasHudMessages = false;

    // ── Animation start timestamps (millis) ──────────────────────────────────
    /** Strong horizontal slide open animation. -1 = inactive. */
    public static long openAnimStart  = -1L;
    /** Strong slide-left close animation. -1 = inactive. */
    public static long closeAnimStart = -1L;
    /** Soft vertical pop open animation (plays when hasHudMessages=true). */
    public static long expandAnimStart = -1L;
    /** New-message entry animation (plays when the message count grows). */
    public static long newMsgAnimStart = -1L;
    /** Enter-key send-feedback pop animation. */
    public static long sendAnimStart  = -1L;
}
