package android.hardware;

import android.hardware.IFlashLightListener;

/** The torch service that FlashLightManager implements. */
interface IFlashLightManager {
    void setOnOff(boolean on);
    boolean getOnOff();
    void setBrightness(int level);
    int getBrightness();
    int getMode();
    void setListener(IFlashLightListener listener);
}
