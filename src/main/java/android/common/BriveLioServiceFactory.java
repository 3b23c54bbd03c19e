package android.common;

import android.content.Context;
import android.os.IBinder;
import android.os.SystemProperties;
import android.util.Log;

/**
 * Looks up the BriveLio service implementation by reflection.
 */
public class BriveLioServiceFactory {

    private static final String TAG = "BriveLioServiceFactory";
    /**
     * volatile so the unlocked read in getImplObject sees an instance stored by another thread.
     */
    private static volatile BriveLioService obj = null;
    private static final Object mLock = new Object();

     /**
         * Get the briveLio theme service binder,
         * or null if the BriveLio framework is not available.
         */
     public static IBinder getBriveLioThemeManagerService(Context ctx)
     {
        // This local hides the static cache of the same name.
        BriveLioService obj = null;
        // Without the ro.brivelio.framework property no lookup happens and null is returned.
        if (SystemProperties.getBoolean("ro.brivelio.framework", false)) {
            obj = getImplObject();
        }

        if (null != obj) {
            return obj.getBriveLioThemeManagerService(ctx);
        }

        return null;
     }

     //BriveLioServiceFactoryImpl instance should be singleton
     private static BriveLioService getImplObject() {

         if(null != obj)
         {
            return obj;
         }

         synchronized(mLock)
         {
            if(null != obj)
            {
               return obj;
            }
            try {
                // A failure is logged and leaves obj null; the next call tries again.
                Class allimpl = Class.forName("brivelio.common.BriveLioServiceFactoryImpl");
                obj = (BriveLioService) allimpl.newInstance();
            } catch (Exception e) {
                Log.e(TAG, ": reflection exception is " + e);
            }
         }

        if (null != obj) {
            Log.v(TAG, ": successes to get AllImpl object and return....");
            return obj;
        }

        Log.e(TAG, ": failes to get AllImpl object");
        return null;
    }
}
