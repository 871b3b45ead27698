/*
 * Aliases the home sheet's generated string ids under shorter field names. The values are int ids
 * to resolve through resources, not text.
 */
package app.core;

import tech.welvirix.odin.R;

/** String resources of the home sheet. */
public final class Strings {
    public static final int homeTitle = R.string.home_title;
    public static final int homeIntro = R.string.home_intro;
    public static final int homeHeading = R.string.home_heading;
    public static final int homeDetails = R.string.home_details;
    public static final int ipVersionLabel = R.string.ip_version_label;
    public static final int portLabel = R.string.port_label;
    public static final int transportLabel = R.string.transport_label;
    public static final int infoLabel = R.string.info_label;
    public static final int infoValue = R.string.info_value;

    /**
     * Private constructor: constants only, no instances.
     */
    private Strings() {
    }
}
