/*
 * Holds one shared composable lambda that draws the background shown behind a swipe-to-dismiss
 * row: a box that fills all available space, tinted with the theme's error-container color, with a
 * swipe icon centered inside. The lambda is built once when the class loads and is returned by
 * getSwipeBackground, so every caller gets the same instance in every composition. It takes a
 * RowScope receiver, the composer and the changed-flags integer, in that order.
 */
package app.ui;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.InteractiveComponentSizeKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;

import icons.filled.SwipeIconKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class FileInfoSingletons {
    /**
     * Entry point for callers of the getter; the lambda itself is a static field, so this instance
     * carries no state of its own.
     */
    public static final FileInfoSingletons INSTANCE = new FileInfoSingletons();
    /**
     * Built once with key -1389936237, the same key the body passes to traceEventStart, so the two
     * must change together; false is passed as the tracked flag, and the body captures nothing.
     */
    private static Function3 swipeBackground = ComposableLambdaKt.composableLambdaInstance(-1389936237, false,
            (Function3) (given0, given1, given2) -> swipeBackgroundContent((RowScope) given0, (Composer) given1, (Integer) given2));

    /**
     * Emits the box layout node by hand: start a reusable node, create it or reuse it, push
     * measure policy, composition locals, key hash and modifier, draw the icon as its child, then
     * close it with endNode.
     */
    private static final Unit swipeBackgroundContent(RowScope swipeScope, Composer composer, int changed) {
        // Fails fast, using the receiver's label, if the RowScope receiver is null.
        Intrinsics.checkNotNullParameter(swipeScope, "$this$SwipeToDismissBox");
        // The receiver's flags come first, so the mask is 0x11: changed 16 gives 16 and the body
        // may be skipped, while 17 (bit 0, the force flag, set) or 0 makes it run.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1389936237, changed, -1,
                        "tech.welvirix.odin.ui.ComposableSingletons$FileInfoKt.lambda$-1389936237.<anonymous> (FileInfo.kt:65)");
            }
            Modifier.Companion modifier = Modifier.Companion;
            // fillMaxSize is applied before the background, so the error-container tint covers the
            // whole area the box fills.
            Modifier boxModifier = ComposeBridge.background(SizeKt.fillMaxSize(modifier, 1.0F), ComposeBridge.errorContainer(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)));
            // Centers the child and passes false for propagateMinConstraints.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            // Folds the 64-bit composite key hash to an int, the type that is stored and compared
            // below.
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 constructor = node.getConstructor();
            // A node can only be emitted when an applier is present; otherwise invalidApplier is
            // called before any node work.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first composition the node is created from the constructor; on recomposition the
            // existing node is reused and only updated.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer updater = app.ui.Updater.constructorOf(composer);
            app.ui.Updater.set(updater, boxPolicy, node.getSetMeasurePolicy());
            app.ui.Updater.set(updater, locals, node.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = node.getSetCompositeKeyHash();
            // The key hash is written on insertion or when it differs from the remembered one; for
            // example, remembered 42 and current 42 skips the write.
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), keyHash)) {
                updater.updateRememberedValue(keyHash);
                updater.apply(keyHash, setCompositeKeyHash);
            }
            app.ui.Updater.set(updater, materialized, node.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // minimumInteractiveComponentSize gives the icon at least the minimum touch-target
            // size; its label comes from a fixed string resource id.
            ComposeBridge.Icon(SwipeIconKt.get(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(17039375, composer, 6), InteractiveComponentSizeKt.minimumInteractiveComponentSize(modifier), 0L, composer, 384, 8);
            // Closes the node opened by startReusableNode; each start needs exactly one endNode or
            // the node tree falls out of step.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the composer jumps past this group and keeps the nodes from the last
            // run.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function3 getSwipeBackground() {
        return swipeBackground;
    }
}
