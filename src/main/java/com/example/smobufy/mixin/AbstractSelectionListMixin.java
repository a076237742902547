package com.example.smobufy.mixin;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSelectionList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Applies momentum-based smooth scrolling to AbstractSelectionList
// (any screen that uses a scrollable list).
@Mixin(AbstractSelectionList.class)
public abstract class AbstractSelectionListMixin {

    /**
     * Shadowed here but not read in this mixin.
     */
    @Shadow protected int f_93387_;

    // Raw scroll position field, written directly each frame
    @Shadow private double f_93396_;
    
    // scrollAmount() returns the current scroll position
    @Shadow public abstract double m_93517_();
    
    // setScrollAmount() applies a scroll position (callable from mixin)
    @Shadow public abstract void m_93410_(double scrollAmount);

    // Maximum scroll position
    @Shadow public abstract int m_93518_();

    // -- Position / velocity --------------------------------------------------
    @Unique private double smobufy$pos      = 0.0;
    /**
     * Scroll speed in pixels per second, clamped to plus or minus MAX_VEL on input.
     */
    @Unique private double smobufy$vel      = 0.0;
    /**
     * Last scroll position this mixin wrote; negative means not yet booted.
     */
    @Unique private double smobufy$lastSet  = -1.0;
    @Unique private long   smobufy$prevTime = -1L;

    // -- Combo / impulse state ------------------------------------------------
    @Unique private long   smobufy$lastNotch = 0L;   // ms timestamp of last scroll notch
    /**
     * Zero until the first notch, so the first notch never counts as a reversal.
     */
    @Unique private double smobufy$lastDir   = 0.0;  // +1 or -1 of last scroll direction
    @Unique private double smobufy$combo     = 1.0;  // grows with fast consecutive notches

    // -- Tuning -- change these to adjust the feel -----------------------------
    //
    // IMPULSE  : velocity added per notch. Higher = snappier response to each click.
    // MAX_VEL  : speed cap. Controls how fast flicks can travel.
    // FRICTION : exponential braking constant. LOWER = more coasting/momentum;
    //            HIGHER = quicker stop (stiff).
    // SOFT_ZONE: px from top/bottom boundary where approach resistance begins.
    // SNAP_VEL : velocity below which motion is snapped to zero (settle threshold).
    @Unique private static final double IMPULSE    = 120.0;  // flick on a fast
                                                               // wheel covers large distances
    @Unique private static final double MAX_VEL    = 3500.0; // peak flick speed
    /**
     * Velocity is multiplied by exp(-5.8 * dt) each frame; after 0.12 s about half remains.
     */
    @Unique private static final double FRICTION   = 5.8;    // half-life ~0.12s -- low enough
                                                               // to allow momentum
                                                               // coasting through the list
    @Unique private static final double SOFT_ZONE  = 32.0;   // soft-stop entry point
    /**
     * Caps dt so a long frame cannot move the list by a large jump.
     */
    @Unique private static final double MAX_DT     = 0.05;   // clamp spike dt (20fps equiv.)
    @Unique private static final double SNAP_VEL   = 1.2;    // settle threshold
    @Unique private static final long COMBO_WINDOW  = 175L;   // ms  -- notches within this
                                                                // window count as a combo
    @Unique private static final double COMBO_INC   = 0.55;   // multiplier growth per notch
    /**
     * After eight fast notches the multiplier reaches 1 + 8 * 0.55 = 5.4, clamped to 5.
     */
    @Unique private static final double COMBO_MAX   = 5.0;    // max combo ceiling

