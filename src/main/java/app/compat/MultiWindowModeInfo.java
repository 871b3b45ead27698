/*
 * Holds whether the window is in multi-window mode, plus the new Configuration when the
 * two-argument constructor is used; that constructor rejects a null configuration.
 */
package app.compat;

import android.content.res.Configuration;

import kotlin.jvm.internal.Intrinsics;

public final class MultiWindowModeInfo {

    private Configuration newConfig;

    private final boolean isInMultiWindowMode;

    public MultiWindowModeInfo(boolean z) {
        this.isInMultiWindowMode = z;
    }

    public MultiWindowModeInfo(boolean z, Configuration newConfig) {
        this(z);
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        this.newConfig = newConfig;
    }
}
