// Stand-in for the HUD chat: the messages with the gui tick they came at (the newest 100, as the
// game keeps), scrolling, and a fill for each line shown: the newest ten from the scroll position,
// those under 200 ticks old unless the chat screen is open.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.ChatScreen;

public class ChatComponent {
    /**
     * Fixed here, where the game takes the number of lines shown from the chat height setting.
     */
    private static final int LINES = 10;

    private record Message(String text, int addedTime) {}

    private final Minecraft minecraft;
    /** allMessages, newest first */
    private final List<Message> f_93760_ = new ArrayList<>();
    private int chatScrollbarPos;

    public ChatComponent(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void addMessage(String text) {
        f_93760_.add(0, new Message(text, minecraft.f_91065_.getGuiTicks()));
        while (f_93760_.size() > 100) f_93760_.remove(f_93760_.size() - 1);
    }

    /** scrollChat: positive goes back to older lines. */
    public void m_205360_(int lines) {
        chatScrollbarPos = Math.max(0, Math.min(chatScrollbarPos + lines, f_93760_.size() - LINES));
    }

    public void resetChatScroll() {
        chatScrollbarPos = 0;
    }

    /** render */
    public void m_280165_(GuiGraphics g, int tickCount, int mouseX, int mouseY) {
        boolean open = minecraft.f_91080_ instanceof ChatScreen;
        int bottom = minecraft.m_91268_().m_85446_() - 40;
        for (int i = 0; i < LINES && chatScrollbarPos + i < f_93760_.size(); i++) {
            Message m = f_93760_.get(chatScrollbarPos + i);
            if (!open && tickCount - m.addedTime() >= 200) continue;
            g.fill("chat line '" + m.text() + "'", 4, bottom - 9 * (i + 1), 324, bottom - 9 * i, 0x80000000);
        }
    }
}
