package com.example.smobufy;

import net.minecraftforge.fml.loading.FMLLoader;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** Boots the stand-in loader before any test class, and so any game class, loads. */
public class LoaderSession implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            // Any boot failure is rethrown unchecked, so the session fails before any test runs.
            FMLLoader.boot("smoothfy.mixins.json");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
