/*
 * Checks the hotbar with no screen open. The wheel moves the selected slot one step per call
 * whatever the delta, stopping at 0 and 8. A number key selects a slot at once while the drawn
 * highlight glides there through the slots between.
 */
package com.example.smobufy;

import static com.example.smobufy.Game.draw;
import static com.example.smobufy.Game.frames;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Inventory;

import org.junit.jupiter.api.Test;

class HotbarTest {

    @Test
    void wheelMovesOneSlotAStepAndStopsAtTheEnds() {
        Minecraft mc = Game.world();
        Inventory inventory = mc.f_91074_.m_150109_();
        mc.scroll(-1);
        assertEquals(1, inventory.f_35977_);
        // A delta of 3 still moves only one slot, from 1 to 0.
        mc.scroll(3);
        assertEquals(0, inventory.f_35977_);
        mc.scroll(1);
        assertEquals(0, inventory.f_35977_);
        inventory.f_35977_ = 8;
        mc.scroll(-1);
        assertEquals(8, inventory.f_35977_);
    }

    @Test
    void highlightGlidesToTheSelectedSlot() throws InterruptedException {
        // Resets a static field of HotbarScrollState, since static state outlives each test in the
        // run.
        HotbarScrollState.prevRenderTime = -1;
        Minecraft mc = Game.world();
        Inventory inventory = mc.f_91074_.m_150109_();
        inventory.f_35977_ = 8;
        assertEquals("hotbar highlight, slot 8", draw(mc.render(), "hotbar").label());

        // Key code 49 is the 1 key, which selects slot 0.
        mc.key(49);
        int previous = 8;
        boolean between = false;
        for (GuiGraphics g : frames(mc, 300)) {
            int slot = Integer.parseInt(draw(g, "hotbar").label().replace("hotbar highlight, slot ", ""));
            assertTrue(slot <= previous);
            between |= slot > 0 && slot < 8;
            previous = slot;
            // The selection is 0 from the key press on; only the drawn highlight lags behind it.
            assertEquals(0, inventory.f_35977_);
        }
        assertTrue(between);
        assertEquals(0, previous);
    }
}
