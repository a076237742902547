package com.example.smobufy.mixin;

import com.example.smobufy.GuiAnimHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Intercepts Minecraft.setScreen() at HEAD to catch screen transitions:
 *   ESC → setScreen(null)   mc.currentScreen = our screen still
 *   INV → setScreen(null)   mc.currentScreen = our screen still
 *   switch screen            mc.currentScreen = our screen still
 *
 * The transition is cancelled and a close animation is started instead;
 * setScreen calls made while bypassClose is set pass through untouched.
 */
@Mixin(Minecraft.class)
public class MinecraftMixin {

  @Inject(method = "setScreen", at = @At("HEAD"), cancellable = true)
  private void smoothfy$onSetScreen(Screen screen, CallbackInfo ci) {
    // Set while the handler replays the deferred setScreen after its close animation.
    if (GuiAnimHandler.bypassClose) return; // allow our own replays through

    Minecraft mc = (Minecraft) (Object) this;
    // Read before the transition, so it is the screen being left.
    Screen current = mc.f_91080_; // mc.currentScreen — screen being closed/switched FROM

    // Clears the rendered flag so the next opened screen must render before it can animate
    // closing.
    if (current == null) {
      GuiAnimHandler.hasRenderedOnce = false;
      return; // no screen open — nothing to animate
    }
    if (GuiAnimHandler.isExcluded(current)) return;
    // Reapplying the same screen is not a close and passes straight through.
    if (screen == current) return; // same screen re-applied
    if (!GuiAnimHandler.shouldAnimate(current)) return;
    // Blocks closing animations for a screen that has not drawn a frame yet.
    if (!GuiAnimHandler.hasRenderedOnce) return; // screen not rendered yet

    // Later transitions during a running close are dropped, not queued, so only the first target
    // is replayed.
    if (GuiAnimHandler.isClosing) {
      // Already closing — cancel further transitions (e.g. rapid ESC)
      ci.cancel();
      return;
    }

    // Start close animation and block this transition
    GuiAnimHandler.startClose(current, screen);
    ci.cancel();
  }
}
