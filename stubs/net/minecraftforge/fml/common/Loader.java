// Stand-in for FML's mod loader: finds the @Mod classes on the class path, makes one instance of
// each and calls its @Mod.EventHandler pre-initialisation. Not Forge's code.
package net.minecraftforge.fml.common;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

/**
 * Finds mods by scanning each class file on the class path for the mod annotation's descriptor
 * bytes, then makes each annotated class and calls only its pre-initialisation handlers, unlike
 * FML, which also sends construction, initialisation and post-initialisation events.
 */
public class Loader {
    private static final byte[] MARK = "Lnet/minecraftforge/fml/common/Mod;".getBytes(StandardCharsets.UTF_8);
    private static final List<Object> mods = new ArrayList<>();

    public static List<Object> loadMods() throws Exception {
        for (String name : findModClasses()) {
            Class<?> type = Class.forName(name);
            if (!type.isAnnotationPresent(Mod.class)) {
                continue;
            }
            Object mod = type.newInstance();
            for (Method method : type.getMethods()) {
                if (method.isAnnotationPresent(Mod.EventHandler.class)
                        && method.getParameterTypes()[0] == FMLPreInitializationEvent.class) {
                    // The event sent here holds nothing, while FML's pre-initialisation event also
                    // carries the mod's log, suggested configuration file and metadata.
                    method.invoke(mod, new FMLPreInitializationEvent());
                }
            }
            mods.add(mod);
        }
        return mods;
    }

    private static List<String> findModClasses() throws IOException {
        List<String> found = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            File file = new File(entry);
            if (file.isDirectory()) {
                Path root = file.toPath();
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path p : files.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList())) {
                        if (marked(Files.readAllBytes(p))) {
                            found.add(className(root.relativize(p).toString().replace(File.separatorChar, '/')));
                        }
                    }
                }
            } else if (file.getName().endsWith(".jar") && file.isFile()) {
                try (ZipFile jar = new ZipFile(file)) {
                    for (Enumeration<? extends ZipEntry> e = jar.entries(); e.hasMoreElements();) {
                        ZipEntry z = e.nextElement();
                        if (z.getName().endsWith(".class")) {
                            try (InputStream in = jar.getInputStream(z)) {
                                if (marked(readAll(in))) {
                                    found.add(className(z.getName()));
                                }
                            }
                        }
                    }
                }
            }
        }
        return found;
    }

    private static String className(String path) {
        return path.substring(0, path.length() - ".class".length()).replace('/', '.');
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static boolean marked(byte[] data) {
        outer:
        for (int i = 0; i + MARK.length <= data.length; i++) {
            for (int j = 0; j < MARK.length; j++) {
                if (data[i + j] != MARK[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }
}
