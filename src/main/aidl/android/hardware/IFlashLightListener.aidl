package android.hardware;

/** Told by FlashLightManager after each torch write. */
interface IFlashLightListener {
    void onFlashlightError();
    void onFlashlightStatusUpdate(boolean on);
}
