/*
 * Shows a modal dialog about one uri: a card holding a title, an image painted from the uri, the
 * uri text, and a button that dismisses the dialog and then passes the uri and the open callback
 * to AppContainer's shareByEmail. InfoDialog reads the change flags to decide whether to run,
 * picks a remembered no-op when onOpen is defaulted, and hands BasicAlertDialog a remembered
 * dismiss lambda plus dialogContent. dialogContent wraps cardContent in an elevated Card, and
 * cardContent emits its column and row nodes by hand. When the group ends, restartInfoDialog is
 * registered so that recomposition re-enters InfoDialog with the same arguments.
 */
package app.ui;

import app.core.AppContainer;
import app.core.AppStrings;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.AlertDialogKt;
import androidx.compose.material3.CardDefaults;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.FloatingActionButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.Dp;

import image.AsyncPainter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public abstract class InfoDialogKt {
    /**
     * The changed integer holds per-parameter state bits (uri in bits 1-2, onDismissRequest in
     * bits 4-5, onOpen in bits 7-8) and bit 0 as the force flag. Bit 2 of defaults (value 4) means
     * onOpen was omitted. Any parameter whose bits arrive as zero is compared here and marked as
     * either same or changed.
     */
    public static final void InfoDialog(String uri, Function0 onDismissRequest, Function1 onOpen, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(onDismissRequest, "onDismissRequest");
        Composer restartGroup = composer.startRestartGroup(-369433252);
        if ((changed & 6) == 0) {
            // The caller gave no state for uri, so it is compared with the slot: 4 when it
            // changed, 2 when it is equal. The result is ORed with changed so the other bits are
            // kept.
            dirty = (restartGroup.changed(uri) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartGroup.changedInstance(onDismissRequest) ? 32 : 16;
        }
        int onOpenDefault = defaults & 4;
        if (onOpenDefault != 0) {
            // A defaulted onOpen gets both bits set (0x180). Masking with 0x93 leaves 0x80, the
            // same value an unchanged argument gives, so a defaulted onOpen never forces a rerun.
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= restartGroup.changedInstance(onOpen) ? 256 : 128;
        }
        Function1 onOpenHandler;
        // The body is skipped only when all three parameters are known to be unchanged and the
        // force bit is clear. For example, uri 2 + onOpenDismiss 16 + onOpen 128 gives dirty 146,
        // and 146 & 0x93 = 146, so the body may skip. If uri changed, dirty is 148, 148 & 0x93 =
        // 144, and the body runs.
        if (restartGroup.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (onOpenDefault != 0) {
                // Without a handler the opened uri is ignored
                Object defaultHandler = restartGroup.rememberedValue();
                // The no-op is stored on first composition, so later compositions get the same
                // function instance back.
                if (defaultHandler == Composer.Companion.getEmpty()) {
                    defaultHandler = (Function1) given0 -> ignoreOpen((String) given0);
                    restartGroup.updateRememberedValue(defaultHandler);
                }
                onOpenHandler = (Function1) defaultHandler;
            } else {
                onOpenHandler = onOpen;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-369433252, dirty, -1, "tech.welvirix.odin.ui.InfoDialog (InfoDialog.kt:37)");
            }
            // Exactly 32 means onDismissRequest is known to have changed; the same-value flag 16
            // keeps the remembered wrapper.
            boolean dismissChanged = (dirty & 0x70) == 32;
            Object onDismiss = restartGroup.rememberedValue();
            // The wrapper is rebuilt on first composition or when the callback changed, so the
            // dialog always calls the current onDismissRequest.
            if (dismissChanged || onDismiss == Composer.Companion.getEmpty()) {
                onDismiss = (Function0) () -> dismiss(onDismissRequest);
                restartGroup.updateRememberedValue(onDismiss);
            }
            // Copied into a local that is assigned only once so the lambda can capture it;
            // onOpenHandler is assigned on two branches, so it cannot be captured directly.
            Function1 contentOnOpen = onOpenHandler;
            // The content lambda is remembered under key 18610018 and captures uri, the raw
            // onDismissRequest and the resolved handler, not the remembered wrapper.
            AlertDialogKt.BasicAlertDialog((Function0) onDismiss, null, null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(18610018, true,
                    (Function2) (given0, given1) -> dialogContent(uri, onDismissRequest, contentOnOpen, (Composer) given0, (Integer) given1), restartGroup, 54),
                    restartGroup, 3072, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartGroup.skipToGroupEnd();
            // When skipped, onOpen is kept exactly as given, which may be null when defaulted; the
            // restart passes defaults again, so the no-op is resolved on the run that executes.
            onOpenHandler = onOpen;
        }
        // A null scope means there is no restart hook to register.
        ScopeUpdateScope scope = restartGroup.endRestartGroup();
        if (scope != null) {
            // Same single-assignment copy as for the content lambda, so the restart lambda can
            // capture it.
            Function1 restartOnOpen = onOpenHandler;
            scope.updateScope((given0, given1) -> restartInfoDialog(uri, onDismissRequest, restartOnOpen, changed, defaults, (Composer) given0, (Integer) given1));
        }
    }

    /**
     * The default onOpen: it null-checks its argument and does nothing else.
     */
    private static final Unit ignoreOpen(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }

    private static final Unit restartInfoDialog(String uri, Function0 onDismissRequest, Function1 onOpen, int changed, int defaults, Composer composer, int force) {
        // Setting bit 0 on the original changed flags, passed through updateChangedFlags, forces
        // the restarted call to run. defaults is passed unchanged, so a defaulted onOpen stays
        // defaulted.
        InfoDialog(uri, onDismissRequest, onOpen, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Forwards the dialog's dismiss request to the caller's callback, unchanged.
     */
    private static final Unit dismiss(Function0 onDismissRequest) {
        onDismissRequest.invoke();
        return Unit.INSTANCE;
    }

    private static final Unit dialogContent(String uri, Function0 onDismissRequest, Function1 onOpen, Composer composer, int changed) {
        // This lambda has no receiver, so only bits 0 and 1 count: changed 2 may skip, while 3 or
        // 0 runs.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(18610018, changed, -1, "tech.welvirix.odin.ui.InfoDialog.<anonymous> (InfoDialog.kt:40)");
            }
            // The card has 6 dp of elevation; its body is remembered under key -1639653676 and
            // captures the three values again each time this runs.
            CardKt.Card(null, null, null, ComposeBridge.cardElevation(ComposeBridge.dp(6), composer, 0), null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-1639653676, true,
                    (Function3) (given0, given1, given2) -> cardContent(uri, onDismissRequest, onOpen, (ColumnScope) given0, (Composer) given1,
                    (Integer) given2), composer, 54), composer, 196608, 23);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds, by hand, a column (8 dp padding, vertical scroll) containing a spacer, a centered
     * title, a spacer, the image, a row with the uri text and a button, and a final spacer. Each
     * layout node opens with startReusableNode and closes with endNode, so the two endNode calls
     * below must stay paired, in nesting order, with the two starts.
     */
    private static final Unit cardContent(String uri, Function0 onDismissRequest, Function1 onOpen, ColumnScope cardScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
        // The receiver's flags come first, so the mask is 0x11, as in the other scoped lambdas: 16
        // may skip, 17 runs.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1639653676, changed, -1, "tech.welvirix.odin.ui.InfoDialog.<anonymous>.<anonymous> (InfoDialog.kt:45)");
            }
            Modifier.Companion modifier = Modifier.Companion;
            // One spacing value serves the column padding, every spacer, the row and the button,
            // so changing it moves them all.
            float spacing = 8;
            // Padding is applied before verticalScroll, so it sits outside the scrolling area; the
            // scroll state is remembered starting at 0, so the scroll position survives
            // recomposition.
            Modifier columnModifier = ScrollKt.verticalScroll(ComposeBridge.padding(modifier, ComposeBridge.dp(spacing)), ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false);
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical top = arrangement.getTop();
            Alignment.Companion alignment = Alignment.Companion;
            // Children stack from the top and align to the start edge.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, alignment.getStart(), composer, 0);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 columnConstructor = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Opens the column node; its closing endNode comes after the last spacer.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnConstructor);
            } else {
                composer.useNode();
            }
            Composer columnUpdater = app.ui.Updater.constructorOf(composer);
            app.ui.Updater.set(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
            app.ui.Updater.set(columnUpdater, columnLocals, node.getSetResolvedCompositionLocals());
            Function2 setColumnKeyHash = node.getSetCompositeKeyHash();
            // Same rule as for every node: the key hash is written only on insertion or when it
            // changed.
            if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnKeyHash)) {
                columnUpdater.updateRememberedValue(columnKeyHash);
                columnUpdater.apply(columnKeyHash, setColumnKeyHash);
            }
            app.ui.Updater.set(columnUpdater, columnMaterialized, node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            SpacerKt.Spacer(ComposeBridge.padding(modifier, ComposeBridge.dp(spacing)), composer, 6);
            String title = StringResources_androidKt.stringResource(AppStrings.infoTitle, composer, 0);
            MaterialTheme theme = MaterialTheme.INSTANCE;
            int themeStable = MaterialTheme.$stable;
            TextStyle titleStyle = theme.getTypography(composer, themeStable).getTitleLarge();
            TextAlign.Companion textAlign = TextAlign.Companion;
            // The title spans the full width, so centered alignment places it in the middle of the
            // card.
            TextAlign titleAlign = ComposeBridge.textAlignCenter();
            ComposeBridge.Text(title, SizeKt.fillMaxWidth(modifier, 1.0F), 0L, 0L, null, null, null, 0L, null, titleAlign, 0L, 0, false, 0, 0,
                    null, titleStyle, composer, 48, 0, 65020);
            SpacerKt.Spacer(ComposeBridge.padding(modifier, ComposeBridge.dp(spacing)), composer, 6);
            // The painter comes from AsyncPainter.rememberPainter for the uri. The image fills the
            // width inside a 16 dp inset, and its description comes from
            // AppStrings.uriImageDescription.
            ImageKt.Image(AsyncPainter.rememberPainter(uri, null, null, null, null, false, composer, 0, 62), StringResources_androidKt.stringResource(AppStrings.uriImageDescription, composer, 0),
                    SizeKt.fillMaxWidth(ComposeBridge.padding(modifier, ComposeBridge.dp(16)), 1.0F), null, null, 0.0F, null, composer, 384, 120);
            Modifier rowModifier = ComposeBridge.padding(modifier, ComposeBridge.dp(spacing));
            // SpaceBetween pushes the uri text and the button to opposite ends, both vertically
            // centered.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getSpaceBetween(), alignment.getCenterVertically(), composer, 54);
            int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            Function0 rowConstructor = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Opens the row node, nested inside the column.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowConstructor);
            } else {
                composer.useNode();
            }
            Composer rowUpdater = app.ui.Updater.constructorOf(composer);
            app.ui.Updater.set(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
            app.ui.Updater.set(rowUpdater, rowLocals, node.getSetResolvedCompositionLocals());
            Function2 setRowKeyHash = node.getSetCompositeKeyHash();
            if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowKeyHash)) {
                rowUpdater.updateRememberedValue(rowKeyHash);
                rowUpdater.apply(rowKeyHash, setRowKeyHash);
            }
            app.ui.Updater.set(rowUpdater, rowMaterialized, node.getSetModifier());
            RowScope rowScope = RowScopeInstance.INSTANCE;
            TextStyle uriStyle = theme.getTypography(composer, themeStable).getBodySmall();
            TextAlign uriAlign = ComposeBridge.textAlignStart();
            // Weight 1 with fill true gives the uri text all the width the button leaves, so the
            // button keeps its own width.
            ComposeBridge.Text(uri, rowScope.weight(modifier, 1.0F, true), 0L, 0L, null, null, null, 0L, null, uriAlign, 0L, 0, true, 0, 0, null,
                    uriStyle, composer, 0, 384, 60924);
            Modifier buttonModifier = ComposeBridge.padding(modifier, ComposeBridge.dp(spacing));
            // Uses | rather than || so all three changed calls run on every composition; each one
            // reads and writes its own slot, and short-circuiting would shift the slots read after
            // it.
            boolean invalid = composer.changed(onDismissRequest) | composer.changed(uri) | composer.changed(onOpen);
            Object onClick = composer.rememberedValue();
            if (invalid || onClick == Composer.Companion.getEmpty()) {
                // Rebuilt when any captured value changed, so a click always uses the current uri
                // and callbacks.
                onClick = (Function0) () -> openUri(onDismissRequest, uri, onOpen);
                composer.updateRememberedValue(onClick);
            }
            // The button's icon is the shared lambda from InfoDialogSingletons, so no new lambda
            // is created per composition.
            ComposeBridge.FloatingActionButton((Function0) onClick, buttonModifier, null, 0L, 0L, null, null, InfoDialogSingletons.INSTANCE.getDialogButtonIcon(), composer, 12582960, 124);
            // Closes the row; the spacer that follows belongs to the column.
            composer.endNode();
            SpacerKt.Spacer(ComposeBridge.padding(modifier, ComposeBridge.dp(spacing)), composer, 6);
            // Closes the column node opened above.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Dismisses first, then hands the uri and onOpen to the app container's shareByEmail; when
     * onOpen is called, and with what, is up to that method.
     */
    private static final Unit openUri(Function0 onDismissRequest, String uri, Function1 onOpen) {
        onDismissRequest.invoke();
        AppContainer.getInstance().shareByEmail(uri, onOpen);
        return Unit.INSTANCE;
    }
}
