// Stand-in for Minecraft 1.12.2 + Forge (not the game): loads @Mod classes: scans their package, fires the lifecycle and registry events.
package net.minecraftforge.fml.common;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;

public class Loader {
    private static final Loader INSTANCE = new Loader();

    private final Map<String, String> mods = new LinkedHashMap<String, String>();

    public static Loader instance() {
        return INSTANCE;
    }

    public static boolean isModLoaded(String modid) {
        return INSTANCE.mods.containsKey(modid);
    }

    /** Stand-in: the loaded mods, mod id to name, in load order. */
    public Map<String, String> getLoadedMods() {
        return Collections.unmodifiableMap(mods);
    }

    /**
     * Stand-in for FML's start-up: loads the given @Mod classes for one side. Mods already loaded
     * are skipped, so the registry events run once per JVM.
     */
    public void loadMods(Side side, File configDir, Class<?>... modClasses) {
        FMLCommonHandler.instance().setSide(side);
        List<Class<?>> fresh = new ArrayList<Class<?>>();
        for (Class<?> cls : modClasses) {
            Mod mod = cls.getAnnotation(Mod.class);
            if (mod == null) {
                throw new IllegalArgumentException(cls.getName() + " has no @Mod annotation");
            }
            if (!mods.containsKey(mod.modid())) {
                mods.put(mod.modid(), mod.name().isEmpty() ? mod.modid() : mod.name());
                fresh.add(cls);
            }
        }
        if (fresh.isEmpty()) {
            return;
        }

        Map<Class<?>, Object> instances = new LinkedHashMap<Class<?>, Object>();
        for (Class<?> cls : fresh) {
            // Only classes under the mod class's own package are searched for bus subscribers,
            // capability fields and proxies here; Forge's scan covers every class in the mod's
            // source, in any package.
            List<Class<?>> scanned = scan(cls);
            for (Class<?> c : scanned) {
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                // The subscriber's modid is never read here; Forge uses it to tie the class to its
                // own mod.
                if (sub != null && Arrays.asList(sub.value()).contains(side)) {
                    MinecraftForge.EVENT_BUS.register(c);
                }
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) && f.isAnnotationPresent(CapabilityInject.class)) {
                        CapabilityManager.INSTANCE.injectWhenRegistered(f);
                    }
                }
            }
            Object instance = construct(cls);
            instances.put(cls, instance);
            for (Class<?> c : scanned) {
                fillProxies(c, side);
            }
        }

        for (Map.Entry<Class<?>, Object> e : instances.entrySet()) {
            String modid = e.getKey().getAnnotation(Mod.class).modid();
            fire(e.getValue(), new FMLPreInitializationEvent(configDir, modid));
        }
        // Only these five registries get a Register event here; Forge fires one for every
        // registry, with blocks and items first.
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(new ResourceLocation("minecraft", "blocks"), ForgeRegistries.BLOCKS));
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(new ResourceLocation("minecraft", "items"), ForgeRegistries.ITEMS));
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(new ResourceLocation("minecraft", "recipes"), ForgeRegistries.RECIPES));
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(new ResourceLocation("minecraft", "soundevents"), ForgeRegistries.SOUND_EVENTS));
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(new ResourceLocation("minecraft", "enchantments"), ForgeRegistries.ENCHANTMENTS));
        if (side.isClient()) {
            try {
                // Client-only class; looked up by name so the server-side stand-in does not need it.
                Class<?> models = Class.forName("net.minecraftforge.client.event.ModelRegistryEvent");
                MinecraftForge.EVENT_BUS.post((Event) models.getConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot fire ModelRegistryEvent", e);
            }
        }
        // No post-init or load-complete event follows here, unlike Forge, which sends both after
        // init.
        for (Object instance : instances.values()) {
            fire(instance, new FMLInitializationEvent());
        }
    }

    private static Object construct(Class<?> cls) {
        try {
            Constructor<?> ctor = cls.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct mod " + cls.getName(), e);
        }
    }

    private static void fillProxies(Class<?> c, Side side) {
        for (Field f : c.getDeclaredFields()) {
            SidedProxy proxy = f.getAnnotation(SidedProxy.class);
            // A non-static field is skipped quietly here, where Forge stops loading with an error.
            if (proxy == null || !Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            String name = side.isClient() ? proxy.clientSide() : proxy.serverSide();
            try {
                Constructor<?> ctor = Class.forName(name).getDeclaredConstructor();
                ctor.setAccessible(true);
                f.setAccessible(true);
                f.set(null, ctor.newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create proxy " + name, e);
            }
        }
    }

    private static void fire(Object mod, Object event) {
        for (Method m : mod.getClass().getDeclaredMethods()) {
            if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes().length == 1
                    && m.getParameterTypes()[0].isInstance(event)) {
                try {
                    m.setAccessible(true);
                    m.invoke(Modifier.isStatic(m.getModifiers()) ? null : mod, event);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    throw new IllegalStateException(cause);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** The classes in the mod class's package tree, from the directory or jar that holds it. */
    private static List<Class<?>> scan(Class<?> modClass) {
        String pkg = modClass.getPackage() == null ? "" : modClass.getPackage().getName();
        String prefix = pkg.isEmpty() ? "" : pkg.replace('.', '/') + "/";
        List<String> names = new ArrayList<String>();
        try {
            Path root = Paths.get(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
            if (Files.isDirectory(root)) {
                Path dir = root.resolve(prefix);
                if (Files.isDirectory(dir)) {
                    try (Stream<Path> files = Files.walk(dir)) {
                        files.forEach(p -> {
                            String rel = root.relativize(p).toString().replace(File.separatorChar, '/');
                            if (rel.endsWith(".class")) {
                                names.add(rel);
                            }
                        });
                    }
                }
            } else {
                try (JarFile jar = new JarFile(root.toFile())) {
                    for (Enumeration<JarEntry> en = jar.entries(); en.hasMoreElements(); ) {
                        String n = en.nextElement().getName();
                        if (n.startsWith(prefix) && n.endsWith(".class")) {
                            names.add(n);
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot scan the classes of " + modClass.getName(), e);
        }
        Collections.sort(names);
        List<Class<?>> classes = new ArrayList<Class<?>>();
        for (String n : names) {
            String className = n.substring(0, n.length() - ".class".length()).replace('/', '.');
            if (className.endsWith("package-info") || className.endsWith("module-info")) {
                continue;
            }
            try {
                classes.add(Class.forName(className, false, modClass.getClassLoader()));
            } catch (ClassNotFoundException | LinkageError e) {
                // A class that cannot load (e.g. a missing optional dependency) is skipped, as FML would.
            }
        }
        return classes;
    }
}
