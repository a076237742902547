package com.example.smobufy.mixin;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.world.inventory.AbstractContainerMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Inertial scroll for the Creative Inventory item panel.
 *
 * <ul>
 *   <li>The {@code scrollTo(float)} call in {@code mouseScrolled} is redirected:
 *       instead of jumping to vanilla's target, each scroll notch adds a
 *       velocity impulse (with combo acceleration for rapid scrolling).</li>
 *   <li>Every frame, {@code render} integrates the velocity with exponential
 *       friction and soft edges, and applies {@code animPos} to the menu.</li>
 *   <li>The {@code scrollTo(float)} call in {@code mouseDragged} follows the
 *       drag directly and zeroes the velocity.</li>
 * </ul>
 *
 * <pre>
 *   IMPULSE   — how much velocity each scroll notch adds (larger = snappier)
 *   FRICTION  — exponential damping rate (larger = stops sooner)
 *   COMBO_*   — rapid-scroll combo acceleration parameters
 * </pre>
 */
@Mixin(CreativeModeInventoryScreen.class)
public abstract class CreativeModeInventoryScreenMixin {

    // ── Vanilla scroll position shadow ──────────────────────────────────────
    @Shadow private float f_98508_;

    // ── Velocity-system state ───────────────────────────────────────────────
    @Unique private double smobufy$vel        = 0.0;   // units / second
    /**
     * Negative means not yet initialised; the first scroll or render copies the vanilla position
     * in before any integration.
     */
    @Unique private double smobufy$animPos    = -1.0;  // normalised 0-1
    /**
     * Negative until the first render, so the first frame only records a timestamp and never
     * integrates a huge dt.
     */
    @Unique private long   smobufy$prevTime   = -1L;

    // Combo (rapid consecutive scroll acceleration)
    @Unique private long   smobufy$lastNotch  = 0L;
    /**
     * Zero means no notch yet, so the first notch never counts as a direction reversal.
     */
    @Unique private double smobufy$lastDir    = 0.0;
    @Unique private double smobufy$combo      = 1.0;

    // Reference to the creative menu for scrollTo injection (render loop)
    @Unique private AbstractContainerMenu smobufy$menuRef = null;

    // Raw scroll delta captured in mouseScrolled, consumed by the menu.scrollTo hook
    @Unique private double smobufy$lastDelta = 0.0;

    // ── Tuning flags ────────────────────────────────────────────────────────
    @Unique private static final double IMPULSE   = 0.35;   // normalised units/sec per notch
    @Unique private static final double MAX_VEL   = 6.0;    // velocity clamp
    @Unique private static final double FRICTION  = 5.5;    // /second exponential decay
    @Unique private static final double SOFT_ZONE = 0.08;   // 8 % at each edge
    @Unique private static final double MAX_DT    = 0.05;   // 20 fps safety clamp
    @Unique private static final double SNAP_VEL    = 0.002;   // stop below this

    // Combo tuning
    @Unique private static final long   COMBO_WIN  = 175L;   // ms between notches for combo
    @Unique private static final double COMBO_INC  = 0.55;   // acceleration per step
    @Unique private static final double COMBO_MAX  = 5.0;    // max combo multiplier

    // ── 0. Capture raw scroll delta (mouseScrolled HEAD) ─────────────────────
    @Inject(method = "mouseScrolled", at = @At("HEAD"))
    private void smobufy$onScrollHead(double mx, double my, double hDelta, double delta,
            CallbackInfoReturnable<Boolean> cir) {
        smobufy$lastDelta = delta;
        // Seeds animPos here as well, since a scroll may arrive before the first render.
        if (smobufy$animPos < 0) smobufy$animPos = f_98508_;
    }

