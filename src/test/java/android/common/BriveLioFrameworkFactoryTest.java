/*
 * Checks that both factories switch on the system property ro.brivelio.framework. When it is
 * unset, BriveLioFrameworkFactory answers with fixed defaults and BriveLioServiceFactory gives no
 * binder. When it is "true", both hand each call to the brivelio.common implementations. The same
 * edge-color array is passed in both cases, so only the source of the answer differs.
 */
package android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class BriveLioFrameworkFactoryTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Builds a one-entry TypedArray: the data row is a type (ARGB8 color) followed by its value,
     * and the indices {1, 0} give an index count of one, naming attribute 0.
     */
    private TypedArray edgeColor(int color) {
        return BriveLioThemeManagerDummy.getDefault().getTypedArray(ctx.getResources(),
                new int[] {TypedValue.TYPE_INT_COLOR_ARGB8, color, 0, 0, 0, 0, 0}, new int[] {1, 0}, 1);
    }

    @Test
    public void withoutFrameworkFactoriesFallBack() {
        assertSame(BriveLioThemeManagerDummy.getDefault(), BriveLioFrameworkFactory.getThemeManager());
        // -1 is the fallback's answer for no navigation button style.
        assertEquals(-1, BriveLioFrameworkFactory.getToobbarNavButtonStyle(ctx));
        // The fallback returns the default green even though the array holds red, so it never
        // reads the array.
        assertEquals(0xff00ff00, BriveLioFrameworkFactory.getColorEdgeEffect(ctx, edgeColor(0xffff0000), 0xff00ff00));
        assertNull(BriveLioServiceFactory.getBriveLioThemeManagerService(ctx));
    }

    @Test
    public void withFrameworkFactoriesHandOverToTheImplementation() {
        ShadowSystemProperties.override("ro.brivelio.framework", "true");
        // The implementation also returns the dummy, so only the other three answers show the
        // switch.
        assertSame(BriveLioThemeManagerDummy.getDefault(), BriveLioFrameworkFactory.getThemeManager());
        int style = BriveLioFrameworkFactory.getToobbarNavButtonStyle(ctx);
        assertNotEquals(-1, style);
        assertNotEquals(0, style);
        assertEquals(0xffff0000, BriveLioFrameworkFactory.getColorEdgeEffect(ctx, edgeColor(0xffff0000), 0xff00ff00));
        assertNotNull(BriveLioServiceFactory.getBriveLioThemeManagerService(ctx));
        // Repeat calls give the same binder object, not a new one each time.
        assertSame(BriveLioServiceFactory.getBriveLioThemeManagerService(ctx),
                BriveLioServiceFactory.getBriveLioThemeManagerService(ctx));
    }
}
