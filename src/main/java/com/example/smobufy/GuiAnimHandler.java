package com.example.smobufy;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = Smoothfy.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
//Mod.EventBusSubscriber handles registration of our event handlers automatically
public class GuiAnimHandler {

 //Animation duration in ms
   public static final long ANIM_MS = 200;

//Starting scale for the open animation
    private static final float START_SCALE = 0.85f;

//Screen we last tracked
    private static Screen  openedScreen  = null;

    /**
     * Millis when openedScreen first rendered; -1 makes getEasedProgress report a finished
     * animation.
     */
    private static long    openTime      = -1;

  //Set when renderPre wraps this frame in a PoseStack push
 //renderPost pops it (only when true)
    private static boolean pushed        = false;

    /**
     * Reset to false at the start of every onRenderPre and in onRenderPost, so it is only true
     * between the two hooks of one frame.
     */
    public static boolean handlingBackground = false;

    public static boolean isClosing = false;

  //Set while this mod itself switches screens,
 //so close detection doesn't intervene.
 public static boolean bypassClose = false;


    /**
     * Set on the last close frame; the swap itself happens at the start of the next onRenderPre.
     */
    private static boolean pendingClose = false;
    private static Screen  closingScreen = null;

  //Screen to switch to once the close animation has finished
    public static Screen pendingScreen = null;

    /**
     * Millis when startClose ran; progress is measured from here over ANIM_MS.
     */
    private static long closeTime = -1;

    /**
     * False on the first frame a screen is seen, true on every later frame of the same screen.
     */
    public static boolean hasRenderedOnce = false;

/**
     * Screens that should NOT get the GUI scale animation.
     * Add more entries here as needed for specific mods/vanilla screens.
     */
    public static boolean isExcluded(Screen s) {
  // Exclusion is checked before shouldAnimate, so these screens also skip the close animation
  // path.
  return s instanceof TitleScreen
 || s instanceof ChatScreen;
    }

    private static boolean isContainer(Screen s) {
        return s instanceof AbstractContainerScreen<?>;
    }

    /** Only apply GUI scale animation to container screens. */
    public static boolean shouldAnimate(Screen s) {
        return isContainer(s);
    }
/**
 * Quadratic ease-out: 1 - (1-p)^2
 * Starts fast, decelerates smoothly -- more natural than linear.
 */

 public static float getEasedProgress() {
        // No screen tracked yet: treat as fully open so callers scale by 1.
        if (openTime < 0) return 1f;
        // Clamped so frames after ANIM_MS keep p at 1; at 100 ms p is 0.5 and the eased value
        // 0.75.
        float p = Math.min(1f, (System.currentTimeMillis() - openTime) / (float) ANIM_MS);
        return 1f - (1f - p) * (1f - p);
    }
    /** Starts the close animation of {@code current}, switching to {@code next} when done. */
    public static void startClose(Screen current, Screen next) {
        isClosing     = true;
        closingScreen = current;
        pendingScreen = next;
        closeTime     = System.currentTimeMillis();
    }

    /** Draws the vanilla dark background tint for container screens. */
    private static void drawBg(ScreenEvent.Render.Pre e, int sw, int h, float a) {
        // Alpha scales the top and bottom gradient colours; at a=1 top is 0xC0101010 and bottom
        // 0xD0101010.
        int top = ((int)(192 * a)) << 24 | 0x101010;
        int bot = ((int)(208 * a)) << 24 | 0x101010;
        e.getGuiGraphics().m_280024_(0, 0, sw, h, top, bot);
        handlingBackground = true;
    }

    /** Pushes a scale around (cx, cy). Sets pushed=true so renderPost pops it. */
    private static void pushScale(ScreenEvent.Render.Pre e,
                                  float s, float cx, float cy) {
        // Translate, scale, translate back so scaling happens about (cx, cy) rather than the
        // origin.
        e.getGuiGraphics().m_280168_().m_85836_();
        e.getGuiGraphics().m_280168_().m_252880_(cx, cy, 0f);
        e.getGuiGraphics().m_280168_().m_85841_(s, s, 1f);
        e.getGuiGraphics().m_280168_().m_252880_(-cx, -cy, 0f);
        pushed = true;
    }

