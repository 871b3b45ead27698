/*
 * Returns null for every item, so all rows in the list share one content type.
 */
package app.ui;

import kotlin.jvm.functions.Function1;

public final class NullContentType implements Function1 {
    public static final NullContentType INSTANCE = new NullContentType();

    @Override
    public final Void invoke(Object item) {
        return null;
    }
}
