/*
 * Wraps each chat HUD render in an offset built from the ChatAnimState timers, so the HUD lines
 * slide and bob in step with the chat screen. At the head of render it compares the message list
 * with what it saw on the last frame to detect arrivals, stamps newMsgAnimStart, and publishes
 * hasHudMessages for ChatScreenMixin to read when the screen opens. It then adds up the offsets of
 * every running timer, clears expired close, expand, new-message and send timers, and applies the
 * total with m_252880_ after an m_85836_ call that the RETURN handler pairs with m_85849_.
 */
package com.example.smobufy.mixin;

import com.example.smobufy.ChatAnimState;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ChatComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ChatComponent.class)
public abstract class ChatComponentMixin {

    /**
     * Message list; its size and newest entry are used to detect new messages.
     */
    @Shadow private List<?> f_93760_;

    /**
     * Stays at -1 until the first render, and that frame only records the count, so existing
     * history is not treated as new.
     */
    @Unique private int  smobufy$prevCount   = -1;
    /**
     * Newest message last seen; a full history drops its oldest as each new one comes, so the
     * count alone stops growing.
     */
    @Unique private Object smobufy$prevNewest;
    /**
     * Starts far in the past so tickCount minus it stays above HUD_TICKS until a real arrival; for
     * example, at tick 500 the gap is over a billion, which keeps hasHudMessages false.
     */
    @Unique private int  smobufy$lastMsgTick = Integer.MIN_VALUE / 2;

    // -- Animation timings (ms) -----------------------------------------------
    @Unique private static final long  OPEN_MS       = 280L;
    @Unique private static final long  CLOSE_MS      = 150L;
    @Unique private static final long  EXPAND_MS     = 220L;
    @Unique private static final long  NEW_MSG_MS    = 300L;
    @Unique private static final long  SEND_MS       = 220L;
    @Unique private static final float OPEN_SLIDE    = 30f;
    @Unique private static final float CLOSE_SLIDE   = 30f;
    @Unique private static final float EXPAND_POP    = 5f;
    @Unique private static final float NEW_MSG_SLIDE = 6f;
    @Unique private static final float SEND_POP      = 4f;

    // Vanilla chat-visibility window (200 game ticks)
    @Unique private static final int HUD_TICKS = 200;

    @Inject(method = "render", at = @At("HEAD"))
    private void smobufy$onRenderHead(GuiGraphics gg, int tickCount, int mouseX,
                                      int mouseY, CallbackInfo ci) {
        long now = System.currentTimeMillis();

        // -- Detect new incoming messages ------------------------------------
        if (f_93760_ != null) {
            int count = f_93760_.size();
            // Entry 0 is taken as the newest and is compared by reference, not by equality.
            Object newest = count > 0 ? f_93760_.get(0) : null;
            if (smobufy$prevCount < 0) {
                smobufy$prevCount = count;
            } else if (count > smobufy$prevCount || (count == smobufy$prevCount && newest != smobufy$prevNewest)) {
                // A larger count counts as an arrival, and so does the same count with a different
                // entry 0. For example, a full history of 100 lines stays at 100 when a message
                // arrives, but its entry 0 changes.
                smobufy$lastMsgTick  = tickCount;
                ChatAnimState.newMsgAnimStart = now;
                smobufy$prevCount    = count;
            } else if (count < smobufy$prevCount) {
                // A shrink only lowers the baseline so the next growth is measured from it, and no
                // animation plays.
                smobufy$prevCount = count;
            }
            smobufy$prevNewest = newest;

            // Update the shared flag: are any HUD lines currently alive?
            ChatAnimState.hasHudMessages = (tickCount - smobufy$lastMsgTick) <= HUD_TICKS;
        }

        // The offsets from all active timers are added together, so overlapping animations
        // combine.
        float dx = 0f, dy = 0f;

        // -- Open animations (sync with ChatScreen open) ----------------------
        if (ChatAnimState.openAnimStart >= 0) {
            long el = now - ChatAnimState.openAnimStart;
            if (el < OPEN_MS) {
                float t = el / (float) OPEN_MS;
                float e = 1f - (1f - t) * (1f - t);
                // Starts 30 px left and eases to 0; at t = 0.5, e = 0.75 and dx = -7.5.
                dx += -(1f - e) * OPEN_SLIDE;
            }
        }

        if (ChatAnimState.closeAnimStart >= 0) {
            long el = now - ChatAnimState.closeAnimStart;
            if (el < CLOSE_MS) {
                float t = el / (float) CLOSE_MS;
                // Ease-in, so at t = 0.5 dx is -7.5, and it nears -30 just before the timer is
                // cleared.
                float e = t * t;
                dx += -e * CLOSE_SLIDE;
            } else {
                ChatAnimState.closeAnimStart = -1L;
            }
        }

        if (ChatAnimState.expandAnimStart >= 0) {
            long el = now - ChatAnimState.expandAnimStart;
            if (el < EXPAND_MS) {
                float t = el / (float) EXPAND_MS;
                float e = 1f - (1f - t) * (1f - t);
                // Lifts the lines by up to 5 px and eases them back to 0 over 220 ms.
                dy += -(1f - e) * EXPAND_POP;
            } else {
                ChatAnimState.expandAnimStart = -1L;
            }
        }

        if (ChatAnimState.newMsgAnimStart >= 0) {
            long el = now - ChatAnimState.newMsgAnimStart;
            if (el < NEW_MSG_MS) {
                float t = el / (float) NEW_MSG_MS;
                float e = 1f - (1f - t) * (1f - t);
                // The offset is positive, so new lines start 6 px lower and rise into place.
                dy += (1f - e) * NEW_MSG_SLIDE;
            } else {
                ChatAnimState.newMsgAnimStart = -1L;
            }
        }

        if (ChatAnimState.sendAnimStart >= 0) {
            long el = now - ChatAnimState.sendAnimStart;
            if (el < SEND_MS) {
                float t = el / (float) SEND_MS;
                float e = 1f - (1f - t) * (1f - t);
                dy += -(1f - e) * SEND_POP;
            } else {
                ChatAnimState.sendAnimStart = -1L;
            }
        }

        // This call runs on every render, even when the offset is zero, so the m_85849_ in the
        // RETURN handler always has a matching call.
        gg.m_280168_().m_85836_();
        if (dx != 0f || dy != 0f) {
            gg.m_280168_().m_252880_(dx, dy, 0f);
        }
    }

    @Inject(method = "render", at = @At("RETURN"))
    private void smobufy$onRenderTail(GuiGraphics gg, int tickCount, int mouseX,
                                      int mouseY, CallbackInfo ci) {
        gg.m_280168_().m_85849_();
    }
}
