// Stand-in for the game's chat screen: its input line; Enter sends the text to the chat and
// closes the screen, the wheel scrolls the chat.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;

public class ChatScreen extends Screen {
    /**
     * Fixed when the screen is made, so typing changes nothing here, unlike the game's edit box.
     */
    private final String input;

    public ChatScreen(String initial) {
        super("chat");
        this.input = initial;
    }

    /** init: the game makes the input box here. */
    @Override
    protected void m_7856_() {
    }

    /** Leaving the chat screen scrolls the chat back to the newest line. */
    @Override
    public void removed() {
        f_96541_.f_91065_.m_93076_().resetChatScroll();
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 257 || keyCode == 335) {
            if (!input.isEmpty()) f_96541_.f_91065_.m_93076_().addMessage(input);
            f_96541_.m_91152_(null);
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double deltaX, double deltaY) {
        f_96541_.f_91065_.m_93076_().m_205360_((int) deltaY);
        return true;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.fill("chat input '" + input + "'", 2, f_96544_ - 14, f_96543_ - 2, f_96544_ - 2, 0x80000000);
    }
}
