// Stand-in for the game's client (net.minecraft.client.Minecraft): the members the mod names,
// setScreen, the task queue, one frame in the game's order and input routed as the game routes
// it. The example host drives it.
package net.minecraft.client;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    private static Minecraft instance;

    /** screen */
    public Screen f_91080_;
    /** level */
    public ClientLevel f_91073_;
    /** player */
    public LocalPlayer f_91074_;
    /** gui */
    public final Gui f_91065_;

    private final Window window = new Window(427, 240);
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final long start = System.currentTimeMillis();
    private long ticks;

    public Minecraft() {
        instance = this;
        f_91065_ = new Gui(this);
    }

    /** getInstance */
    public static Minecraft m_91087_() {
        return instance;
    }

    /** getWindow */
    public Window m_91268_() {
        return window;
    }

    /** Runs the task on the game thread at the start of the next frame. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** setScreen: the old screen is removed, the new one initialised at the window's size. */
    public void m_91152_(Screen screen) {
        // Unlike the game's setScreen, null with no level leaves no screen here instead of opening
        // the title screen.
        if (f_91080_ != null) f_91080_.removed();
        f_91080_ = screen;
        if (screen != null) screen.init(this, window.m_85445_(), window.m_85446_());
    }

    /**
     * One frame: the queued tasks, the gui's ticks (20 a second), the HUD while a level is loaded,
     * then the open screen between Forge's render events.
     */
    public GuiGraphics render() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        for (long due = (System.currentTimeMillis() - start) / 50; ticks < due; ticks++) f_91065_.tick();
        GuiGraphics g = new GuiGraphics();
        // The mouse sits at the window's centre here, not at the cursor.
        int mouseX = window.m_85445_() / 2;
        int mouseY = window.m_85446_() / 2;
        if (f_91073_ != null) f_91065_.render(g, 0f);
        Screen screen = f_91080_;
        if (screen != null && !MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Pre(screen, g))) {
            screen.m_88315_(g, mouseX, mouseY, 0f);
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(screen, g));
        }
        return g;
    }

    /** The mouse wheel: to the open screen, or with none to the hotbar. */
    public void scroll(double delta) {
        if (f_91080_ != null) {
            f_91080_.m_6050_(window.m_85445_() / 2.0, window.m_85446_() / 2.0, 0.0, delta);
        } else if (f_91074_ != null) {
            f_91074_.m_150109_().m_35988_(delta);
        }
    }

    /** A key press: to the open screen, or with none the number keys 1-9 pick a hotbar slot. */
    public void key(int keyCode) {
        if (f_91080_ != null) {
            f_91080_.m_7933_(keyCode, 0, 0);
        } else if (keyCode >= 49 && keyCode <= 57 && f_91074_ != null) {
            f_91074_.m_150109_().f_35977_ = keyCode - 49;
        }
    }

    /** A drag with the left button held, to height y on the open screen's scrollbar. */
    public void drag(double y) {
        if (f_91080_ != null) f_91080_.m_7979_(window.m_85445_() / 2.0, y, 0, 0.0, 0.0);
    }
}
