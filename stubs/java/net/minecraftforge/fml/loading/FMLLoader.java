// Stand-in for Forge's loader (FML on ModLauncher), as far as this mod needs it: it applies the
// mod's mixin config with the real Mixin as game classes load, constructs the @Mod class and
// registers each client @Mod.EventBusSubscriber on the Forge bus, found in the mod's classes as
// Forge finds them, by their annotations, without loading the rest.
package net.minecraftforge.fml.loading;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.ProtectionDomain;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.bytebuddy.agent.ByteBuddyAgent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class FMLLoader {
    private static boolean booted;

    private FMLLoader() {}

    /**
     * Boots with the mixin config named first, then starts the main class named second, as a
     * development run of the game does.
     */
    public static void main(String[] args) throws Throwable {
        boot(args[0]);
        Class.forName(args[1]).getMethod("main", String[].class)
                .invoke(null, (Object) Arrays.copyOfRange(args, 2, args.length));
    }

    /** Hooks class loading for the mixin config, then loads the mod; runs once per JVM. */
    public static synchronized void boot(String mixinConfig) throws Exception {
        if (booted) return;
        booted = true;
        Instrumentation instrumentation = ByteBuddyAgent.install();
        MixinBootstrap.init();
        Mixins.addConfiguration(mixinConfig);
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = ((MixinServicePlain) MixinService.getService()).createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined,
                                    ProtectionDomain domain, byte[] bytes) {
                // Every mixin target is one of the game's classes.
                if (redefined != null || name == null || !name.startsWith("net/minecraft/")) return null;
                try {
                    String binaryName = name.replace('/', '.');
                    return transformer.transformClassBytes(binaryName, binaryName, bytes);
                } catch (Throwable t) {
                    // The JVM would drop it silently.
                    t.printStackTrace();
                    return null;
                }
            }
        });
        loadMods();
    }

    /** Constructs each @Mod class and registers each client, Forge-bus subscriber. */
    private static void loadMods() throws Exception {
        Path root = Paths.get(FMLLoader.class.getClassLoader().getResource("META-INF/mods.toml").toURI())
                .getParent().getParent();
        String mod = Type.getDescriptor(Mod.class);
        String subscriber = Type.getDescriptor(Mod.EventBusSubscriber.class);
        List<Path> classes;
        try (Stream<Path> files = Files.walk(root)) {
            classes = files.filter(f -> f.toString().endsWith(".class")).sorted().toList();
        }
        for (Path file : classes) {
            ClassNode node = new ClassNode();
            new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
            if (node.visibleAnnotations == null) continue;
            String name = Type.getObjectType(node.name).getClassName();
            for (AnnotationNode annotation : node.visibleAnnotations) {
                if (annotation.desc.equals(mod)) {
                    Class.forName(name).getConstructor().newInstance();
                } else if (annotation.desc.equals(subscriber)) {
                    Class<?> type = Class.forName(name);
                    Mod.EventBusSubscriber s = type.getAnnotation(Mod.EventBusSubscriber.class);
                    // Mod-bus subscribers are skipped here, while Forge registers them on the
                    // mod's own bus.
                    if (Arrays.asList(s.value()).contains(Dist.CLIENT) && s.bus() == Mod.EventBusSubscriber.Bus.FORGE) {
                        MinecraftForge.EVENT_BUS.register(type);
                    }
                }
            }
        }
    }
}
