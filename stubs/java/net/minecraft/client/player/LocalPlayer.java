// Stand-in for the client's player: its inventory.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Inventory;

public class LocalPlayer {
    private final Inventory inventory = new Inventory();

    /** getInventory */
    public Inventory m_150109_() {
        return inventory;
    }
}
