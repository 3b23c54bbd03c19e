// Stand-in for the BriveLio implementation, the system's theme engine that ships apart from this
// code: it answers from the dummy theme manager and the context's own theme.
package brivelio.common;

import android.common.BriveLioFrameworkFactory;
import android.common.BriveLioThemeManager;
import android.common.BriveLioThemeManagerDummy;
import android.content.Context;
import android.content.res.TypedArray;

public class BriveLioFrameworkFactoryImpl implements BriveLioFrameworkFactory.Factory {

    public BriveLioThemeManager getThemeManager() {
        return BriveLioThemeManagerDummy.getDefault();
    }

    public int getToobbarNavButtonStyle(Context ctx) {
        TypedArray a = ctx.obtainStyledAttributes(null, com.android.internal.R.styleable.Toolbar,
                android.R.attr.toolbarStyle, 0);
        int style = a.getResourceId(com.android.internal.R.styleable.Toolbar_navigationButtonStyle, 0);
        a.recycle();
        return style;
    }

    public int getColorEdgeEffect(Context ctx, TypedArray a, int defaultColorEffect) {
        return a.getColor(com.android.internal.R.styleable.EdgeEffect_colorEdgeEffect, defaultColorEffect);
    }
}
