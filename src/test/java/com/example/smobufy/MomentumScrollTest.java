/*
 * Checks momentum scrolling of a world-selection list and of the creative panel. A wheel notch
 * leaves the list where it is and then glides it over many frames, about 120 / 5.8, near 20.7, per
 * notch. Quick notches build a combo, a reversal starts over from one notch, a scrollbar drag is
 * taken as the new position and ends the glide, and neither end can be passed. The creative panel
 * glides the same way, its shown rows follow its offset, and a drag or a search sets the offset
 * outright.
 */
package com.example.smobufy;

import static com.example.smobufy.Game.draw;
import static com.example.smobufy.Game.frames;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSelectionList;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;

import org.junit.jupiter.api.Test;

class MomentumScrollTest {

    private static AbstractSelectionList<String> openList(Minecraft mc) {
        SelectWorldScreen screen = new SelectWorldScreen();
        mc.m_91152_(screen);
        mc.render();
        return screen.list;
    }

    /** The list's scroll amount after each frame rendered for the given time. */
    private static List<Double> scrollFor(Minecraft mc, AbstractSelectionList<String> list, long ms) throws InterruptedException {
        return Game.each(mc, ms, g -> list.m_93517_());
    }

    private static double last(List<Double> values) {
        return values.get(values.size() - 1);
    }

    @Test
    void listGlidesAfterANotch() throws InterruptedException {
        Minecraft mc = Game.world();
        AbstractSelectionList<String> list = openList(mc);
        // A delta of -1 scrolls toward larger amounts; right after the notch the amount is still
        // 0.
        mc.scroll(-1);
        assertEquals(0.0, list.m_93517_());
        List<Double> amounts = scrollFor(mc, list, 1000);
        for (int i = 1; i < amounts.size(); i++) assertTrue(amounts.get(i) >= amounts.get(i - 1));
        // By the third frame the list has moved less than 10, and more than five distinct values
        // show a glide rather than a jump.
        assertTrue(amounts.get(2) < 10.0 && amounts.stream().distinct().count() > 5, amounts.toString());
        // One notch travels about 120 / 5.8, near 20.7, within 4.
        assertEquals(120.0 / 5.8, last(amounts), 4.0);
        // Another 50 ms must not move it, so the glide has stopped.
        assertEquals(last(amounts), last(scrollFor(mc, list, 50)));
    }

    @Test
    void listCombosReversesStopsAtTheEndsAndAdoptsADrag() throws InterruptedException {
        Minecraft mc = Game.world();
        AbstractSelectionList<String> list = openList(mc);
        // Notches under 175 ms apart build a combo: 1 + 1.55 + 2.1 times one notch's travel.
        for (int i = 0; i < 3; i++) {
            mc.scroll(-1);
            scrollFor(mc, list, 40);
        }
        double combo = last(scrollFor(mc, list, 1000));
        // The full combo would be 4.65 × 20.7, about 96; the test asks for more than four notches,
        // about 82.8.
        assertTrue(combo > 4 * 120.0 / 5.8, "combo reached " + combo);
        // A reversal stops the motion and starts again from a single notch.
        mc.scroll(-1);
        scrollFor(mc, list, 60);
        double reversedAt = list.m_93517_();
        mc.scroll(1);
        // From the point of reversal, the list ends one notch's travel back up, within 4.
        assertEquals(reversedAt - 120.0 / 5.8, last(scrollFor(mc, list, 1000)), 4.0);

        // A drag is adopted and stops the motion.
        mc.scroll(-1);
        scrollFor(mc, list, 30);
        // Dragging to height 176 must set the amount to m_93518_ at once, and the glide from the
        // notch before it must not move it afterwards.
        mc.drag(176);
        int max = list.m_93518_();
        assertEquals(max, list.m_93517_());
        for (double amount : scrollFor(mc, list, 100)) assertEquals(max, amount);

        // The ends hold: the wheel pushes past neither.
        for (int i = 0; i < 4; i++) {
            mc.scroll(-1);
            // Each notch against the end must leave the list at max on every frame.
            for (double amount : scrollFor(mc, list, 40)) assertEquals(max, amount);
        }
        // The drag to 32 brings the list to 0, and the upward notch from there holds it at 0.
        mc.drag(32);
        scrollFor(mc, list, 30);
        mc.scroll(1);
        for (double amount : scrollFor(mc, list, 200)) assertEquals(0.0, amount);
    }

    /** The creative panel's offset, as its scrollbar reports it. */
    private static float offset(GuiGraphics g) {
        return Float.parseFloat(draw(g, "creative scrollbar").label().replace("creative scrollbar, offset ", ""));
    }

    @Test
    void creativePanelGlidesAndFollowsADrag() throws InterruptedException {
        Minecraft mc = Game.world();
        mc.m_91152_(new CreativeModeInventoryScreen());
        // Waits out the screen's opening animation before scrolling.
        frames(mc, 250);
        mc.scroll(-1);
        List<GuiGraphics> frames = frames(mc, 700);
        float previous = 0f;
        for (GuiGraphics g : frames) {
            assertTrue(offset(g) >= previous);
            previous = offset(g);
            String row = draw(g, "creative items").label().replace("creative items from row ", "");
            // The items label's first row must be the offset times 20, rounded: an offset of 0.06
            // shows row 1.
            assertEquals(previous * 20, Integer.parseInt(row), 0.51);
        }
        // The third frame must still be under 0.03, so the glide starts slowly.
        assertTrue(offset(frames.get(2)) < 0.03f, "offset " + offset(frames.get(2)));
        // One notch ends near 0.35 / 5.5, about 0.064, within 0.01.
        assertEquals(0.35f / 5.5f, previous, 0.01f);

        mc.scroll(-1);
        frames(mc, 30);
        mc.drag(126);
        // Dragging to height 126 sets the offset to 0.5, and the notch just before it does not
        // move it afterwards.
        for (GuiGraphics g : frames(mc, 100)) assertEquals(0.5f, offset(g), 0.001f);
        // A search starts the results at the top, and the panel stays there.
        mc.key(65);
        for (GuiGraphics g : frames(mc, 100)) assertEquals(0f, offset(g));
        mc.key(256);
        // Escape and 300 ms let the close finish.
        frames(mc, 300);
    }
}
