package nz.org.cynorio.android.gnfastcharge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Shared test helper: a fresh copy of the device stand-in (stubs/device) named by the
 * gnfastcharge.device property that the Shell stand-in reads, and the app's services run as
 * Android would run them. Robolectric keeps static state between tests, so install() also ends
 * the services of an earlier test and forgets the app's singletons, which hold that test's prefs.
 */
public final class TestDevice {

    private static File folder;
    private static final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    private static int startId = 0;
    private static int receiverStarts = 0;

    private static final String[][] SINGLETONS = {
            {"nz.org.cynorio.android.gnfastcharge.views.AppBatteryIcons", "instance"},
            {"nz.org.cynorio.android.gnfastcharge.SingletonBatteryInfoRenderer", "inst"},
            {"nz.org.cynorio.android.gnfastcharge.PowerStateRecorderSingleton", "instance"},
            {"nz.org.cynorio.android.gnfastcharge.SwitchWidgetSingleton", "instance"},
            {"nz.org.cynorio.android.gnfastcharge.ExternalLinksSingleton", "instance"},
            {"nz.org.cynorio.android.gnfastcharge.util.ContextHelper", "instance"},
            // the earlier pages' receivers are registered there
            {"android.support.v4.content.LocalBroadcastManager", "mInstance"},
    };

    private TestDevice() {
    }

    /** Copies stubs/device to a new temp folder and points the Shell stand-in at it. */
    public static File install() {
        // The pages of an earlier test still get that test's late results and animate (the switch
        // blinks for as long as fast charge is off), and each of their frames asks for the next:
        // while its services stop, frames come only as the clock moves; then drop the animations
        // and let the frame that was asked for come, or later frames would wait for the clock.
        ShadowChoreographer.setPaused(true);
        stopServices();
        try {
            Object animations = Class.forName("android.animation.AnimationHandler").getMethod("getInstance").invoke(null);
            Field callbacks = animations.getClass().getDeclaredField("mAnimationCallbacks");
            callbacks.setAccessible(true);
            ((List<?>) callbacks.get(animations)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        ShadowChoreographer.setPaused(false);
        IntentReceiver.rootAccess = RootAccessState.rasNotChecked;
        for (String[] singleton : SINGLETONS) {
            try {
                Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
                field.setAccessible(true);
                field.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        try {
            Path source = Paths.get("stubs/device").toAbsolutePath();
            Path target = Files.createTempDirectory("device");
            try (Stream<Path> paths = Files.walk(source)) {
                for (Path path : (Iterable<Path>) paths::iterator) {
                    Files.copy(path, target.resolve(source.relativize(path).toString()),
                            StandardCopyOption.REPLACE_EXISTING);
                }
            }
            folder = target.toFile();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("gnfastcharge.device", folder.getPath());
        return folder;
    }

    public static File folder() {
        return folder;
    }

    /** The phone answers su with a refusal. */
    public static void noRoot() throws IOException {
        new File(folder, "noroot").createNewFile();
    }

    /** The kernel has no fast-charge node. */
    public static void noFastCharge() {
        new File(folder, "sys/kernel/fast_charge/force_fast_charge").delete();
    }

    public static String read(String path) throws IOException {
        return new String(Files.readAllBytes(new File(folder, path).toPath()), StandardCharsets.UTF_8).trim();
    }

    public static void write(String path, String value) throws IOException {
        Files.write(new File(folder, path).toPath(), (value + "\n").getBytes(StandardCharsets.UTF_8));
    }

    /** Creates and starts the services the app asked Android to start (Robolectric only records them). */
    public static void runStartedServices(Context context) {
        Application app = (Application) context.getApplicationContext();
        // the first frames lay out the pages, whose fragments start services in onStart
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null)
            // implicit intents (billing) name no service of this app
            if (intent.getComponent() != null)
                startService(intent);
    }

    /** Runs a service as Android would for this start intent; a running one gets another start. */
    @SuppressWarnings("unchecked")
    public static <T extends Service> T startService(Intent intent) {
        // From here frames come only as the test's clock moves: once the fast-charge state is
        // read, the page's blink repeats while it is off and would keep a plain idle() busy forever.
        ShadowChoreographer.setPaused(true);
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ServiceController<T> controller = (ServiceController<T>) services.get(type);
            if (controller == null) {
                controller = Robolectric.buildService(type, intent).create();
                services.put(type, controller);
            }
            if (type == IntentReceiver_.class)
                receiverStarts++;
            return controller.withIntent(intent).startCommand(0, ++startId).get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts IntentReceiver_ as the app does. */
    public static IntentReceiver_ startReceiver() {
        return startService(IntentReceiver_.builder(RuntimeEnvironment.getApplication()).get());
    }

    /** Lets the main looper deliver broadcasts until the condition holds (10 s at most). */
    public static boolean await(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean())
                return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** Ends the command loop of a running IntentReceiver_ and destroys every service started. */
    private static void stopServices() {
        List<ServiceController<? extends Service>> controllers = new ArrayList<>(services.values());
        services.clear();
        for (ServiceController<? extends Service> controller : controllers) {
            Service service = controller.get();
            // Each start queued one command loop; each loop ends on one finished set.
            for (; service instanceof IntentReceiver && receiverStarts > 0; receiverStarts--) {
                CommandSet stop = new CommandSet((IntentReceiver) service, service, null, null, null);
                stop.finished = true;
                ((IntentReceiver) service).commandQueue.offer(stop);
            }
            try {
                controller.destroy();
            } catch (RuntimeException ignored) {
                // the Application of an earlier test may be gone
            }
        }
    }
}
