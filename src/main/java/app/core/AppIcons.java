package app.core;

import tech.welvirix.odin.R;

/** Drawable resources of the main screen's top bar. */
public final class AppIcons {
    public static final int firstBadgeIcon = R.drawable.first_badge_icon;
    public static final int secondBadgeIcon = R.drawable.second_badge_icon;
    public static final int toolbarIcon = R.drawable.toolbar_icon;

    /**
     * Holds constants only and is never instantiated.
     */
    private AppIcons() {
    }
}
