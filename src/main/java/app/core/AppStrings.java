/*
 * Aliases generated string resource ids under short field names. Each value is an int id that
 * becomes localized text only through resources, such as stringResource in Compose.
 */
package app.core;

import tech.welvirix.odin.R;

/** String resources of the main screen and the info dialog. */
public final class AppStrings {
    public static final int infoTitle = R.string.info_title;
    public static final int uriImageDescription = R.string.uri_image_description;
    public static final int uriAction = R.string.uri_action;
    public static final int badgeDescription = R.string.badge_description;
    public static final int mainTitle = R.string.main_title;
    public static final int secondaryTitle = R.string.secondary_title;
    public static final int navigationDescription = R.string.navigation_description;
    public static final int toolbarDescription = R.string.toolbar_description;

    /**
     * The private constructor keeps the class constant-only.
     */
    private AppStrings() {
    }
}
