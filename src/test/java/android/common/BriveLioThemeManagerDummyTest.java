/*
 * Exercises BriveLioThemeManagerDummy through its public calls. Resources built by each
 * getResources overload must resolve system strings and keep the configuration they are given.
 * getTypedArray must read back hand-built data rows. A configuration written to a Parcel and read
 * into a fresh one must compare as unchanged.
 */
package android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.res.AssetManager;
import android.content.res.CompatibilityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcel;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BriveLioThemeManagerDummyTest {
    private final BriveLioThemeManager dummy = BriveLioThemeManagerDummy.getDefault();

    @Test
    public void resourcesResolveSystemStrings() {
        AssetManager assets = AssetManager.getSystem();
        DisplayMetrics metrics = new DisplayMetrics();
        metrics.setToDefaults();
        Configuration config = new Configuration();
        // A non-default density shows whether the passed configuration really reaches the
        // Resources.
        config.densityDpi = 320;

        assertEquals("OK", dummy.getResources().getString(android.R.string.ok));
        Resources res = dummy.getResources(assets, metrics, config);
        assertEquals("OK", res.getString(android.R.string.ok));
        assertEquals(320, res.getConfiguration().densityDpi);
        res = dummy.getResources(assets, metrics, config, CompatibilityInfo.DEFAULT_COMPATIBILITY_INFO, null);
        assertEquals("OK", res.getString(android.R.string.ok));
        assertEquals(320, res.getConfiguration().densityDpi);
        // The call compiles with a Bundle as the fourth argument, so that parameter is typed more
        // loosely than CompatibilityInfo and the dummy's cast fails at run time.
        assertThrows(ClassCastException.class,
                () -> dummy.getResources(assets, metrics, config, new Bundle(), null));
    }

    @Test
    public void typedArrayReadsBackItsData() {
        // Two rows of seven ints: row 0 holds a decimal int 42, and row 1 is TYPE_NULL, which
        // makes its slot read as absent.
        int[] data = {TypedValue.TYPE_INT_DEC, 42, 0, 0, 0, 0, 0, TypedValue.TYPE_NULL, 0, 0, 0, 0, 0, 0};
        TypedArray a = dummy.getTypedArray(dummy.getResources(), data, new int[] {1, 0}, 2);
        // The length comes from the count argument 2, not from the indices array, which lists only
        // one index.
        assertEquals(2, a.length());
        assertEquals(42, a.getInt(0, -1));
        // Slot 1 is TYPE_NULL, so getInt falls back to the default -1.
        assertEquals(-1, a.getInt(1, -1));
    }

    @Test
    public void configurationThroughParcelReportsNoChange() {
        IBriveLioConfiguration config = dummy.initConfigurationEx();
        Parcel parcel = Parcel.obtain();
        config.writeToParcel(parcel, 0);
        // Rewinding is required because reading starts at the current position, and writing left
        // it at the end.
        parcel.setDataPosition(0);
        IBriveLioConfiguration read = dummy.initConfigurationEx();
        read.readFromParcel(parcel);
        parcel.recycle();
        // Both diff and updateFrom return 0 because nothing differs after the round trip.
        assertEquals(0, read.diff(config));
        assertEquals(0, read.updateFrom(config));
    }
}
