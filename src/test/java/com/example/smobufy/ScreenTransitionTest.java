/*
 * Checks ScreenTransitionManager's fade from the open creative screen to a chat screen. A fill
 * across the whole 427 px width darkens frame by frame to full alpha, and the screen switches only
 * once that fill is opaque. The fill then fades back to transparent, leaving the manager IDLE;
 * each frame's alpha is the top byte of the fill's colour.
 */
package com.example.smobufy;

import static com.example.smobufy.Game.draw;
import static com.example.smobufy.Game.frames;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;

import org.junit.jupiter.api.Test;

class ScreenTransitionTest {

    @Test
    void dipsToBlackSwitchesThenFadesBack() throws InterruptedException {
        Minecraft mc = Game.world();
        Screen creative = new CreativeModeInventoryScreen();
        mc.m_91152_(creative);
        frames(mc, 250);
        Screen chat = new ChatScreen("");
        ScreenTransitionManager.start(chat);

        List<Integer> alphas = new ArrayList<>();
        int switchedAt = -1;
        // One frame per pass until the manager stops, capped at 100 frames so the loop cannot run
        // forever.
        while (ScreenTransitionManager.isTransitioning() && alphas.size() < 100) {
            GuiGraphics g = frames(mc, 1).get(0);
            GuiGraphics.Draw black = draw(g, "ScreenTransitionManager fill");
            assertEquals(0f, black.x1());
            assertEquals(427f, black.x2());
            alphas.add(black.color() >>> 24);
            // switchedAt is the index of the first frame with the chat screen current; until then
            // the creative screen must still be current.
            if (switchedAt < 0 && mc.f_91080_ == chat) switchedAt = alphas.size() - 1;
            if (switchedAt < 0) assertSame(creative, mc.f_91080_);
        }
        // At least three frames must dim before the switch, and both the frame before it and the
        // switch frame must be fully opaque, alpha 255.
        assertTrue(switchedAt > 2, alphas.toString());
        assertEquals(255, alphas.get(switchedAt - 1));
        assertEquals(255, alphas.get(switchedAt));
        for (int i = 1; i < alphas.size(); i++) {
            // Alpha may only rise up to the switch and only fall after it.
            assertTrue(i <= switchedAt ? alphas.get(i) >= alphas.get(i - 1) : alphas.get(i) <= alphas.get(i - 1), alphas.toString());
        }
        assertEquals(0, alphas.get(alphas.size() - 1));
        assertSame(ScreenTransitionManager.State.IDLE, ScreenTransitionManager.state);
        mc.m_91152_(null);
    }
}
