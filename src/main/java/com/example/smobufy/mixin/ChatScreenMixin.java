/*
 * Animates the full chat screen and replaces its wheel scrolling with momentum. When the screen
 * opens, init stamps the screen's own slide timer and, based on hasHudMessages from
 * ChatComponentMixin, starts either the strong HUD slide or the soft expand in ChatAnimState. ESC
 * is intercepted to start a close slide instead of closing, and once 150 ms have passed the render
 * head calls m_91152_(null). Wheel notches only add velocity; each render head decays that
 * velocity, adds it to a fractional accumulator and passes the whole steps to the chat component.
 * Every render head makes one m_85836_ call, so the m_85849_ in the RETURN handler stays paired.
 */
package com.example.smobufy.mixin;

import com.example.smobufy.ChatAnimState;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.ChatScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ChatScreen.class)
public abstract class ChatScreenMixin {

    /**
     * Stays at -1 until init runs, and the render skips the open slide while it is negative.
     */
    @Unique private long   smobufy$openTime   = -1L;
    @Unique private boolean smobufy$closing   = false;
    @Unique private long   smobufy$closeStart = -1L;

    // -- Smooth scroll state --------------------------------------------------
    @Unique private double smobufy$chatVel   = 0.0;
    @Unique private double smobufy$chatAccum = 0.0;
    /**
     * At -1 the first render only records a timestamp and takes no integration step.
     */
    @Unique private long   smobufy$prevTime  = -1L;

    // -- Tuning ---------------------------------------------------------------
    @Unique private static final long   ANIM_OPEN_MS   = 200L;
    @Unique private static final long   ANIM_CLOSE_MS  = 150L;
    @Unique private static final float  SLIDE_PX       = 18f;

    @Unique private static final double CHAT_IMPULSE   = 18.0;
    /**
     * With exponential decay, one notch of 18 units/s travels about 18 / 6 = 3 units before it
     * stops.
     */
    @Unique private static final double CHAT_FRICTION  = 6.0;
    @Unique private static final double CHAT_SNAP_VEL  = 0.5;
    @Unique private static final double MAX_DT         = 0.05;

    @Inject(method = "init", at = @At("TAIL"))
    private void smobufy$onInit(CallbackInfo ci) {
        long now = System.currentTimeMillis();
        smobufy$openTime   = now;
        smobufy$closing    = false;
        smobufy$closeStart = -1L;
        smobufy$chatVel    = 0.0;
        smobufy$chatAccum  = 0.0;
        smobufy$prevTime   = -1L;

        boolean hud = ChatAnimState.hasHudMessages;
        // When HUD lines are visible, use the soft expand instead of full open slide.
        // When HUD is empty, do the full strong slide open animation.
        ChatAnimState.openAnimStart   = hud ? -1L : now;
        ChatAnimState.expandAnimStart = hud ? now  : -1L;
        ChatAnimState.closeAnimStart  = -1L;
    }

    @Inject(method = "keyPressed", at = @At("HEAD"), cancellable = true)
    private void smobufy$onKeyPressed(int keyCode, int scanCode, int modifiers,
                                      CallbackInfoReturnable<Boolean> cir) {
        // Setting a return value cancels the vanilla ESC handling, so the screen stays open for
        // the close animation. Once closing has started this check fails, and the handler leaves
        // ESC to vanilla.
        if (keyCode == 256 && !smobufy$closing) { // ESC
            long now = System.currentTimeMillis();
            smobufy$closing    = true;
            smobufy$closeStart = now;
            // HUD slide-out only plays when no HUD lines are on screen
            ChatAnimState.closeAnimStart = ChatAnimState.hasHudMessages ? -1L : now;
            cir.setReturnValue(true);
        } else if ((keyCode == 257 || keyCode == 335) && !smobufy$closing) { // Enter / keypad Enter
            // Enter is not cancelled, so vanilla handling still runs; this only starts the HUD
            // send pop.
            ChatAnimState.sendAnimStart = System.currentTimeMillis();
        }
    }

    @Inject(method = "mouseScrolled", at = @At("HEAD"), cancellable = true)
    private void smobufy$onScroll(double mx, double my, double h, double delta,
                                   CallbackInfoReturnable<Boolean> cir) {
        // Vanilla scrolling is cancelled, and repeated notches stack velocity with no cap.
        smobufy$chatVel += delta * CHAT_IMPULSE;
        cir.setReturnValue(true);
    }

    @Inject(method = "render", at = @At("HEAD"))
    private void smobufy$onRenderHead(GuiGraphics gg, int mx, int my, float pt,
                                      CallbackInfo ci) {
        long now = System.currentTimeMillis();

        // Integrate scroll velocity and feed whole steps to the chat component
        if (smobufy$prevTime >= 0) {
            // Capped at 50 ms, so a stalled frame cannot release a large jump at once.
            double dt = Math.min((now - smobufy$prevTime) / 1000.0, MAX_DT);
            if (dt > 0) {
                smobufy$chatVel *= Math.exp(-CHAT_FRICTION * dt);
                // The snap happens before integration, so a velocity below 0.5 adds nothing this
                // frame.
                if (Math.abs(smobufy$chatVel) < CHAT_SNAP_VEL) smobufy$chatVel = 0.0;

                smobufy$chatAccum += smobufy$chatVel * dt;
                // The cast truncates toward zero, so both directions keep their fraction: 2.7
                // sends 2 and keeps 0.7, while -2.7 sends -2 and keeps -0.7.
                int steps = (int) smobufy$chatAccum;
                if (steps != 0) {
                    smobufy$chatAccum -= steps;
                    Minecraft.m_91087_().f_91065_.m_93076_().m_205360_(steps);
                }
            }
        }
        smobufy$prevTime = now;

        float yOff = 0f;

        // Starts 18 px down and eases up; at t = 0.5, e = 0.75 and yOff = 4.5.
        if (!smobufy$closing && smobufy$openTime >= 0) {
            float t = Math.min(1f, (now - smobufy$openTime) / (float) ANIM_OPEN_MS);
            float e = 1f - (1f - t) * (1f - t);
            yOff = (1f - e) * SLIDE_PX;
        }

        // The open branch is skipped while closing, so only this offset applies.
        if (smobufy$closing && smobufy$closeStart >= 0) {
            long elapsed = now - smobufy$closeStart;
            if (elapsed >= ANIM_CLOSE_MS) {
                ChatAnimState.closeAnimStart = -1L;
                Minecraft.m_91087_().execute(() -> Minecraft.m_91087_().m_91152_(null));
                // Push anyway so the RETURN injection's pop stays balanced
                gg.m_280168_().m_85836_();
                return;
            }
            float t = elapsed / (float) ANIM_CLOSE_MS;
            float e = t * t;
            // Ease-in downward, so at t = 0.5 yOff is 4.5, and it approaches 18 px near 150 ms.
            yOff = e * SLIDE_PX;
        }

        gg.m_280168_().m_85836_();
        if (yOff != 0f) {
            gg.m_280168_().m_252880_(0f, yOff, 0f);
        }
    }

    @Inject(method = "render", at = @At("RETURN"))
    private void smobufy$onRenderTail(GuiGraphics gg, int mx, int my, float pt,
                                      CallbackInfo ci) {
        gg.m_280168_().m_85849_();
    }
}
