// Stand-in for the game's Screen: the fields the mod names, init, and the input and render
// methods that the game calls and the mod's mixins target.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

public abstract class Screen {
    /** Stands in for the title component. */
    public final String title;
    /** minecraft */
    protected Minecraft f_96541_;
    /** width */
    public int f_96543_;
    /** height */
    public int f_96544_;

    protected Screen(String title) {
        this.title = title;
    }

    /** Sets the screen's size, then runs init(). */
    public final void init(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96543_ = width;
        f_96544_ = height;
        m_7856_();
    }

    /** init */
    protected void m_7856_() {
    }

    /** Called when the game leaves the screen. */
    public void removed() {
    }

    /** keyPressed: Escape closes the screen. */
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // No shouldCloseOnEsc check here, while the game's Escape closes the screen only when that
        // returns true.
        if (keyCode == 256) {
            m_7379_();
            return true;
        }
        return false;
    }

    /** onClose */
    public void m_7379_() {
        f_96541_.m_91152_(null);
    }

    /** mouseScrolled */
    public boolean m_6050_(double mouseX, double mouseY, double deltaX, double deltaY) {
        return false;
    }

    /** mouseDragged */
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return false;
    }

    /** render */
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
    }
}
