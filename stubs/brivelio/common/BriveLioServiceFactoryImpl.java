// Stand-in for the BriveLio implementation, the system's theme engine that ships apart from this
// code: it holds one plain Binder for the theme manager service.
package brivelio.common;

import android.common.BriveLioService;
import android.content.Context;
import android.os.Binder;
import android.os.IBinder;

public class BriveLioServiceFactoryImpl implements BriveLioService {

    private final IBinder mThemeManagerService = new Binder();

    public IBinder getBriveLioThemeManagerService(Context ctx) {
        return mThemeManagerService;
    }
}
