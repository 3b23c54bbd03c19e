/*
 * Routes three theme queries to one implementation object loaded by reflection, and falls back
 * when that object is unavailable. Each public method asks getImplObject for the shared instance,
 * which is created once and cached in a volatile static field under a lock. When the property
 * check or the loading fails, callers get the dummy theme manager, -1, or the default colour they
 * passed in.
 */
package android.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemProperties;

/**
 * Static entry point that hands calls to the BriveLio implementation when present, or falls back
 * otherwise.
 */
public class BriveLioFrameworkFactory {
    private static final String TAG = "FineTheme.BriveLioFrameworkFactory";

    /**
     * The class loaded by name must implement this interface and have a public no-argument
     * constructor, since newInstance is used to create it.
     */
    public interface Factory {
        public BriveLioThemeManager getThemeManager();
        public int getToobbarNavButtonStyle(Context ctx);
        public int getColorEdgeEffect(Context ctx, TypedArray a, int defaultColorEffect);
    }

    /**
     * Volatile so that the unlocked read in getImplObject sees a fully built instance published by
     * another thread.
     */
    private static volatile Factory obj = null;
    private static final Object mLock = new Object();

    public static BriveLioThemeManager getThemeManager() {
        Factory obj = null;
        // The implementation is looked up only when the ro.brivelio.framework property is true.
        if (SystemProperties.getBoolean("ro.brivelio.framework", false)) {
            obj = getImplObject();
        }
        if (null != obj) {
            return obj.getThemeManager();
        }
        return BriveLioThemeManagerDummy.getDefault();
    }

    public static int getToobbarNavButtonStyle(Context ctx) {
        Factory obj = null;
        if (SystemProperties.getBoolean("ro.brivelio.framework", false)) {
            obj = getImplObject();
        }
        if (null != obj) {
            return obj.getToobbarNavButtonStyle(ctx);
        }
        return -1;
    }

    public static int getColorEdgeEffect(Context ctx, TypedArray obArray, int defaultColorEffect) {
        Factory obj = null;
        if (SystemProperties.getBoolean("ro.brivelio.framework", false)) {
            obj = getImplObject();
        }
        if (null != obj) {
            return obj.getColorEdgeEffect(ctx, obArray, defaultColorEffect);
        }
        return defaultColorEffect;
    }

    //BriveLioFrameworkFactoryImpl instance should be singleton.
    private static Factory getImplObject() {
        if (null != obj) {
            return obj;
        }

        synchronized (mLock) {
            // Checked again under the lock, so concurrent first calls create one instance.
            if (null != obj) {
                return obj;
            }
            try {
                // Any failure here (class absent, wrong type, constructor error) is swallowed and
                // leaves obj null, so a later call tries the lookup again.
                Class allimpl = Class.forName("brivelio.common.BriveLioFrameworkFactoryImpl");
                obj = (Factory) allimpl.newInstance();
            } catch (Exception e) {
            }
        }

        if (null != obj) {
            return obj;
        }

        return null;
    }
}
