// Stand-in for a vanilla screen that holds a scrolling list: the world list, with 30 worlds.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSelectionList;
import net.minecraft.client.gui.screens.Screen;

public class SelectWorldScreen extends Screen {
    public AbstractSelectionList<String> list;

    public SelectWorldScreen() {
        super("worlds");
    }

    @Override
    protected void m_7856_() {
        list = new AbstractSelectionList<>(f_96543_, 32, f_96544_ - 64, 24) {};
        // Fills in thirty fixed names, while the game's world list shows the saves found on disk
        // and has a search box and buttons.
        for (int i = 1; i <= 30; i++) list.addEntry("World " + i);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double deltaX, double deltaY) {
        return list.m_6050_(mouseX, mouseY, deltaX, deltaY);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return list.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        list.m_88315_(g, mouseX, mouseY, partialTick);
    }
}
