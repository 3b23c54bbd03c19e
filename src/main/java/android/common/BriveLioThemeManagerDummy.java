/*
 * Stands in as the theme manager when no BriveLio implementation is loaded. A lazily created
 * shared instance builds plain Resources objects, wraps typed data in BriveLioTypedArray, and only
 * logs theme setup and configuration changes. initConfigurationEx hands back a new
 * BriveLioConfigurationDummy on each call.
 */
package android.common;

import android.content.res.AssetManager;
import android.content.res.BriveLioTypedArray;
import android.content.res.CompatibilityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.util.Log;

/**
 * Fallback theme manager used when the BriveLio framework is not available.
 */
public class BriveLioThemeManagerDummy implements BriveLioThemeManager{

    private static final String TAG = "FineTheme.BriveLioThemeManagerDummy";
    private static final int STYLE_DATA = 1;

    /**
     * Inner subclass over the system assets, with default metrics and configuration.
     */
    private class BriveLioResources extends Resources {
        /**
         * An inner class, not a static one, so it can only be created from an instance such as the
         * one getDefault returns.
         */
        protected BriveLioResources() {
            super(AssetManager.getSystem(), null, null);
        }
    }

    private static BriveLioThemeManagerDummy sDummy = null;
    public static BriveLioThemeManager getDefault(){
        // Created on the first call; later calls return the same object.
        if(sDummy == null){
            sDummy = new BriveLioThemeManagerDummy();
        }
        return sDummy;
    }


    /**
     * Private so that getDefault is the only way to get an instance.
     */
    private BriveLioThemeManagerDummy(){
    }
    
    public boolean isTRingtones(String path) {
        return false;
    }

	public boolean isTNotifications(String path) {
        return false;
    }

	public boolean isTAlarms(String path) {
        return false;
    }

    public void updateConfiguration()
    {
        //do nothing
    }

    public Resources getResources()
    {
        // A new object on every call; nothing is cached.
        return new BriveLioResources();
    }

    public Resources getResources(AssetManager assets,
            DisplayMetrics metrics, Configuration config)
    {
        return new Resources(assets, metrics, config);
    }

    public Resources getResources(AssetManager assets,
            DisplayMetrics metrics, Configuration config,
	     Parcelable comp, IBinder iBinder)
    {
        // Another Parcelable type for comp throws ClassCastException. iBinder is unused: Resources keep no token.
        Resources res = new Resources(assets, metrics, config);
        // The configuration is applied once by the constructor and again here, together with the
        // compatibility info.
        res.updateConfiguration(config, metrics, (CompatibilityInfo)comp);
        return res;
    }

     public TypedArray getTypedArray(Resources res, int[] data, int[] indices, int indexCount)
     {
        Log.d(TAG, "getTypedArray len:" + indexCount + ", res:" + res);
        // The arrays are handed to BriveLioTypedArray as given.
        return new BriveLioTypedArray(res, data, indices, indexCount);
     }


     public void setupResource(Resources res, String packageName, boolean brivelioTheme)
     {
        // Only logs; the resources are left unchanged, whatever brivelioTheme is.
        Log.d(TAG, "setupResource packageName:" + packageName + ", res:" + res);
     }

    public void handleExtraConfigurationChanges(int changes)
    {
        Log.d(TAG, "handleExtraConfigurationChanges changes:" + changes);
    }

     public IBriveLioConfiguration initConfigurationEx()
     {
        return new BriveLioConfigurationDummy();
     }

	 	
}