    // -- Scroll input ---------------------------------------------------------
    @Inject(method = "mouseScrolled", at = @At("HEAD"), cancellable = true)
    private void smobufy$onScroll(double mx, double my, double h, double delta,
                                   CallbackInfoReturnable<Boolean> cir) {
        // Lazily initialises from the list's current position on first use.
        if (smobufy$lastSet < 0) smobufy$boot();

        long now = System.currentTimeMillis();
        // Sign is inverted because a positive wheel delta scrolls up, toward position 0.
        double dir = Math.signum(-delta);

        // Direction reversal: kill velocity and reset combo -- fresh start
        if (smobufy$lastDir != 0.0 && dir != smobufy$lastDir) {
            smobufy$vel   = 0.0;
            smobufy$combo = 1.0;
        }

        // Combo: fast consecutive notches in the same direction build up multiplier
        if (now - smobufy$lastNotch < COMBO_WINDOW && dir == smobufy$lastDir) {
            // A combo needs the same direction and a gap under 175 ms.
            smobufy$combo = Math.min(smobufy$combo + COMBO_INC, COMBO_MAX);
        } else {
            smobufy$combo = 1.0;  // slow or direction-change: reset to baseline
        }

        smobufy$lastNotch = now;
        smobufy$lastDir   = dir;

        // Add combo-scaled impulse
        double impulse = -delta * IMPULSE * smobufy$combo;
        // One notch at combo 1 adds 120 px/s; at combo 5 it adds 600 px/s.
        smobufy$vel = Math.max(-MAX_VEL, Math.min(smobufy$vel + impulse, MAX_VEL));
        // The vanilla handler is skipped; movement comes only from the render integration.
        cir.setReturnValue(true);
    }

    // -- Physics + render -----------------------------------------------------
    @Inject(method = "render", at = @At("HEAD"))
    private void smobufy$onRender(GuiGraphics gg, int mx, int my, float pt, CallbackInfo ci) {
        long now = System.currentTimeMillis();

        // The first frame only records time, so dt starts from a real previous frame.
        if (smobufy$lastSet < 0) { smobufy$boot(); smobufy$prevTime = now; return; }

        // Position changed externally (e.g. scrollbar drag): adopt it and stop
        double actual = this.m_93517_();
        // Any difference means something else moved the list, such as a drag, however slowly.
        if (actual != smobufy$lastSet) {
            smobufy$pos = actual; smobufy$vel = 0.0; smobufy$combo = 1.0;
            smobufy$lastSet = actual; smobufy$prevTime = now; return;
        }

        double dt = Math.min((now - smobufy$prevTime) / 1000.0, MAX_DT);
        smobufy$prevTime = now;
        // Same-millisecond frames do no integration.
        if (dt <= 0) return;

        int maxScroll = this.m_93518_();

        double pos = smobufy$pos;
        double vel = smobufy$vel;

        // Exponential air-drag: high-momentum slides coast far before stopping.
        vel *= Math.exp(-FRICTION * dt);

        // Approach resistance near walls -- velocity scaled by
        //   sqrt(distance/softZone), reaching exactly 0 at the wall.
        // Top wall: approaching upward (vel < 0) costs, departing (vel > 0) is free.
        // Bottom wall: approaching downward (vel > 0) costs, departing (vel < 0) is free.
        if (maxScroll > 0) {
            // The soft zone shrinks to 40% of a short range, so both zones never overlap.
            double softZone = Math.min(SOFT_ZONE, maxScroll * 0.40);
            if (pos < softZone && vel < 0) {
                // At pos 8 with a 32 px zone, speed toward the top is multiplied by 0.5.
                vel *= Math.sqrt(pos / softZone);
            } else if (pos > maxScroll - softZone && vel > 0) {
                vel *= Math.sqrt((maxScroll - pos) / softZone);
            }
        }

        // Moves by velocity times elapsed seconds.
        pos += vel * dt;

        // Hard clamp
        if      (pos < 0)         { pos = 0;         vel = 0.0; }
        else if (pos > maxScroll) { pos = maxScroll;  vel = 0.0; }

        // Snap to zero when effectively still
        if (Math.abs(vel) < SNAP_VEL) vel = 0.0;

        smobufy$pos    = pos;
        smobufy$vel    = vel;
        // Remembered so the next frame can tell external position changes apart.
        smobufy$lastSet = pos;

        // List item culling uses scrollAmount -- set it directly
        this.f_93396_ = pos;
    }

    @Unique
    private void smobufy$boot() {
        // Adopts the existing position so the list does not jump on first scroll.
        double cur = this.m_93517_();
        smobufy$pos     = cur;
        smobufy$vel     = 0.0;
        smobufy$lastSet = cur;
    }
}
