/*
 * Tests FlashLightManager the way a client sees it, through the interface from Stub.asInterface on
 * the same object. Before each test, reflection points the private mDevicePath at a fresh temp
 * file. A listener is also registered that only counts status updates in updates, so each test can
 * check how many changes the service announced. The tests cover the values written for each level,
 * the wake lock held while the torch is lit, a missing or unusable device file, out-of-range
 * levels, failed writes, and a listener whose process is gone.
 */
package android.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.DeadObjectException;
import android.os.PowerManager;
import android.os.RemoteException;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class FlashLightManagerTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private FlashLightManager manager;
    private IFlashLightManager client;
    private File device;
    /**
     * Counts onFlashlightStatusUpdate calls to the listener from setUp; it starts at 0 because
     * JUnit makes a new instance for each test.
     */
    private int updates;

    @Before
    public void setUp() throws Exception {
        manager = new FlashLightManager(RuntimeEnvironment.getApplication());
        client = IFlashLightManager.Stub.asInterface(manager);
        device = tmp.newFile("brightness");
        pointAt(device);
        client.setListener(new IFlashLightListener.Stub() {
            public void onFlashlightError() {}
            public void onFlashlightStatusUpdate(boolean on) { updates++; }
        });
    }

    private void pointAt(File file) throws Exception {
        Field path = FlashLightManager.class.getDeclaredField("mDevicePath");
        path.setAccessible(true);
        path.set(manager, file.getPath());
    }

    private String written() throws Exception {
        return new String(Files.readAllBytes(device.toPath()));
    }

    private boolean lockHeld() {
        // Robolectric records the last wake lock that any PowerManager created; null means none
        // was created yet, which counts as not held.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        return lock != null && lock.isHeld();
    }

    @Test
    public void torchOnAndOff() throws Exception {
        // Passing null adds nothing and removes nothing: the counting listener still gets both
        // updates, and the list still holds one entry.
        client.setListener(null);
        client.setOnOff(true);
        // On is written as the full level 255.
        assertEquals("255", written());
        assertTrue(client.getOnOff());
        assertTrue(lockHeld());
        assertEquals(1, updates);

        client.setOnOff(false);
        assertEquals("0", written());
        assertFalse(client.getOnOff());
        assertFalse(lockHeld());
        assertEquals(2, updates);

        Field listeners = FlashLightManager.class.getDeclaredField("mListeners");
        listeners.setAccessible(true);
        assertEquals(1, ((List<?>) listeners.get(manager)).size());
    }

    @Test
    public void withoutDeviceFileTorchIsOffAndListenersAreTold() throws Exception {
        // A missing file is not an error: the torch reads as off with brightness 0, yet the
        // listener is still told once.
        pointAt(new File(tmp.getRoot(), "missing"));
        client.setOnOff(true);
        assertFalse(client.getOnOff());
        assertEquals(0, client.getBrightness());
        assertEquals(1, updates);
    }

    @Test
    public void unusableDeviceGivesRemoteException() throws Exception {
        // A directory at the path cannot be read or written as a file, so every call, reads
        // included, fails with RemoteException.
        pointAt(tmp.newFolder("node"));
        assertThrows(RemoteException.class, () -> client.setOnOff(true));
        assertThrows(RemoteException.class, () -> client.getOnOff());
        assertThrows(RemoteException.class, () -> client.setBrightness(2));
        assertThrows(RemoteException.class, () -> client.getBrightness());
    }

    @Test
    public void brightnessLevelsAreWrittenAndReadBack() throws Exception {
        String[] values = {"0", "85", "175", "255"};
        // Counting down from 3 makes every step a real change from the one before, which gives
        // exactly 4 updates; levels 0 to 3 map to 0, 85, 175 and 255.
        for (int level = 3; level >= 0; level--) {
            client.setBrightness(level);
            assertEquals(values[level], written());
            assertEquals(level, client.getBrightness());
            assertEquals(level > 0, client.getOnOff());
            assertEquals(level > 0, lockHeld());
        }
        assertEquals(4, updates);

        // A raw 100, which is none of the four written values, still reads back as level 1.
        Files.write(device.toPath(), "100".getBytes());
        assertEquals(1, client.getBrightness());
    }

    @Test
    public void levelOutsideRangeChangesNothing() throws Exception {
        client.setBrightness(2);
        // Level 4 is outside 0 to 3, so the file, the wake lock and the update count all stay as
        // level 2 left them.
        client.setBrightness(4);
        assertEquals("175", written());
        assertEquals(2, client.getBrightness());
        assertTrue(lockHeld());
        assertEquals(1, updates);
    }

    @Test
    public void failedWriteHoldsNoWakeLockAndLeavesNoStaleWriter() throws Exception {
        // On Linux every write to /dev/full fails with no space left, so the service's write fails
        // after the file opens.
        pointAt(new File("/dev/full"));
        assertThrows(RemoteException.class, () -> client.setOnOff(true));
        // The lock must not be held after the failed write, whether it was never acquired or was
        // released again.
        assertFalse(lockHeld());
        assertThrows(RemoteException.class, () -> client.setBrightness(2));
        assertFalse(lockHeld());

        // Switching back to a writable file works at once, so the failed attempt left no writer
        // bound to /dev/full.
        pointAt(device);
        client.setOnOff(true);
        assertEquals("255", written());
        assertTrue(lockHeld());
    }

    @Test
    public void deadListenerIsDroppedAfterItsFailure() throws Exception {
        int[] deadCalls = {0};
        client.setListener(new IFlashLightListener.Stub() {
            public void onFlashlightError() {}
            public void onFlashlightStatusUpdate(boolean on) throws RemoteException {
                deadCalls[0]++;
                throw new DeadObjectException();
            }
        });
        // The dead listener stays registered through this null call; its failure on the next
        // update is what drops it.
        client.setListener(null);
        client.setOnOff(true);
        client.setOnOff(false);
        // The dead listener is called only for the first change, while the counting listener still
        // gets both.
        assertEquals(1, deadCalls[0]);
        assertEquals(2, updates);
    }
}
