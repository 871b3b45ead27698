/*
 * Multiplies its input by a fixed factor, so 400 times 0.5 gives 200. The swipe state uses it as
 * its positional threshold.
 */
package app.ui;

import kotlin.jvm.functions.Function1;

final class ThresholdScaler implements Function1 {
    final float factor;

    ThresholdScaler(float factor) {
        this.factor = factor;
    }

    public final Float scaleBy(float it) {
        return Float.valueOf(it * factor);
    }

    @Override
    public Object invoke(Object obj) {
        return scaleBy(((Number) obj).floatValue());
    }
}
