/*
 * Drives the flashlight service and the theme manager once under Robolectric and prints what they
 * return. The service is built directly, and its mDevicePath is redirected by reflection to a temp
 * file so every brightness read and write lands there. The client view comes from Stub.asInterface
 * on that same object, so calls run in-process. A printing listener is registered before the torch
 * is switched, so the status update from each change appears among the printed states. The theme
 * part then asks BriveLioFrameworkFactory for its theme manager and prints its class, a system
 * string and a configuration.
 */
import android.common.BriveLioFrameworkFactory;
import android.common.BriveLioThemeManager;
import android.hardware.FlashLightManager;
import android.hardware.IFlashLightListener;
import android.hardware.IFlashLightManager;
import java.io.File;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does the Android system's part under Robolectric and prints what comes back.
 * It asserts nothing. Run it with: mvn -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        // As the system server does; a plain file stands in for the torch LED's brightness node.
        FlashLightManager service = new FlashLightManager(RuntimeEnvironment.getApplication());
        File device = File.createTempFile("brightness", null);
        device.deleteOnExit();
        // Swapping the private field must come before the first torch call, so that no read or
        // write reaches the path the service was built with.
        Field path = FlashLightManager.class.getDeclaredField("mDevicePath");
        path.setAccessible(true);
        path.set(service, device.getPath());

        // As a client does, with the binder handed over directly.
        IFlashLightManager torch = IFlashLightManager.Stub.asInterface(service);
        torch.setListener(new IFlashLightListener.Stub() {
            public void onFlashlightError() {
                System.out.println("listener: error");
            }
            public void onFlashlightStatusUpdate(boolean on) {
                System.out.println("listener: status update " + on);
            }
        });
        torch.setOnOff(true);
        print("on", torch);
        // Level 1 is written to the file as 85, per the level table in FlashLightManagerTest, and
        // it keeps the torch on.
        torch.setBrightness(1);
        print("level 1", torch);
        torch.setOnOff(false);
        print("off", torch);

        // As an app process does.
        BriveLioThemeManager themes = BriveLioFrameworkFactory.getThemeManager();
        System.out.println("theme manager: " + themes.getClass().getSimpleName());
        System.out.println("string android.R.string.ok: " + themes.getResources().getString(android.R.string.ok));
        System.out.println("configuration: " + themes.initConfigurationEx());
    }

    /**
     * Reads both states back through the client interface after a step; either call can throw
     * RemoteException if the device file is unusable.
     */
    private static void print(String step, IFlashLightManager torch) throws Exception {
        System.out.println(step + ": getOnOff " + torch.getOnOff() + ", getBrightness " + torch.getBrightness());
    }
}
