package com.example.smobufy.mixin;

import com.example.smobufy.HotbarScrollState;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Inventory;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Intercepta o rendering da hotbar para mostrar a posição visual interpolada
 * (visualSlot float) no lugar do slot discreto (selected int), enquanto a lógica
 * do jogo continua usando o slot correto.
 *
 * Trocamos o campo para o round(visualSlot) durante o render e restauramos logo após.
 */
@Mixin(Gui.class)
public abstract class GuiMixin {

    /**
     * Client instance, used to reach the local player and its inventory.
     */
    @Shadow @Final protected Minecraft f_92986_;

    /** Velocidade da interpolação (segundos⁻¹). Maior = mais rápido. */
    @Unique private static final float LERP_SPEED = 18.0f;

    /** Cap de delta para evitar saltos bruscos após lag. */
    @Unique private static final double MAX_DT = 0.05;

    // ─────────────────────────────────────────────────────────────────────────
    // HEAD: substitui selected pelo round(visualSlot) antes de renderizar
    // ─────────────────────────────────────────────────────────────────────────
    @Inject(method = "renderHotbar", at = @At("HEAD"))
    private void smobufy$hotbarHead(float pt, GuiGraphics gg, CallbackInfo ci) {
        // Without a player there is nothing to swap; -1 tells the tail hook not to restore.
        if (f_92986_.f_91074_ == null) {
            HotbarScrollState.savedSelected = -1;
            return;
        }

        // Field swaps below act on the live inventory, so the tail hook must always restore it.
        Inventory inv = f_92986_.f_91074_.m_150109_();
        long now = System.currentTimeMillis();

        // Negative means no frame yet; the first frame snaps to the real slot instead of animating
        // from zero.
        if (HotbarScrollState.prevRenderTime < 0) {
            // Primeiro frame — snap imediato
            HotbarScrollState.visualSlot     = inv.f_35977_;
            HotbarScrollState.prevRenderTime = now;
        } else {
            // Same 0.05 s cap as the scroll panel, so lag does not make the slot jump.
            double dt = Math.min((now - HotbarScrollState.prevRenderTime) / 1000.0, MAX_DT);
            float diff = inv.f_35977_ - HotbarScrollState.visualSlot;
            // Frame-rate independent lerp fraction; at dt 0.016 s and speed 18 it is about 0.25.
            float step = (float)(1.0 - Math.exp(-LERP_SPEED * dt));
            HotbarScrollState.visualSlot += diff * step;

            // Para evitar micro-oscilações infinitas, snap quando diferença < 0.02
            if (Math.abs(diff) < 0.02f) {
                // Checked with the pre-step diff, so the snap lands one frame after the gap falls
                // under 0.02.
                HotbarScrollState.visualSlot = inv.f_35977_;
            }
            HotbarScrollState.prevRenderTime = now;
        }

        // Troca o campo 'selected' do Inventory pelo slot visual arredondado.
        HotbarScrollState.savedSelected = inv.f_35977_;
        // Only the drawn highlight uses the rounded visual slot; the real value is restored at
        // RETURN.
        inv.f_35977_ = Math.round(HotbarScrollState.visualSlot);
    }

    // ─────────────────────────────────────────────────────────────────────────
    // TAIL: restaura o slot real após renderHotbar terminar
    // ─────────────────────────────────────────────────────────────────────────
    @Inject(method = "renderHotbar", at = @At("RETURN"))
    private void smobufy$hotbarTail(float pt, GuiGraphics gg, CallbackInfo ci) {
        // savedSelected >= 0 means the head hook really swapped this frame.
        if (f_92986_.f_91074_ != null && HotbarScrollState.savedSelected >= 0) {
            f_92986_.f_91074_.m_150109_().f_35977_ = HotbarScrollState.savedSelected;
            HotbarScrollState.savedSelected = -1;
        }
    }
}
