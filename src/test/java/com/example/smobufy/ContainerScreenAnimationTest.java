/*
 * Checks the creative inventory's open and close animation and the rules for setScreen calls made
 * while it runs. The panel's drawn width over its 195 px width gives its scale. The scale grows
 * from 0.85 on the first frame to 1, and shrinks again while Escape holds the screen open until
 * the close ends. The stub GuiGraphics labels each fill and gradient with the class that drew it,
 * so draws labelled GuiAnimHandler mark the animation's backdrop.
 */
package com.example.smobufy;

import static com.example.smobufy.Game.draw;
import static com.example.smobufy.Game.frames;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;

import org.junit.jupiter.api.Test;

class ContainerScreenAnimationTest {

    /** The creative panel's drawn width over its real width; NaN when it is not drawn. */
    private static float scale(GuiGraphics g) {
        GuiGraphics.Draw panel = draw(g, "creative panel");
        // NaN marks a frame with no panel drawn, such as one after the close has finished; a panel
        // 165.75 px wide gives 0.85.
        return panel == null ? Float.NaN : (panel.x2() - panel.x1()) / 195f;
    }

    @Test
    void scalesInOnOpenAndOutOnEscape() throws InterruptedException {
        Minecraft mc = Game.world();
        Screen screen = new CreativeModeInventoryScreen();
        mc.m_91152_(screen);
        GuiGraphics first = mc.render();
        assertEquals(0.85f, scale(first), 0.02f);
        GuiGraphics.Draw panel = draw(first, "creative panel");
        // The panel is scaled about the centre of the 427 by 240 window, so its centre stays at
        // 213.5, 120.
        assertEquals(427f / 2, (panel.x1() + panel.x2()) / 2, 0.01f);
        assertEquals(240f / 2, (panel.y1() + panel.y2()) / 2, 0.01f);
        GuiGraphics.Draw background = draw(first, "GuiAnimHandler gradient");
        assertEquals(0xC0101010, background.color());
        assertEquals(0xD0101010, background.colorTo());

        List<GuiGraphics> opening = frames(mc, 250);
        // The scale must never shrink while opening; any comparison with NaN is false, so every
        // opening frame must also draw the panel.
        for (int i = 1; i < opening.size(); i++) assertTrue(scale(opening.get(i)) >= scale(opening.get(i - 1)));
        GuiGraphics open = opening.get(opening.size() - 1);
        assertEquals(1f, scale(open));
        assertNull(draw(open, "GuiAnimHandler"));

        mc.key(256);
        // Escape leaves the same screen current so that its close can be drawn.
        assertSame(screen, mc.f_91080_);
        List<GuiGraphics> closing = frames(mc, 300);
        float last = 1f;
        int drawn = 0;
        for (GuiGraphics g : closing) {
            // Frames after the screen is gone draw no panel and are skipped.
            if (Float.isNaN(scale(g))) continue;
            assertTrue(scale(g) <= last && scale(g) >= 0.85f);
            last = scale(g);
            drawn++;
        }
        // At least five frames of the shrink must be drawn, the last of them below 0.95.
        assertTrue(drawn >= 5 && last < 0.95f);
        assertNull(mc.f_91080_);
    }

    @Test
    void closeRules() throws InterruptedException {
        Minecraft mc = Game.world();
        // A further setScreen during a close is dropped.
        mc.m_91152_(new CreativeModeInventoryScreen());
        frames(mc, 50);
        mc.key(256);
        // The second Escape arrives while the close is already under way.
        mc.key(256);
        mc.m_91152_(new TitleScreen());
        frames(mc, 300);
        assertNull(mc.f_91080_);

        // A screen that has not drawn a frame yet closes at once.
        mc.m_91152_(new CreativeModeInventoryScreen());
        mc.m_91152_(null);
        assertNull(mc.f_91080_);

        // A setScreen of the same screen passes, and starts no close.
        Screen creative = new CreativeModeInventoryScreen();
        mc.m_91152_(creative);
        frames(mc, 250);
        mc.m_91152_(creative);
        assertSame(creative, mc.f_91080_);
        // Every frame for 100 ms stays at full scale, so the repeated call does not restart the
        // opening either.
        for (GuiGraphics g : frames(mc, 100)) assertEquals(1f, scale(g));

        mc.key(256);
        // Escape and 300 ms close the creative screen before the next checks.
        frames(mc, 300);

        // The title and chat screens are neither animated nor held back.
        for (Screen plain : List.of(new TitleScreen(), new ChatScreen(""))) {
            mc.m_91152_(plain);
            assertNull(draw(frames(mc, 50).get(1), "GuiAnimHandler"));
            mc.m_91152_(null);
            assertNull(mc.f_91080_);
        }
    }
}
