/*
 * Drives a torch LED through a brightness file under /sys, mapping levels 0 to 3 onto raw values
 * and reading the raw value back to report on/off and the current level. Every write reopens the
 * file, writes one number, closes it, then notifies the registered listeners; reads likewise
 * reopen the file, read all lines and close it. A partial wake lock is held from a successful
 * switch-on until switch-off or level 0, and listeners whose callback throws RemoteException are
 * dropped during dispatch.
 */
package android.hardware;

import android.content.Context;
import android.os.PowerManager;
import android.os.RemoteException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FlashLightManager extends IFlashLightManager.Stub {
    private static final int DISPATCH_ERROR = 0;
    private static final int DISPATCH_STATUS_UPDATE = 1;
    
    private Context mContext;
    private FileWriter mFlashDeviceWriter = null;
    private BufferedReader mFlashDeviceReader = null;

	/**
	 * If this file does not exist, writes do nothing and reads report 0.
	 */
	private String mDevicePath = "/sys/devices/platform/leds-mt65xx/leds/torch/brightness";
	/**
	 * Guarded by its own monitor; entries may be null between a failed callback and the cleanup
	 * that follows.
	 */
	private final ArrayList<IFlashLightListener> mListeners =new ArrayList<IFlashLightListener>();
    private Map<Integer, Integer> mLevelMap = new HashMap<Integer, Integer>();
	// Hold a wake lock while the flash light is on.
    private PowerManager.WakeLock wakeLock = null;
    /**
     * Creates and acquires a lock only when none is held, so repeated switch-ons keep one lock
     * instead of stacking them.
     */
    private void acquireWakeLock() {
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    "PostLocationService");
            if (null != wakeLock) {
                wakeLock.acquire();
            }
        }
    }

    private void releaseWakeLock() {
        if (null != wakeLock) {
            wakeLock.release();
            // Cleared so the next acquireWakeLock makes a fresh lock.
            wakeLock = null;
        }
    }
	
    public FlashLightManager(Context context) {
	    mContext = context;
        // level -> device brightness value
        mLevelMap.put(0, 0);
        mLevelMap.put(1, 85);
        mLevelMap.put(2, 175);
        mLevelMap.put(3, 255);
	}


    /**
     * The wake lock is released before the write and acquired only after it succeeds, so a failed
     * write takes no lock.
     */
    public void setOnOff(boolean on) throws RemoteException {
        int levelValue = 0;
		if(on) {
            levelValue = mLevelMap.get(3);
        }else {
		    levelValue = mLevelMap.get(0);
			releaseWakeLock();
        }
		
        try {
            setFlashLightDeviceLevel(levelValue);
        }catch (IOException e) {
            e.printStackTrace();
            throw new RemoteException(e.toString());
        }
        if (on) {
            acquireWakeLock();
        }
    }


	/**
	 * Duplicates are kept, so a listener added twice is called twice per update; a null entry is
	 * dropped at the next dispatch.
	 */
	public void setListener(IFlashLightListener listener) throws RemoteException {
		synchronized (mListeners) {
			mListeners.add(listener);
		}
	}
    public boolean getOnOff() throws RemoteException {
        int curLevel = -1;
        try {
           curLevel = getFlashLightDeviceLevel();
        } catch (IOException e) {
           e.printStackTrace();
           throw new RemoteException(e.toString()); 
        }
        // Any raw value of 1 or more counts as on, so a raw 50 is on even though getBrightness
        // reports level 0 for it.
        return curLevel >= 1;
    }

    public void setBrightness(int level) throws RemoteException {
		switch (level) { 
            case 0:
                releaseWakeLock();
                break;
            case 1:
            case 2:
            case 3:
                break;
            default:
                // Levels outside 0 to 3 return without touching the device or the wake lock.
                return;
		}

        try {
            setFlashLightDeviceLevel(mLevelMap.get(level));
        }catch (IOException e) {
            e.printStackTrace();
            throw new RemoteException(e.toString());
        }
        if (level != 0) {
            acquireWakeLock();
        }
    }

    public int getBrightness() throws RemoteException {
        int curLevel = 0;
        int value = 0;
        try {
           value = getFlashLightDeviceLevel();
        } catch (IOException e) {
           e.printStackTrace();
           throw new RemoteException(e.toString());
        }
        // The highest level whose brightness is not above the value read.
        for (int level = 1; level <= 3; level++) {
            // For a raw value of 200, level 1 (85) and level 2 (175) pass and level 3 (255) does
            // not, so 2 is returned; a raw value below 85 leaves 0.
            if (mLevelMap.get(level) <= value) {
                curLevel = level;
            }
        }
        return curLevel;
    }

    public int getMode() throws RemoteException {
           
        return 0;
    }


    private void setFlashLightDeviceLevel(int level) throws IOException {
		File deviceFile = new File(mDevicePath);
		if (deviceFile.exists()) {
            if (mFlashDeviceWriter == null) {
                mFlashDeviceWriter = new FileWriter(mDevicePath);
            }
            try {
                mFlashDeviceWriter.write(String.valueOf(level));
                mFlashDeviceWriter.flush();
            } finally {
                FileWriter writer = mFlashDeviceWriter;
                // The field is nulled before closing, so each call opens a new writer and none
                // stays open after a failure.
                mFlashDeviceWriter = null;
                writer.close();
            }
        }

    	// Reached even when the file is missing, so listeners hear of every call.
    	dispatchListeners(DISPATCH_STATUS_UPDATE, false); 
    }

    private int getFlashLightDeviceLevel() throws IOException {

    	int curLevel = 0;  
		File deviceFile = new File(mDevicePath);
        if (deviceFile.exists()) {
            if (mFlashDeviceReader == null) {
                mFlashDeviceReader = new BufferedReader(new FileReader(mDevicePath));
            }

            String lineStr = null;
            StringBuffer buf = new StringBuffer();
            try {
                while ((lineStr = mFlashDeviceReader.readLine()) != null) {
                    buf.append(lineStr);
                }
            } finally {
                BufferedReader reader = mFlashDeviceReader;
                mFlashDeviceReader = null;
                reader.close();
            }
           
            // All lines are joined before parsing; empty or non-numeric content throws
            // NumberFormatException, which is not an IOException and so passes through the
            // callers' catch blocks.
            curLevel = Integer.valueOf(buf.toString().trim());
        }

        return curLevel;
	}

    private void dispatchListeners(int message, boolean arg) {
        synchronized (mListeners) {
            // The size is taken once; entries are nulled in place rather than removed, so indexes
            // stay valid during the loop.
            final int N = mListeners.size();
            boolean removeNull = false;
            for (int i=0; i<N; i++) {
                try {
                    IFlashLightListener l = mListeners.get(i);
                    if (l != null) {
                        if (message == DISPATCH_ERROR) {
                			l.onFlashlightError();
                        } else if (message == DISPATCH_STATUS_UPDATE) {
                            l.onFlashlightStatusUpdate(arg);
                        }
                    } else {
                        removeNull = true;
                    }
                } catch (RemoteException re) {
                	re.printStackTrace();
                	// the dead listener is nulled here and removed after the loop
					mListeners.set(i, null);
					removeNull = true;
                }
            }
            if (removeNull) {
                // Passing null removes only the null entries.
                cleanUpListenersLocked(null);
            }
        }
    }

    private void cleanUpListenersLocked(IFlashLightListener listener) {
        // Walks backwards so that removing an entry does not shift the ones still to be checked.
        for (int i = mListeners.size() -1; i >= 0; i--) {
            final IFlashLightListener found = mListeners.get(i);
            // remove null entries and the given listener
            if (found == null || found == listener) {
                mListeners.remove(i);
            }
        }
    }
}