    // ── 1. Redirect scrollTo in mouseScrolled: capture menu, add impulse ────
    @Redirect(
            method = "mouseScrolled",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/screens/inventory/CreativeModeInventoryScreen$ItemPickerMenu;scrollTo(F)V")
    )
    private void smobufy$redirectScrollTo(@Coerce Object menu, float vanillaTarget) {
        // Kept so the render hook can keep pushing the animated position into the menu after the
        // notch is handled.
        smobufy$menuRef = (AbstractContainerMenu) menu;

        // Call vanilla's scrollTo with current velocity-smoothed position
        f_98508_ = (float) smobufy$animPos;
        ((ItemPickerMenuAccessor) menu).invokeScrollTo((float) smobufy$animPos);

        // ── Velocity impulse from scroll delta ──────────────────────────
        long now = System.currentTimeMillis();
        // Sign of the notch only; positive delta (wheel up) becomes negative velocity, toward the
        // top.
        double dir = Math.signum(-smobufy$lastDelta);

        // Skipped on the first notch, when lastDir is still 0.
        if (smobufy$lastDir != 0 && dir != smobufy$lastDir) {
            // Reverse direction → kill velocity, reset combo
            smobufy$vel   = 0.0;
            smobufy$combo = 1.0;
        }

        // Combo only grows for same-direction notches under 175 ms apart: 1.0, 1.55, 2.1 and so
        // on, capped at 5.0.
        if ((now - smobufy$lastNotch) < COMBO_WIN && dir == smobufy$lastDir) {
            // Rapid consecutive scroll → accelerate
            smobufy$combo = Math.min(smobufy$combo + COMBO_INC, COMBO_MAX);
        } else {
            // A slow notch or a reversal restarts the combo at the base multiplier.
            smobufy$combo = 1.0;
        }

        smobufy$lastNotch = now;
        smobufy$lastDir   = dir;

        // Uses the raw delta, so a larger wheel delta adds proportionally more; one notch of 1.0
        // at combo 1 gives -0.35.
        double impulse = (-smobufy$lastDelta) * IMPULSE * smobufy$combo;
        // Clamped to ±6 so a long combo cannot fling the panel across in a frame.
        smobufy$vel = Math.max(-MAX_VEL, Math.min(smobufy$vel + impulse, MAX_VEL));
    }

    // ── 2. Per-frame velocity integration ────────────────────────────────────
    @Inject(method = "render", at = @At("HEAD"))
    private void smobufy$onRender(GuiGraphics g, int mx, int my, float pt, CallbackInfo ci) {
        // Wall-clock time, so the animation speed does not depend on frame rate.
        long now = System.currentTimeMillis();

        if (smobufy$animPos < 0 || smobufy$prevTime < 0) {
            // First frame: initialise from vanilla position
            smobufy$animPos = f_98508_;
            smobufy$prevTime = now;
            return;
        }

        // Vanilla moved the scroll itself (a tab switch or a search starts at the top): adopt it
        // and stop.
        if (f_98508_ != (float) smobufy$animPos) { smobufy$animPos = f_98508_; smobufy$vel = 0.0; }

        // Capped at 0.05 s so a stall does not integrate into a large jump.
        double dt = Math.min((now - smobufy$prevTime) / 1000.0, MAX_DT);
        smobufy$prevTime = now;
        // Skips frames where the clock did not advance or went backwards.
        if (dt <= 0) return;

        // Exponential friction decay
        smobufy$vel *= Math.exp(-FRICTION * dt);

        // Rubber-band at edges
        if (smobufy$animPos < SOFT_ZONE && smobufy$vel < 0) {
            // Scales velocity toward the edge by sqrt(distance/zone); at pos 0.02 velocity is
            // halved each frame.
            smobufy$vel *= Math.sqrt(smobufy$animPos / SOFT_ZONE);
        } else if (smobufy$animPos > 1.0 - SOFT_ZONE && smobufy$vel > 0) {
            // Mirror of the lower edge; only motion toward the top end is damped.
            smobufy$vel *= Math.sqrt((1.0 - smobufy$animPos) / SOFT_ZONE);
        }

        // Integrate position
        smobufy$animPos += smobufy$vel * dt;

        // Hard clamp + kill velocity at boundary
        if (smobufy$animPos < 0) { smobufy$animPos = 0; smobufy$vel = 0; }
        else if (smobufy$animPos > 1) { smobufy$animPos = 1; smobufy$vel = 0; }

        // Cuts the exponential tail so the panel actually stops instead of drifting forever.
        if (Math.abs(smobufy$vel) < SNAP_VEL) smobufy$vel = 0.0;

        // Keep vanilla's scroll field in sync
        f_98508_ = (float) smobufy$animPos;

        // Apply to menu
        if (smobufy$menuRef != null) {
            ((ItemPickerMenuAccessor) smobufy$menuRef).invokeScrollTo((float) smobufy$animPos);
        }
    }

    // ── 3. Scrollbar drag support ────────────────────────────────────────────
    @Redirect(
            method = "mouseDragged",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/screens/inventory/CreativeModeInventoryScreen$ItemPickerMenu;scrollTo(F)V")
    )
    private void smobufy$redirectDragScrollTo(@Coerce Object menu, float value) {
        // Dragging scrollbar → reset velocity, follow drag directly
        smobufy$menuRef = (AbstractContainerMenu) menu;
        // Drag values are clamped into 0..1 before becoming the animated position.
        smobufy$animPos = Math.max(0.0, Math.min(1.0, value));
        // Zeroing velocity stops earlier momentum from fighting the drag.
        smobufy$vel     = 0.0;
        // Vanilla field and menu are both set so rendering and vanilla logic agree.
        f_98508_        = (float) smobufy$animPos;
        ((ItemPickerMenuAccessor) menu).invokeScrollTo((float) smobufy$animPos);
    }
}
