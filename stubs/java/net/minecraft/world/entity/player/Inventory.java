// Stand-in for the player's inventory: the selected hotbar slot and the wheel's swapPaint.
package net.minecraft.world.entity.player;

public class Inventory {
    /** selected */
    public int f_35977_;

    /** swapPaint: one slot a wheel step, wrapping round the nine slots. */
    public void m_35988_(double direction) {
        int step = (int) Math.signum(direction);
        f_35977_ = Math.floorMod(f_35977_ - step, 9);
    }
}
