/*
 * Holds nine shared composable lambdas for a main screen, each built once when the class loads and
 * returned by its own getter. They cover the title and secondary texts from AppStrings; the
 * navigation, uri-action, secondary and toolbar icons; two icons meant to sit inside a BadgedBox;
 * and a bottom-sheet body that calls HomeViewKt.HomeView. Six take only a composer and changed
 * flags, the two badged icons take a BoxScope receiver first, and the sheet body takes a
 * ColumnScope receiver. Every body follows the same path: decide from the flags whether to run,
 * start a trace section if tracing is on, emit its single child, end the trace, or else skip to
 * the group end.
 */
package app.ui;

import app.core.AppIcons;
import app.core.AppStrings;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material.icons.Icons;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import icons.filled.UriActionIconKt;
import icons.outlined.NavigationIconKt;
import icons.outlined.SecondaryIconKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class MainViewSingletons {
    /**
     * Entry point for the getters; all the lambdas are static, so the instance holds no state.
     */
    public static final MainViewSingletons INSTANCE = new MainViewSingletons();
    /**
     * Each key below is also passed to traceEventStart in the matching body, so the two must
     * change together; every lambda is built with false as its tracked flag.
     */
    private static Function2 titleText = ComposableLambdaKt.composableLambdaInstance(1826225338, false,
            (Function2) (given0, given1) -> titleTextContent((Composer) given0, (Integer) given1));
    private static Function2 navigationIcon = ComposableLambdaKt.composableLambdaInstance(-170824965, false,
            (Function2) (given0, given1) -> navigationIconContent((Composer) given0, (Integer) given1));
    private static Function2 uriActionIcon = ComposableLambdaKt.composableLambdaInstance(703839564, false,
            (Function2) (given0, given1) -> uriActionIconContent((Composer) given0, (Integer) given1));
    private static Function2 secondaryIcon = ComposableLambdaKt.composableLambdaInstance(1481558979, false,
            (Function2) (given0, given1) -> secondaryIconContent((Composer) given0, (Integer) given1));
    private static Function2 secondaryText = ComposableLambdaKt.composableLambdaInstance(-1670960828, false,
            (Function2) (given0, given1) -> secondaryTextContent((Composer) given0, (Integer) given1));
    /**
     * A Function3 because its body receives a BoxScope receiver before the composer and flags.
     */
    private static Function3 firstBadgedIcon = ComposableLambdaKt.composableLambdaInstance(-649966293, false,
            (Function3) (given0, given1, given2) -> firstBadgedIconContent((BoxScope) given0, (Composer) given1, (Integer) given2));
    private static Function3 secondBadgedIcon = ComposableLambdaKt.composableLambdaInstance(1674884500, false,
            (Function3) (given0, given1, given2) -> secondBadgedIconContent((BoxScope) given0, (Composer) given1, (Integer) given2));
    private static Function2 toolbarIcon = ComposableLambdaKt.composableLambdaInstance(-1893991411, false,
            (Function2) (given0, given1) -> toolbarIconContent((Composer) given0, (Integer) given1));
    /**
     * Receives a ColumnScope receiver; its body delegates everything to HomeView.
     */
    private static Function3 bottomSheetContent = ComposableLambdaKt.composableLambdaInstance(-992749271, false,
            (Function3) (given0, given1, given2) -> bottomSheetBody((ColumnScope) given0, (Composer) given1, (Integer) given2));

    /**
     * Null-checks the ColumnScope receiver, then renders HomeView, passing 0 as its changed flags.
     */
    private static final Unit bottomSheetBody(ColumnScope sheetScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(sheetScope, "$this$ModalBottomSheet");
        // Receiver lambdas use mask 0x11: changed 16 may skip, while 17 runs because bit 0 forces
        // it.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-992749271, changed, -1,
                        "tech.welvirix.odin.ui.ComposableSingletons$MainViewKt.lambda$-992749271.<anonymous> (MainView.kt:271)");
            }
            HomeViewKt.HomeView(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, HomeView is not called and the nodes from the last run stay.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the outlined secondary icon, labelled by the same fixed string resource id that the
     * swipe background and the first badge icon use.
     */
    private static final Unit secondaryIconContent(Composer composer, int changed) {
        // No receiver, so only bits 0 and 1 count: changed 2 may skip, 3 runs.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1481558979, changed, -1,
                        "tech.welvirix.odin.ui.ComposableSingletons$MainViewKt.lambda$1481558979.<anonymous> (MainView.kt:138)");
            }
            ComposeBridge.Icon(SecondaryIconKt.get(Icons.Outlined.INSTANCE), StringResources_androidKt.stringResource(17039375, composer, 6), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the second badge icon from drawable AppIcons.secondBadgeIcon via painterResource,
     * labelled by AppStrings.badgeDescription.
     */
    private static final Unit secondBadgedIconContent(BoxScope badgedBoxScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(badgedBoxScope, "$this$BadgedBox");
        // Same 0x11 receiver mask as the other BoxScope lambda.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1674884500, changed, -1,
                        "tech.welvirix.odin.ui.ComposableSingletons$MainViewKt.lambda$1674884500.<anonymous> (MainView.kt:185)");
            }
            ComposeBridge.Icon(PainterResources_androidKt.painterResource(AppIcons.secondBadgeIcon, composer, 0), StringResources_androidKt.stringResource(AppStrings.badgeDescription, composer, 0), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Shows the text of AppStrings.mainTitle, passing null for the modifier and for the style.
     */
    private static final Unit titleTextContent(Composer composer, int changed) {
        // changed 2 may skip; 3 or 0 runs.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1826225338, changed, -1,
                        "tech.welvirix.odin.ui.ComposableSingletons$MainViewKt.lambda$1826225338.<anonymous> (MainView.kt:112)");
            }
            ComposeBridge.Text(StringResources_androidKt.stringResource(AppStrings.mainTitle, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 0, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same icon and label as the info dialog's button icon, but a separate instance under its own
     * key.
     */
    private static final Unit uriActionIconContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(703839564, changed, -1,
                        "tech.welvirix.odin.ui.ComposableSingletons$MainViewKt.lambda$703839564.<anonymous> (MainView.kt:130)");
            }
            ComposeBridge.Icon(UriActionIconKt.get(Icons.INSTANCE.getDefault()), StringResources_androidKt.stringResource(AppStrings.uriAction, composer, 0), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Shows the text of AppStrings.secondaryTitle, passing the same arguments as the title text.
     */
    private static final Unit secondaryTextContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1670960828, changed, -1,
                        "tech.welvirix.odin.ui.ComposableSingletons$MainViewKt.lambda$-1670960828.<anonymous> (MainView.kt:148)");
            }
            ComposeBridge.Text(StringResources_androidKt.stringResource(AppStrings.secondaryTitle, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 0, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the outlined navigation icon, labelled by AppStrings.navigationDescription.
     */
    private static final Unit navigationIconContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-170824965, changed, -1,
                        "tech.welvirix.odin.ui.ComposableSingletons$MainViewKt.lambda$-170824965.<anonymous> (MainView.kt:118)");
            }
            ComposeBridge.Icon(NavigationIconKt.get(Icons.Outlined.INSTANCE), StringResources_androidKt.stringResource(AppStrings.navigationDescription, composer, 0), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the toolbar icon from drawable AppIcons.toolbarIcon, labelled by
     * AppStrings.toolbarDescription.
     */
    private static final Unit toolbarIconContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1893991411, changed, -1,
                        "tech.welvirix.odin.ui.ComposableSingletons$MainViewKt.lambda$-1893991411.<anonymous> (MainView.kt:213)");
            }
            ComposeBridge.Icon(PainterResources_androidKt.painterResource(AppIcons.toolbarIcon, composer, 0), StringResources_androidKt.stringResource(AppStrings.toolbarDescription, composer, 0), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the first badge icon from drawable AppIcons.firstBadgeIcon, labelled by the fixed
     * string resource id rather than an AppStrings entry.
     */
    private static final Unit firstBadgedIconContent(BoxScope badgedBoxScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(badgedBoxScope, "$this$BadgedBox");
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-649966293, changed, -1,
                        "tech.welvirix.odin.ui.ComposableSingletons$MainViewKt.lambda$-649966293.<anonymous> (MainView.kt:171)");
            }
            ComposeBridge.Icon(PainterResources_androidKt.painterResource(AppIcons.firstBadgeIcon, composer, 0), StringResources_androidKt.stringResource(17039375, composer, 6), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Each getter returns the static field itself, so every caller shares one lambda instance per
     * slot.
     */
    public final Function2 getSecondaryText() {
        return secondaryText;
    }

    public final Function2 getNavigationIcon() {
        return navigationIcon;
    }

    public final Function2 getToolbarIcon() {
        return toolbarIcon;
    }

    /**
     * The returned lambda expects a BoxScope as its first argument.
     */
    public final Function3 getFirstBadgedIcon() {
        return firstBadgedIcon;
    }

    /**
     * The returned lambda expects a ColumnScope as its first argument.
     */
    public final Function3 getBottomSheetContent() {
        return bottomSheetContent;
    }

    public final Function2 getSecondaryIcon() {
        return secondaryIcon;
    }

    /**
     * Like the first badged icon, this one expects a BoxScope first.
     */
    public final Function3 getSecondBadgedIcon() {
        return secondBadgedIcon;
    }

    public final Function2 getTitleText() {
        return titleText;
    }

    public final Function2 getUriActionIcon() {
        return uriActionIcon;
    }
}