    // -- Events ----------------------------------------------------------------

    @SubscribeEvent
    public static void onRenderPre(ScreenEvent.Render.Pre event) {
        // Deferred screen swap after close animation finishes.
        // Fires at the top of the frame following the final animation frame.
        if (pendingClose) {
            // Cleared before the swap so the next frame does not swap again.
            pendingClose = false;
            // bypassClose is raised only around the swap so close detection ignores this screen
            // change.
            bypassClose = true;
            Minecraft.m_91087_().m_91152_(pendingScreen);
            bypassClose = false;
            // This frame belongs to the old screen, so it is not drawn.
            event.setCanceled(true);
            return;
        }

        // Cleared each frame so a stale flag from an earlier frame cannot cause an unbalanced pop.
        pushed             = false;
        handlingBackground = false;

        Screen screen = event.getScreen();
        if (isExcluded(screen)) return;

        Minecraft mc = Minecraft.m_91087_();
        int sw  = mc.m_91268_().m_85445_();
        int h   = mc.m_91268_().m_85446_();
        float cx  = sw / 2f;
        float cy  = h  / 2f;
        // Background tint is drawn only while a level is loaded.
        boolean lvl = mc.f_91073_ != null;

        // -- Track when this screen first appeared ---------------------------------
        if (screen != openedScreen) {
            // A new screen restarts the open animation from now.
            openedScreen       = screen;
            openTime           = System.currentTimeMillis();
            hasRenderedOnce    = false;
        } else {
            hasRenderedOnce = true;
        }

        // -- Close animation ------------------------------------------------------
        // quadratic ease-in: p^2, starts slow then speeds up at the end
        if (isClosing && screen == closingScreen) {
            float p = Math.min(1f,
                    (System.currentTimeMillis() - closeTime) / (float) ANIM_MS);
            // Returning without pushing keeps pushed false, so onRenderPost does not pop.
            if (p >= 1f) {
                // Animation done -- schedule the screen swap and cancel this frame
                isClosing     = false;
                pendingClose  = true;
                event.setCanceled(true);
                return;
            }

            // shrinks from 1.0 toward START_SCALE
            float eased = p * p;
            if (isContainer(screen)) {
                if (lvl) drawBg(event, sw, h, 1f);
                // At p=0.5 the scale is 1 - 0.15 * 0.25 = 0.9625; it reaches START_SCALE only as p
                // nears 1.
                pushScale(event, 1f - (1f - START_SCALE) * eased, cx, cy);
            }
            return;
        }

        // Reset stale closing state if we navigated to a different screen
        if (isClosing && screen != closingScreen) {
            // The close target was replaced by another screen, so its animation is dropped.
            isClosing = false;
        }

        if (!shouldAnimate(screen)) {
            return;
        }

        // -- Open animation -------------------------------------------------------
        float eased = getEasedProgress();
        if (eased >= 1f) {
            return; // animation finished -- render at normal scale, no overhead
        }

        if (isContainer(screen)) {
            if (lvl) drawBg(event, sw, h, 1f);
            // Scale runs from START_SCALE at open time up to 1; at eased 0.75 it is 0.9625.
            pushScale(event, START_SCALE + (1f - START_SCALE) * eased, cx, cy);
        }
    }

    @SubscribeEvent
    public static void onRenderPost(ScreenEvent.Render.Post event) {
        // Only pop if renderPre actually pushed a PoseStack level.
        if (pushed) {
            // Pops exactly the level pushed by pushScale in the matching pre event.
            event.getGuiGraphics().m_280168_().m_85849_();
            pushed = false;
        }
        // After the pop, so the transition's black covers the whole window.
        Minecraft mc = Minecraft.m_91087_();
        ScreenTransitionManager.onRenderPost(event.getGuiGraphics(), mc.m_91268_().m_85445_(), mc.m_91268_().m_85446_());
        handlingBackground = false;
    }
}
