// Stand-in for the game's HUD: the hotbar's highlight and the chat, and the gui's tick count.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ChatComponent;

public class Gui {
    /** minecraft */
    protected final Minecraft f_92986_;
    private final ChatComponent chat;
    private int tickCount;

    public Gui(Minecraft minecraft) {
        f_92986_ = minecraft;
        chat = new ChatComponent(minecraft);
    }

    /** getChat */
    public ChatComponent m_93076_() {
        return chat;
    }

    public int getGuiTicks() {
        return tickCount;
    }

    public void tick() {
        tickCount++;
    }

    public void render(GuiGraphics g, float partialTick) {
        // Only the hotbar highlight and the chat are drawn here; the game's HUD draws much more.
        m_280518_(partialTick, g);
        chat.m_280165_(g, tickCount, 0, 0);
    }

    /** renderHotbar: the highlight over the selected slot. */
    private void m_280518_(float partialTick, GuiGraphics g) {
        if (f_92986_.f_91074_ == null) return;
        int slot = f_92986_.f_91074_.m_150109_().f_35977_;
        int x = f_92986_.m_91268_().m_85445_() / 2 - 92 + slot * 20;
        int y = f_92986_.m_91268_().m_85446_() - 23;
        g.fill("hotbar highlight, slot " + slot, x, y, x + 24, y + 22, 0xffffffff);
    }
}
