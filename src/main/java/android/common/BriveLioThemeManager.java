package android.common;

import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.DisplayMetrics;

/**
 * brivelio theme manager  service
 */
public interface BriveLioThemeManager{

    /**
     * Single bit flag (bit 28) marking a configuration change caused by a theme change.
     */
    public static final int CONFIG_THEME_CHANGED = 0x10000000;

    //Packages of the bundled apps.

    public static final String MMS_PACKAGE = "com.android.mms";
    /**
     * Package names of bundled apps, compared as plain strings.
     */
    public static final String LAUNCHER_PACKAGE = "com.brivelio.launcher";
    public static final String CONTACTS_PACKAGE = "com.android.contacts";
    public static final String SYSTEMUI_PACKAGE = "com.android.systemui";
    public static final String DIALER_PACKAGE = "com.android.dialer";
    public static final String SETTINGS_PACKAGE = "com.android.settings";
    public static final String CALCULATOR_PACKAGE = "com.brivelio.calculator";

    /**
        * Get the theme resource.
        */   
    public Resources getResources();

    /**
     * Builds theme resources over the given assets, metrics and configuration.
     */
    public Resources getResources(AssetManager assets,
            DisplayMetrics metrics, Configuration config);

    /**
     * The dummy casts comp to CompatibilityInfo, so pass a CompatibilityInfo or null.
     */
    public Resources getResources(AssetManager assets,
            DisplayMetrics metrics, Configuration config,
	     Parcelable comp, IBinder iBinder);

 
    /**
         * Create a TypedArray over the given data and indices.
         */
     public TypedArray getTypedArray(Resources res, int[] data, int[] indices, int indexCount);

     /**
         * Set up the theme for the given resources.
         */
     public void setupResource(Resources res, String packageName, boolean brivelioTheme);

	 /**
	 * Handle configuration changes caused by theme change.
     */
    public void handleExtraConfigurationChanges(int changes);


    /**
         * Create the briveLio configuration object.
         */
     public IBriveLioConfiguration initConfigurationEx();

}
