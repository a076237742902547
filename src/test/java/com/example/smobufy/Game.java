package com.example.smobufy;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

/** The game in a world, rendered frame by frame as the example host renders it. */
final class Game {
    private Game() {}

    static Minecraft world() {
        Minecraft mc = new Minecraft();
        // A level makes render draw the HUD; a player lets the wheel and number keys reach the
        // hotbar.
        mc.f_91073_ = new ClientLevel();
        mc.f_91074_ = new LocalPlayer();
        return mc;
    }

    /** Renders a frame every 10 ms for the given time. */
    static List<GuiGraphics> frames(Minecraft mc, long ms) throws InterruptedException {
        return each(mc, ms, g -> g);
    }

    /** Renders a frame every 10 ms for the given time; what the probe reads after each. */
    static <T> List<T> each(Minecraft mc, long ms, Function<GuiGraphics, T> probe) throws InterruptedException {
        List<T> values = new ArrayList<>();
        // The frame count follows the clock, about one per 10 ms plus render time, so tests must
        // not rely on an exact count.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(10)) {
            values.add(probe.apply(mc.render()));
        }
        return values;
    }

    /** The first draw whose label starts with the prefix, or null. */
    static GuiGraphics.Draw draw(GuiGraphics g, String prefix) {
        return g.draws.stream().filter(d -> d.label().startsWith(prefix)).findFirst().orElse(null);
    }
}
