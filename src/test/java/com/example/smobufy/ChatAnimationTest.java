/*
 * Checks the chat's animations frame by frame on a game made by Game.world: a new HUD line rising
 * into place, the chat screen sliding in or popping on open, sliding out on Escape and closing at
 * once on Enter, and the wheel scrolling whole lines with momentum. Each test renders a frame
 * every 10 ms through Game.frames and finds the first draw whose label starts with "chat line" or
 * "chat input". It then compares that draw's edges, in GUI pixels, against REST and fixed offsets
 * from it.
 */
package com.example.smobufy;

import static com.example.smobufy.Game.draw;
import static com.example.smobufy.Game.frames;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.client.gui.screens.ChatScreen;

import org.junit.jupiter.api.Test;

class ChatAnimationTest {
    /** Where the newest HUD chat line's bottom edge rests. */
    private static final float REST = 200f;

    @Test
    void newMessageRisesIntoPlace() throws InterruptedException {
        Minecraft mc = Game.world();
        mc.render();
        mc.f_91065_.m_93076_().addMessage("hello");
        List<GuiGraphics> frames = frames(mc, 350);
        assertEquals(REST + 6f, draw(frames.get(0), "chat line").y2(), 0.5f);
        for (int i = 1; i < frames.size(); i++) {
            // The bottom edge may only stay put or move up between frames, so the rise never dips
            // back down.
            assertTrue(draw(frames.get(i), "chat line").y2() <= draw(frames.get(i - 1), "chat line").y2());
        }
        // After 350 ms the line must sit exactly at 200, so the rise has ended within that time.
        assertEquals(REST, draw(frames.get(frames.size() - 1), "chat line").y2());
    }

    @Test
    void newMessageRisesWhenTheHistoryIsFull() throws InterruptedException {
        Minecraft mc = Game.world();
        ChatComponent chat = mc.f_91065_.m_93076_();
        // A hundred messages come before the one under test, so the newest arrives with a long
        // history already in the chat.
        for (int i = 0; i < 100; i++) chat.addMessage("m" + i);
        // Lets those messages finish their own rise first.
        frames(mc, 350);
        chat.addMessage("newest");
        assertEquals(REST + 6f, draw(frames(mc, 1).get(0), "chat line").y2(), 0.5f);
    }

    @Test
    void withNoMessageShowingOpenSlidesInAndEscapeSlidesOut() throws InterruptedException {
        Minecraft mc = Game.world();
        mc.render();
        mc.f_91065_.m_93076_().addMessage("old");
        mc.render();
        // 201 gui ticks, about ten seconds at 20 a second, pass, after which the HUD shows no line
        // for the old message.
        for (int i = 0; i <= 200; i++) mc.f_91065_.tick();
        assertNull(draw(mc.render(), "chat line"));

        mc.m_91152_(new ChatScreen(""));
        List<GuiGraphics> opening = frames(mc, 300);
        // On the first open frame the line is 30 px left of its resting x of 4, so -26, and the
        // input is 18 px below its resting top of 226, so 244, each within a pixel.
        assertEquals(4f - 30f, draw(opening.get(0), "chat line").x1(), 1f);
        assertEquals(226f + 18f, draw(opening.get(0), "chat input").y1(), 1f);
        GuiGraphics open = opening.get(opening.size() - 1);
        assertEquals(4f, draw(open, "chat line").x1());
        assertEquals(226f, draw(open, "chat input").y1());

        // 256 is the Escape key code; the chat screen stays current after it, so its slide-out can
        // still be drawn.
        mc.key(256);
        assertTrue(mc.f_91080_ instanceof ChatScreen);
        boolean slidOut = false;
        for (GuiGraphics g : frames(mc, 250)) {
            GuiGraphics.Draw input = draw(g, "chat input");
            // Some frame in the 250 ms must show the input pushed below 236 and the line moved
            // left of -10 together; a frame with no input draw does not count.
            slidOut |= input != null && input.y1() > 236f && draw(g, "chat line").x1() < -10f;
        }
        assertTrue(slidOut);
        assertNull(mc.f_91080_);
    }

    @Test
    void withAMessageShowingOpenPopsUpAndEnterPops() throws InterruptedException {
        Minecraft mc = Game.world();
        mc.render();
        mc.f_91065_.m_93076_().addMessage("recent");
        frames(mc, 350);

        mc.m_91152_(new ChatScreen(""));
        // With a message already on the HUD, the first open frame draws the line at x 4 with no
        // slide, and its bottom 5 px above rest, at 195.
        GuiGraphics.Draw line = draw(frames(mc, 1).get(0), "chat line");
        assertEquals(4f, line.x1());
        assertEquals(REST - 5f, line.y2(), 0.5f);
        frames(mc, 250);

        // 257 is the Enter key code; unlike Escape, it leaves no screen current at once.
        mc.key(257);
        assertNull(mc.f_91080_);
        List<GuiGraphics> frames = frames(mc, 250);
        assertEquals(REST - 4f, draw(frames.get(0), "chat line").y2(), 0.5f);
        assertEquals(REST, draw(frames.get(frames.size() - 1), "chat line").y2());
    }

    @Test
    void wheelScrollsWholeLinesWithMomentum() throws InterruptedException {
        Minecraft mc = Game.world();
        ChatComponent chat = mc.f_91065_.m_93076_();
        for (int i = 0; i < 20; i++) chat.addMessage("m" + i);
        mc.m_91152_(new ChatScreen(""));
        mc.render();
        mc.scroll(1);
        int previous = 0;
        boolean oneLine = false;
        for (GuiGraphics g : frames(mc, 600)) {
            // Reads the message number from the digits in the first chat line's label: with m19 at
            // the bottom this gives 0, and digits 17 give 2 lines scrolled.
            int scrolled = 19 - Integer.parseInt(draw(g, "chat line").label().replaceAll("\\D", ""));
            assertTrue(scrolled >= previous);
            oneLine |= scrolled == 1;
            previous = scrolled;
        }
        // Some frame must show exactly one line scrolled and the last frame at least two, so one
        // notch moves in whole lines and carries on past the first.
        assertTrue(oneLine && previous >= 2, "scrolled " + previous);
        mc.m_91152_(null);
    }
}
