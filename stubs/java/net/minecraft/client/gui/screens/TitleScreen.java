// Stand-in for the game's title screen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;

public class TitleScreen extends Screen {
    public TitleScreen() {
        super("title");
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Draws only a logo-sized fill, while the game's title screen also renders its panorama,
        // buttons and text.
        g.fill("title screen logo", f_96543_ / 2 - 137, 30, f_96543_ / 2 + 137, 74, 0xffffffff);
    }
}
