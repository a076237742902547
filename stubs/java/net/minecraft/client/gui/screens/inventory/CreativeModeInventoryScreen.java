// Stand-in for the creative inventory: the item panel's scroll offset, its scrollbar, and the
// game's two calls to menu.scrollTo, from the wheel and from a drag on the scrollbar; a letter key
// types into the search box, and the new results start at the top.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class CreativeModeInventoryScreen extends AbstractContainerScreen<CreativeModeInventoryScreen.ItemPickerMenu> {
    /** scrollOffs */
    private float f_98508_;

    public CreativeModeInventoryScreen() {
        super(new ItemPickerMenu(), "creative", 195, 136);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double deltaX, double deltaY) {
        f_98508_ = Math.max(0f, Math.min(f_98508_ - (float) (deltaY / ItemPickerMenu.HIDDEN_ROWS), 1f));
        f_97732_.m_98642_(f_98508_);
        return true;
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        int top = topPos + 18;
        int bottom = top + 112;
        f_98508_ = Math.max(0f, Math.min(((float) mouseY - top - 7.5f) / ((bottom - top) - 15f), 1f));
        f_97732_.m_98642_(f_98508_);
        return true;
    }

    /** keyPressed: a letter (65-90) refreshes the search results, back at the top. */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode < 65 || keyCode > 90) return super.m_7933_(keyCode, scanCode, modifiers);
        f_98508_ = 0f;
        f_97732_.m_98642_(0f);
        return true;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.m_88315_(g, mouseX, mouseY, partialTick);
        g.fill("creative items from row " + f_97732_.firstRow, leftPos + 9, topPos + 18, leftPos + 171, topPos + 108, 0xff8b8b8b);
        int y = topPos + 18 + (int) (95 * f_98508_);
        g.fill(String.format("creative scrollbar, offset %.3f", f_98508_), leftPos + 175, y, leftPos + 187, y + 15, 0xffffffff);
    }

    /** The item panel's menu: five rows on show out of 25. */
    public static class ItemPickerMenu extends AbstractContainerMenu {
        /**
         * Fixed at 20 here, where the game's menu counts its hidden rows from its item list.
         */
        static final int HIDDEN_ROWS = 20;
        int firstRow;

        /** scrollTo */
        public void m_98642_(float pos) {
            firstRow = Math.max(0, (int) (pos * HIDDEN_ROWS + 0.5));
        }
    }
}
