package com.example.smobufy.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Invoker for the scrollTo(float) method of the ItemPickerMenu inner class.
 */
@Mixin(targets = "net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen$ItemPickerMenu")
public interface ItemPickerMenuAccessor {
    /**
     * Called by the scroll mixin to apply positions directly, bypassing the redirected call sites.
     */
    @Invoker("scrollTo")
    void invokeScrollTo(float value);
}
