/*
 * Lists the concrete classes of a package and its sub-packages through the plugin's class loader,
 * gets one object per class and passes it to an action. registerEvents hands Listeners to the
 * Bukkit plugin manager, registerCommands calls init on IFastCommands, and registerAction does the
 * same for any type. classes reads entry names from a jar, or walks a directory, then loads and
 * filters each class. instance prefers a static RegisterInstance field or method over the
 * no-argument constructor. Failures are logged through AppRegistration, not thrown.
 */
package fr.talrovel.spiwork.initializer;

import fr.talrovel.spiwork.AppRegistration;
import fr.talrovel.spiwork.command.IFastCommand;

import java.io.IOException;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Finds the classes of a package and its sub-packages where the plugin's classes are loaded from,
 * and hands them, or their instances, to the register actions.
 */
public class AutoRegister {

    private final String packageName;
    private final JavaPlugin plugin;
    /**
     * Compared with the found classes by Class equality, so a subclass of an excluded class is
     * still found.
     */
    private final Set<Class<?>> excluded = new HashSet<>();

    public AutoRegister(String packageName, JavaPlugin plugin) {
        this.packageName = packageName;
        this.plugin = plugin;
    }

    public AutoRegister exclude(Class<?>... c) {
        this.excluded.addAll(Arrays.asList(c));
        // Returns this so the call chains onto the constructor, as in new AutoRegister(name,
        // plugin).exclude(A.class).
        return this;
    }

    public void registerEvents() {
        registerAction(Listener.class, l -> Bukkit.getPluginManager().registerEvents(l, plugin));
    }

    public void registerCommands() {
        registerAction(IFastCommand.class, IFastCommand::init);
    }

    public <T> void registerAction(Class<T> type, Consumer<T> action) {
        registerActionWithClass(type, c -> {
            try {
                // A reflective failure for one class is logged and the loop moves on to the next
                // class.
                action.accept(type.cast(instance(c)));
            } catch (ReflectiveOperationException e) {
                AppRegistration.instance().log(e);
            }
        });
    }

    public <T> void registerActionWithClass(Class<T> type, Consumer<Class<? extends T>> action) {
        for (Class<?> c : classes()) {
            // isAssignableFrom keeps the type itself and every class that extends or implements
            // it, so Listener matches every listener found.
            if (type.isAssignableFrom(c)) action.accept(c.asSubclass(type));
        }
    }

    /**
     * The value of the static field or method marked RegisterInstance, else a new instance from
     * the no-argument constructor.
     */
    private static Object instance(Class<?> c) throws ReflectiveOperationException {
        // Fields are tried before methods, and the first marked member returned wins. Only members
        // declared by c itself are seen, not inherited ones.
        for (Field f : c.getDeclaredFields()) {
            if (isInstance(f, f.getModifiers())) return f.get(null);
        }
        for (Method m : c.getDeclaredMethods()) {
            // A marked static method that takes parameters is passed over, so the class falls
            // through to its constructor.
            if (isInstance(m, m.getModifiers()) && m.getParameterCount() == 0) return m.invoke(null);
        }
        // Throws NoSuchMethodException when the class has no no-argument constructor;
        // setAccessible lets a private one be used.
        Constructor<?> constructor = c.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    /**
     * True only for static members carrying RegisterInstance. As a side effect those are made
     * accessible, so get or invoke also work on private members.
     */
    private static boolean isInstance(AccessibleObject member, int modifiers) {
        if (!Modifier.isStatic(modifiers) || !member.isAnnotationPresent(RegisterInstance.class)) return false;
        member.setAccessible(true);
        return true;
    }

    /**
     * Interfaces, abstract, anonymous, DontRegister and excluded classes are left out.
     */
    private List<Class<?>> classes() {
        List<Class<?>> classes = new ArrayList<>();
        // The plugin's own loader is searched, so classes are loaded into the same loader as the
        // plugin.
        ClassLoader loader = plugin.getClass().getClassLoader();
        // fixture.scan becomes fixture/scan, the form used by resource and jar entry names.
        String path = packageName.replace('.', '/');
        try {
            // Each location holding the package yields its own URL, and each is scanned.
            for (URL url : Collections.list(loader.getResources(path))) {
                List<String> names = new ArrayList<>();
                if (url.getProtocol().equals("jar")) {
                    JarURLConnection connection = (JarURLConnection) url.openConnection();
                    // Without caches the connection opens its own JarFile, which the try block
                    // then closes.
                    connection.setUseCaches(false);
                    try (JarFile jar = connection.getJarFile()) {
                        // Every entry of the jar is listed, not only this package; the prefix test
                        // below filters them.
                        jar.stream().forEach(e -> names.add(e.getName()));
                    }
                } else {
                    // Any other protocol is treated as a file path; Paths.get(URI) throws when no
                    // file system handles the scheme.
                    Path root = Paths.get(url.toURI());
                    try (Stream<Path> files = Files.walk(root)) {
                        // Names are rebuilt under the package path with forward slashes, so a file
                        // looks like a jar entry. The root itself gives fixture/scan/, which then
                        // fails the .class test.
                        files.forEach(f -> names.add(path + "/" + root.relativize(f).toString().replace('\\', '/')));
                    }
                }
                for (String name : names) {
                    // Skips directories, other resources and other packages; nested classes such
                    // as Recorder$Heard pass because their files also end in .class.
                    if (!name.startsWith(path + "/") || !name.endsWith(".class")) continue;
                    // Dropping the six characters of ".class" and turning slashes into dots gives
                    // a binary name such as fixture.scan.Recorder$Heard. false keeps static
                    // initializers from running during the scan.
                    Class<?> c = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader);
                    if (c.isInterface() || Modifier.isAbstract(c.getModifiers()) || c.isAnonymousClass()
                            || c.isAnnotationPresent(DontRegister.class) || excluded.contains(c)) continue;
                    classes.add(c);
                }
            }
        } catch (IOException | ReflectiveOperationException | URISyntaxException e) {
            // Any failure ends the whole scan, but the classes found before it are still returned.
            AppRegistration.instance().log(e);
        }
        return classes;
    }
}
