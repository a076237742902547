/*
 * Registers the mod class with Forge under the identifier MODID.
 */
package com.example.smobufy;

import net.minecraftforge.fml.common.Mod;

@Mod(Smoothfy.MODID)
public class Smoothfy {
    public static final String MODID = "smoothfy";
}
