package com.example.smobufy.mixin;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Intercepta swapPaint(double) para atualizar selected com step inteiro,
 * limitado a 0..8 (sem dar a volta).
 * renderHotbar trocará para round(visualSlot) por frame, e o tail restaura.
 */
@Mixin(Inventory.class)
public abstract class InventoryMixin {

    /**
     * Holds the selected hotbar index; kept within 0..8 by the hook below.
     */
    @Shadow public int f_35977_;   // selected

    @Inject(method = "swapPaint", at = @At("HEAD"), cancellable = true)
    private void smobufy$onSwapPaint(double delta, CallbackInfo ci) {
        // Moves one slot per event regardless of delta size and clamps at the ends instead of
        // wrapping from 8 to 0.
        f_35977_ = Mth.m_14045_(f_35977_ - (int) Math.signum(delta), 0, 8);
        // Cancelling keeps the vanilla wrap-around from running after this.
        ci.cancel();   // substitui a lógica vanilla
    }
}
