// Stand-in for the client's world: while one is loaded, the HUD draws.
package net.minecraft.client.multiplayer;

public class ClientLevel {
}
