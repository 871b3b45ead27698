/*
 * Holds the single shared composable lambda drawn inside the info dialog's action button: an icon
 * from UriActionIconKt, labelled by AppStrings.uriAction. It is created once when the class loads
 * and is reached through INSTANCE.getDialogButtonIcon().
 */
package app.ui;

import app.core.AppStrings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import icons.filled.UriActionIconKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InfoDialogSingletons {
    public static final InfoDialogSingletons INSTANCE = new InfoDialogSingletons();
    /**
     * Keyed 1611369392, the same key traceEventStart uses in the body; with no receiver, its
     * changed flags use only bits 0 and 1.
     */
    private static Function2 dialogButtonIcon = ComposableLambdaKt.composableLambdaInstance(1611369392, false,
            (Function2) (given0, given1) -> dialogButtonIconContent((Composer) given0, (Integer) given1));

    private static final Unit dialogButtonIconContent(Composer composer, int changed) {
        // changed 2 may skip, while 3 (force bit set) or 0 runs.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1611369392, changed, -1,
                        "tech.welvirix.odin.ui.ComposableSingletons$InfoDialogKt.lambda$1611369392.<anonymous> (InfoDialog.kt:88)");
            }
            // A null modifier and a zero tint are passed with the icon and its label.
            ComposeBridge.Icon(UriActionIconKt.get(Icons.INSTANCE.getDefault()), StringResources_androidKt.stringResource(AppStrings.uriAction, composer, 0), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getDialogButtonIcon() {
        return dialogButtonIcon;
    }
}
