package android.common;

import android.content.Context;
import android.os.IBinder;

/**
 * Provides the binders of the BriveLio framework services.
 */
public interface BriveLioService {

     /**
      * Returns the theme manager service binder for the given context.
      */
     public IBinder getBriveLioThemeManagerService(Context ctx);

}
