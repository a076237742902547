// The example host program: it plays the game's part for the mod. Started through FMLLoader, it
// makes the game in a world (a level and a player), reads one action a line from standard input
// and renders frames in real time between them, printing each frame and its draws.
package host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import com.example.smobufy.ScreenTransitionManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

public final class ExampleHost {
    private static final long FRAME_MS = 33;
    private static final String END = new String("end of input");

    private final Minecraft mc = new Minecraft();
    private final long start = System.currentTimeMillis();
    private Screen shown;

    private ExampleHost() {
        mc.f_91073_ = new ClientLevel();
        mc.f_91074_ = new LocalPlayer();
    }

    public static void main(String[] args) throws InterruptedException {
        BlockingQueue<String> actions = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) actions.add(line);
            } catch (IOException e) {
                System.out.println("input failed: " + e);
            }
            actions.add(END);
        }, "actions");
        reader.setDaemon(true);
        reader.start();
        new ExampleHost().run(actions);
    }

    private void run(BlockingQueue<String> actions) throws InterruptedException {
        long waitUntil = 0;
        for (int frame = 1; ; frame++) {
            for (String action; System.currentTimeMillis() >= waitUntil && (action = actions.poll()) != null; ) {
                if (action == END) return;
                waitUntil = System.currentTimeMillis() + act(action.trim());
                screenChanged();
            }
            GuiGraphics g = mc.render();
            System.out.printf("frame %d, %d ms, screen %s%n", frame, System.currentTimeMillis() - start, name(mc.f_91080_));
            g.draws.forEach(System.out::println);
            screenChanged();
            Thread.sleep(FRAME_MS);
        }
    }

    /** Carries out one action; returns how long to wait before the next. */
    private long act(String action) {
        System.out.println("> " + action);
        String[] words = action.split("\\s+", 2);
        String arg = words.length > 1 ? words[1] : "";
        try {
            switch (words[0]) {
                case "open" -> mc.m_91152_(screen(arg));
                case "close" -> mc.m_91152_(null);
                case "wait" -> { return Long.parseLong(arg); }
                case "scroll" -> {
                    mc.scroll(Double.parseDouble(arg));
                    printSelected();
                }
                case "drag" -> mc.drag(Double.parseDouble(arg));
                case "key" -> mc.key(Integer.parseInt(arg));
                case "slot" -> {
                    mc.key(49 + Integer.parseInt(arg));
                    printSelected();
                }
                case "msg" -> mc.f_91065_.m_93076_().addMessage(arg);
                case "fade" -> ScreenTransitionManager.start(screen(arg));
                default -> System.out.println("unknown action: " + action);
            }
        } catch (IllegalArgumentException e) {
            System.out.println("cannot do '" + action + "': " + e.getMessage());
        }
        return 0;
    }

    /** With no screen open, the wheel and the number keys change the selected hotbar slot. */
    private void printSelected() {
        if (mc.f_91080_ == null) System.out.println("selected slot " + mc.f_91074_.m_150109_().f_35977_);
    }

    /** A new screen by name: creative, chat [text], title, list, or none. */
    private static Screen screen(String spec) {
        String[] words = spec.split("\\s+", 2);
        return switch (words[0]) {
            case "creative" -> new CreativeModeInventoryScreen();
            case "chat" -> new ChatScreen(words.length > 1 ? words[1] : "");
            case "title" -> new TitleScreen();
            case "list" -> new SelectWorldScreen();
            case "none" -> null;
            default -> throw new IllegalArgumentException("no screen named '" + spec + "'");
        };
    }

    private void screenChanged() {
        if (mc.f_91080_ == shown) return;
        System.out.printf("screen changed: %s -> %s%n", name(shown), name(mc.f_91080_));
        shown = mc.f_91080_;
    }

    private static String name(Screen screen) {
        return screen == null ? "none" : screen.title;
    }
}
