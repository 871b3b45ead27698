/*
 * Holds whether the activity is in picture-in-picture mode, plus the new Configuration when the
 * two-argument constructor is used; that constructor rejects a null configuration.
 */
package app.compat;

import android.content.res.Configuration;

import kotlin.jvm.internal.Intrinsics;

public final class PictureInPictureModeInfo {

    private Configuration newConfig;

    private final boolean isInPictureInPictureMode;

    public PictureInPictureModeInfo(boolean z) {
        this.isInPictureInPictureMode = z;
    }

    public PictureInPictureModeInfo(boolean z, Configuration newConfig) {
        this(z);
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        this.newConfig = newConfig;
    }
}
