// Stand-in for the game's scrolling list: entries of one height between two edges, moved by the
// scroll amount; the wheel and a drag on the scrollbar set it as the game does.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;

public abstract class AbstractSelectionList<E> {
    /** itemHeight */
    protected final int f_93387_;
    /** scrollAmount */
    private double f_93396_;
    private final int width;
    private final int y0;
    private final int y1;
    private final List<E> entries = new ArrayList<>();

    protected AbstractSelectionList(int width, int y0, int y1, int itemHeight) {
        this.width = width;
        this.y0 = y0;
        this.y1 = y1;
        this.f_93387_ = itemHeight;
    }

    public void addEntry(E entry) {
        entries.add(entry);
    }

    /** getScrollAmount */
    public double m_93517_() {
        return f_93396_;
    }

    /** setScrollAmount */
    public void m_93410_(double scroll) {
        f_93396_ = Math.max(0, Math.min(scroll, m_93518_()));
    }

    /** getMaxScroll */
    public int m_93518_() {
        return Math.max(0, entries.size() * f_93387_ + 4 - (y1 - y0 - 4));
    }

    /** mouseScrolled */
    public boolean m_6050_(double mouseX, double mouseY, double deltaX, double deltaY) {
        m_93410_(m_93517_() - deltaY * f_93387_ / 2.0);
        return true;
    }

    /** mouseDragged on the scrollbar: the scroll follows the mouse's height. */
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Ignores the button and dragY and jumps to the pointer, where the game's list scrolls by
        // dragY only while its scrollbar is held.
        m_93410_((mouseY - y0) / (y1 - y0) * m_93518_());
        return true;
    }

    /** render: the entries that show between the edges, and the scrollbar. */
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        for (int i = 0; i < entries.size(); i++) {
            int top = y0 + 4 + i * f_93387_ - (int) f_93396_;
            if (top + f_93387_ < y0 || top > y1) continue;
            g.fill("list entry '" + entries.get(i) + "'", width / 2 - 110, top, width / 2 + 110, top + f_93387_ - 4, 0xff404040);
        }
        int thumb = y0 + (int) ((y1 - y0 - 32) * f_93396_ / Math.max(1, m_93518_()));
        g.fill(String.format("list scrollbar, scroll %.1f of %d", f_93396_, m_93518_()), width / 2 + 124, thumb, width / 2 + 130, thumb + 32, 0xff808080);
    }
}
