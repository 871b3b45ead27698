/*
 * Draws a fixed home screen with Jetpack Compose. The screen is a vertically scrolling column
 * holding a centered title, an intro paragraph, a centered heading, a details paragraph, and four
 * label/value rows. HomeView emits each layout node by hand through the Composer: it opens a node,
 * pushes measure policy, composition locals, key hash and modifier into it, emits the children,
 * then closes it with endNode. Open and close calls must stay balanced and in this order.
 * HomeViewRestart lets the runtime re-run HomeView alone when its restart scope is invalidated.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.text.TextStyle;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.MaterialTheme;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;

import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.foundation.layout.SizeKt;

import kotlin.Unit;

import app.core.Strings;

import androidx.compose.foundation.ScrollKt;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Home screen: a scrollable column with introductory texts followed by rows of label and value.
 */
public abstract class HomeViewKt {
    /**
     * Composes the whole screen into the given composer. The only input is $changed, which is
     * passed back to the runtime's skip and restart logic and not read directly. Every string
     * comes from resources or is a literal, so the output depends only on resources and the
     * current MaterialTheme.
     */
    public static final void HomeView(Composer composer, final int $changed) {
        // Opens a restart group under a fixed key. The matching endRestartGroup must run on both
        // the execute and the skip branch, or the composer's group stack would be left unbalanced.
        Composer $composer = composer.startRestartGroup(-13944906);
        // When the composer reports that nothing needs re-executing, the else branch skips to the
        // group end and keeps the previous output unchanged.
        if ($composer.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-13944906, $changed, -1, "tech.welvirix.odin.ui.HomeView (HomeView.kt:21)");
            }
            // The empty base modifier, reused as the starting point for every child modifier
            // below.
            Modifier modifier = Modifier.Companion;
            float start = ComposeBridge.dp(0);
            float top = ComposeBridge.dp(0);
            float end = ComposeBridge.dp(0);
            // Adds 32 dp of bottom padding before the scroll modifier in the chain. The scroll
            // state starts at offset 0, is remembered across recompositions, scrolling is enabled,
            // and the direction is not reversed.
            Modifier paddedModifier = ScrollKt.verticalScroll(ComposeBridge.padding(modifier, start, top, end, ComposeBridge.dp(32)), ScrollKt.rememberScrollState(0, $composer, 0, 1), true, null, false);
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical verticalArrangement = arrangement.getTop();
            Alignment.Companion alignments = Alignment.Companion;
            // The column stacks children from the top and aligns them to the start edge. Children
            // that need centering get it through fillMaxWidth plus a centered text alignment.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, alignments.getStart(), $composer, 0);
            long compositeKey = ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0);
            // Folds the 64-bit composite key into an int with Long.hashCode, which XORs the high
            // and low halves. For example, 0x0000000100000002 becomes 1 ^ 2 = 3.
            int int$iv = Long.hashCode(compositeKey);
            CompositionLocalMap columnLocals = $composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier($composer, paddedModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 columnConstructor = node.getConstructor();
            // A composer without an applier cannot create nodes, so the runtime's invalid-applier
            // error is raised before any node work starts.
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // When the composer is inserting, this is a first composition at this position and a
            // new layout node is created. Otherwise the node already in the slot table is reused.
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(columnConstructor);
            } else {
                $composer.useNode();
            }
            // The measure policy, locals, key hash and modifier must all be pushed into the node
            // before its children are emitted. The children emitted after this point up to the
            // matching endNode become the column's content.
            Composer columnUpdater = Updater.constructorOf($composer);
            Updater.set(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
            Updater.set(columnUpdater, columnLocals, node.getSetResolvedCompositionLocals());
            Function2 setColumnKeyHash = node.getSetCompositeKeyHash();
            // The key hash is written only on insertion or when it differs from the remembered
            // value. Comparing boxed Integers through areEqual keeps an unchanged hash from
            // triggering a redundant apply.
            if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), Integer.valueOf(int$iv))) {
                columnUpdater.updateRememberedValue(Integer.valueOf(int$iv));
                columnUpdater.apply(Integer.valueOf(int$iv), setColumnKeyHash);
            }
            // The modifier is applied last, using the materialized form computed before the node
            // was opened.
            Updater.set(columnUpdater, columnMaterialized, node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // Title text, stretched to the full column width so the centered alignment centers it
            // on screen, and drawn in the theme's titleLarge style.
            String title = StringResources_androidKt.stringResource(Strings.homeTitle, $composer, 0);
            MaterialTheme theme = MaterialTheme.INSTANCE;
            int themeKey = MaterialTheme.$stable;
            TextStyle titleStyle = theme.getTypography($composer, themeKey).getTitleLarge();
            ComposeBridge.Text(title, SizeKt.fillMaxWidth(modifier, 1.0f), 0, 0, null, null, null, 0, null, ComposeBridge.textAlignCenter(), 0, 0, false, 0, 0, null, titleStyle, $composer, 48, 0, 65020);
            // A Spacer has no content size, so 8 dp of padding on every side gives a 16 dp square
            // gap between the title and the intro.
            SpacerKt.Spacer(ComposeBridge.padding(modifier, ComposeBridge.dp(8)), $composer, 6);
            String intro = StringResources_androidKt.stringResource(Strings.homeIntro, $composer, 0);
            TextStyle introStyle = MaterialTheme.INSTANCE.getTypography($composer, MaterialTheme.$stable).getBodyMedium();
            // The intro paragraph uses 16 dp of padding on all sides, start-aligned text and
            // bodyMedium style.
            ComposeBridge.Text(intro, ComposeBridge.padding(modifier, ComposeBridge.dp(16)), 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, introStyle, $composer, 48, 0, 65532);
            String heading = StringResources_androidKt.stringResource(Strings.homeHeading, $composer, 0);
            TextStyle headingStyle = MaterialTheme.INSTANCE.getTypography($composer, MaterialTheme.$stable).getTitleMedium();
            // The heading repeats the title's full-width centered layout, but in titleMedium
            // style.
            ComposeBridge.Text(heading, SizeKt.fillMaxWidth(modifier, 1.0f), 0, 0, null, null, null, 0, null, ComposeBridge.textAlignCenter(), 0, 0, false, 0, 0, null, headingStyle, $composer, 48, 384, 60924);
            String details = StringResources_androidKt.stringResource(Strings.homeDetails, $composer, 0);
            TextStyle detailsStyle = MaterialTheme.INSTANCE.getTypography($composer, MaterialTheme.$stable).getBodyMedium();
            ComposeBridge.Text(details, ComposeBridge.padding(modifier, ComposeBridge.dp(16)), 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, detailsStyle, $composer, 48, 0, 65532);
            // First label/value row. Its 8 dp outer padding separates it from neighboring rows,
            // and it is emitted as a child of the still-open column.
            Modifier ipVersionModifier = ComposeBridge.padding(modifier, ComposeBridge.dp(8));
            // The row places children from the start edge with top alignment. Each child then
            // overrides the vertical alignment to center, so label and value line up even when
            // their heights differ.
            MeasurePolicy ipVersionPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignments.getTop(), $composer, 0);
            long compositeKey2 = ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0);
            int int$iv2 = Long.hashCode(compositeKey2);
            CompositionLocalMap ipVersionLocals = $composer.getCurrentCompositionLocalMap();
            Modifier ipVersionMaterialized = ComposedModifierKt.materializeModifier($composer, ipVersionModifier);
            Function0 ipVersionConstructor = node.getConstructor();
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(ipVersionConstructor);
            } else {
                $composer.useNode();
            }
            Composer ipVersionUpdater = Updater.constructorOf($composer);
            Updater.set(ipVersionUpdater, ipVersionPolicy, node.getSetMeasurePolicy());
            Updater.set(ipVersionUpdater, ipVersionLocals, node.getSetResolvedCompositionLocals());
            Function2 setIpVersionKeyHash = node.getSetCompositeKeyHash();
            if (ipVersionUpdater.getInserting() || !Intrinsics.areEqual(ipVersionUpdater.rememberedValue(), Integer.valueOf(int$iv2))) {
                ipVersionUpdater.updateRememberedValue(Integer.valueOf(int$iv2));
                ipVersionUpdater.apply(Integer.valueOf(int$iv2), setIpVersionKeyHash);
            }
            Updater.set(ipVersionUpdater, ipVersionMaterialized, node.getSetModifier());
            RowScope rowScope = RowScopeInstance.INSTANCE;
            String ipVersionLabel = StringResources_androidKt.stringResource(Strings.ipVersionLabel, $composer, 0);
            TextStyle labelStyle = MaterialTheme.INSTANCE.getTypography($composer, MaterialTheme.$stable).getBodyMedium();
            // The label gets weight 1 with fill enabled, so it takes all width left after the
            // unweighted value is measured. That pushes the value to the row's end. A 32 dp start
            // inset keeps the label off the left edge.
            ComposeBridge.Text(ipVersionLabel, ComposeBridge.padding(rowScope.align(rowScope.weight(modifier, 1.0f, true), alignments.getCenterVertically()), ComposeBridge.dp(32), ComposeBridge.dp(0), ComposeBridge.dp(0), ComposeBridge.dp(0)), 0, 0, null, null, null, 0, null, ComposeBridge.textAlignStart(), 0, 0, false, 0, 0, null, labelStyle, $composer, 0, 384, 60924);
            TextStyle valueStyle = MaterialTheme.INSTANCE.getTypography($composer, MaterialTheme.$stable).getBodyMedium();
            long colorOnSurfaceVariant = ComposeBridge.onSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme($composer, MaterialTheme.$stable));
            // The value is a fixed literal, not a resource. It is measured at its natural width,
            // end-aligned, inset 32 dp from the end edge, and tinted with the theme's
            // onSurfaceVariant color to set it apart from the label.
            ComposeBridge.Text("IPv6", ComposeBridge.padding(rowScope.align(modifier, alignments.getCenterVertically()), ComposeBridge.dp(0), ComposeBridge.dp(0), ComposeBridge.dp(32), ComposeBridge.dp(0)), colorOnSurfaceVariant, 0, null, null, null, 0, null, ComposeBridge.textAlignEnd(), 0, 0, false, 0, 0, null, valueStyle, $composer, 6, 384, 60920);
            // Closes the first row so that the next row becomes a sibling inside the column rather
            // than a child of this row.
            $composer.endNode();
            // Second row, built the same way as the first. It has its own key hash, locals and
            // materialized modifier, because each node sits at a different position in the
            // composition.
            Modifier portModifier = ComposeBridge.padding(modifier, ComposeBridge.dp(8));
            MeasurePolicy portPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignments.getTop(), $composer, 0);
            long compositeKey3 = ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0);
            int int$iv3 = Long.hashCode(compositeKey3);
            CompositionLocalMap portLocals = $composer.getCurrentCompositionLocalMap();
            Modifier portMaterialized = ComposedModifierKt.materializeModifier($composer, portModifier);
            Function0 portConstructor = node.getConstructor();
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(portConstructor);
            } else {
                $composer.useNode();
            }
            Composer portUpdater = Updater.constructorOf($composer);
            Updater.set(portUpdater, portPolicy, node.getSetMeasurePolicy());
            Updater.set(portUpdater, portLocals, node.getSetResolvedCompositionLocals());
            Function2 setPortKeyHash = node.getSetCompositeKeyHash();
            if (portUpdater.getInserting() || !Intrinsics.areEqual(portUpdater.rememberedValue(), Integer.valueOf(int$iv3))) {
                portUpdater.updateRememberedValue(Integer.valueOf(int$iv3));
                portUpdater.apply(Integer.valueOf(int$iv3), setPortKeyHash);
            }
            Updater.set(portUpdater, portMaterialized, node.getSetModifier());
            String portLabel = StringResources_androidKt.stringResource(Strings.portLabel, $composer, 0);
            TextStyle labelStyle2 = MaterialTheme.INSTANCE.getTypography($composer, MaterialTheme.$stable).getBodyMedium();
            ComposeBridge.Text(portLabel, ComposeBridge.padding(rowScope.align(rowScope.weight(modifier, 1.0f, true), alignments.getCenterVertically()), ComposeBridge.dp(32), ComposeBridge.dp(0), ComposeBridge.dp(0), ComposeBridge.dp(0)), 0, 0, null, null, null, 0, null, ComposeBridge.textAlignStart(), 0, 0, false, 0, 0, null, labelStyle2, $composer, 0, 384, 60924);
            TextStyle valueStyle2 = MaterialTheme.INSTANCE.getTypography($composer, MaterialTheme.$stable).getBodyMedium();
            long colorOnSurfaceVariant2 = ComposeBridge.onSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme($composer, MaterialTheme.$stable));
            // The value is the fixed literal 5001, laid out the same way as the other row values.
            ComposeBridge.Text("5001", ComposeBridge.padding(rowScope.align(modifier, alignments.getCenterVertically()), ComposeBridge.dp(0), ComposeBridge.dp(0), ComposeBridge.dp(32), ComposeBridge.dp(0)), colorOnSurfaceVariant2, 0, null, null, null, 0, null, ComposeBridge.textAlignEnd(), 0, 0, false, 0, 0, null, valueStyle2, $composer, 0, 384, 60920);
            $composer.endNode();
            // Third row, with the same structure as the first.
            Modifier transportModifier = ComposeBridge.padding(modifier, ComposeBridge.dp(8));
            MeasurePolicy transportPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignments.getTop(), $composer, 0);
            long compositeKey4 = ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0);
            int int$iv4 = Long.hashCode(compositeKey4);
            CompositionLocalMap transportLocals = $composer.getCurrentCompositionLocalMap();
            Modifier transportMaterialized = ComposedModifierKt.materializeModifier($composer, transportModifier);
            Function0 transportConstructor = node.getConstructor();
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(transportConstructor);
            } else {
                $composer.useNode();
            }
            Composer transportUpdater = Updater.constructorOf($composer);
            Updater.set(transportUpdater, transportPolicy, node.getSetMeasurePolicy());
            Updater.set(transportUpdater, transportLocals, node.getSetResolvedCompositionLocals());
            Function2 setTransportKeyHash = node.getSetCompositeKeyHash();
            if (transportUpdater.getInserting() || !Intrinsics.areEqual(transportUpdater.rememberedValue(), Integer.valueOf(int$iv4))) {
                transportUpdater.updateRememberedValue(Integer.valueOf(int$iv4));
                transportUpdater.apply(Integer.valueOf(int$iv4), setTransportKeyHash);
            }
            Updater.set(transportUpdater, transportMaterialized, node.getSetModifier());
            String transportLabel = StringResources_androidKt.stringResource(Strings.transportLabel, $composer, 0);
            TextStyle labelStyle3 = MaterialTheme.INSTANCE.getTypography($composer, MaterialTheme.$stable).getBodyMedium();
            ComposeBridge.Text(transportLabel, ComposeBridge.padding(rowScope.align(rowScope.weight(modifier, 1.0f, true), alignments.getCenterVertically()), ComposeBridge.dp(32), ComposeBridge.dp(0), ComposeBridge.dp(0), ComposeBridge.dp(0)), 0, 0, null, null, null, 0, null, ComposeBridge.textAlignStart(), 0, 0, false, 0, 0, null, labelStyle3, $composer, 0, 384, 60924);
            TextStyle valueStyle3 = MaterialTheme.INSTANCE.getTypography($composer, MaterialTheme.$stable).getBodyMedium();
            long colorOnSurfaceVariant3 = ComposeBridge.onSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme($composer, MaterialTheme.$stable));
            // Another fixed literal value, with end alignment and the onSurfaceVariant tint.
            ComposeBridge.Text("TCP", ComposeBridge.padding(rowScope.align(modifier, alignments.getCenterVertically()), ComposeBridge.dp(0), ComposeBridge.dp(0), ComposeBridge.dp(32), ComposeBridge.dp(0)), colorOnSurfaceVariant3, 0, null, null, null, 0, null, ComposeBridge.textAlignEnd(), 0, 0, false, 0, 0, null, valueStyle3, $composer, 6, 384, 60920);
            $composer.endNode();
            // Fourth row. Unlike the others, both its label and its value come from string
            // resources.
            Modifier infoModifier = ComposeBridge.padding(modifier, ComposeBridge.dp(8));
            MeasurePolicy infoPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignments.getTop(), $composer, 0);
            long compositeKey5 = ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0);
            int int$iv5 = Long.hashCode(compositeKey5);
            CompositionLocalMap infoLocals = $composer.getCurrentCompositionLocalMap();
            Modifier infoMaterialized = ComposedModifierKt.materializeModifier($composer, infoModifier);
            Function0 infoConstructor = node.getConstructor();
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(infoConstructor);
            } else {
                $composer.useNode();
            }
            Composer infoUpdater = Updater.constructorOf($composer);
            Updater.set(infoUpdater, infoPolicy, node.getSetMeasurePolicy());
            Updater.set(infoUpdater, infoLocals, node.getSetResolvedCompositionLocals());
            Function2 setInfoKeyHash = node.getSetCompositeKeyHash();
            if (infoUpdater.getInserting() || !Intrinsics.areEqual(infoUpdater.rememberedValue(), Integer.valueOf(int$iv5))) {
                infoUpdater.updateRememberedValue(Integer.valueOf(int$iv5));
                infoUpdater.apply(Integer.valueOf(int$iv5), setInfoKeyHash);
            }
            Updater.set(infoUpdater, infoMaterialized, node.getSetModifier());
            String infoLabel = StringResources_androidKt.stringResource(Strings.infoLabel, $composer, 0);
            TextStyle labelStyle4 = MaterialTheme.INSTANCE.getTypography($composer, MaterialTheme.$stable).getBodyMedium();
            ComposeBridge.Text(infoLabel, ComposeBridge.padding(rowScope.align(rowScope.weight(modifier, 1.0f, true), alignments.getCenterVertically()), ComposeBridge.dp(32), ComposeBridge.dp(0), ComposeBridge.dp(0), ComposeBridge.dp(0)), 0, 0, null, null, null, 0, null, ComposeBridge.textAlignStart(), 0, 0, false, 0, 0, null, labelStyle4, $composer, 0, 384, 60924);
            // The value is resolved from resources, so it can differ by locale, while the three
            // values above are hard-coded.
            String infoValue = StringResources_androidKt.stringResource(Strings.infoValue, $composer, 0);
            TextStyle valueStyle4 = MaterialTheme.INSTANCE.getTypography($composer, MaterialTheme.$stable).getBodyMedium();
            long colorOnSurfaceVariant4 = ComposeBridge.onSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme($composer, MaterialTheme.$stable));
            ComposeBridge.Text(infoValue, ComposeBridge.padding(rowScope.align(modifier, alignments.getCenterVertically()), ComposeBridge.dp(0), ComposeBridge.dp(0), ComposeBridge.dp(32), ComposeBridge.dp(0)), colorOnSurfaceVariant4, 0, null, null, null, 0, null, ComposeBridge.textAlignEnd(), 0, 0, false, 0, 0, null, valueStyle4, $composer, 0, 384, 60920);
            // Closes the fourth row.
            $composer.endNode();
            // Closes the column opened at the top. Anything emitted after this point is no longer
            // part of the scrolling column.
            $composer.endNode();
            // Emitted after the column is closed, so this spacer is a sibling of the column in the
            // caller's layout. Its 32 dp padding on every side makes it a 64 dp square.
            SpacerKt.Spacer(ComposeBridge.padding(modifier, ComposeBridge.dp(32)), $composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // The skip path: the composer moves past this group's stored content without emitting
            // anything new.
            $composer.skipToGroupEnd();
        }
        // endRestartGroup returns a scope only when this group needs to be restartable. A null
        // result means no restart lambda is registered.
        ScopeUpdateScope scopeUpdate = $composer.endRestartGroup();
        if (scopeUpdate != null) {
            // Registers how to re-run this function alone on invalidation. The lambda captures the
            // original $changed and unboxes the runtime-supplied Integer for HomeViewRestart.
            scopeUpdate.updateScope((nextComposer, nextChanged) -> HomeViewRestart($changed, (Composer) nextComposer, (Integer) nextChanged));
        }
    }

    private static final Unit HomeViewRestart(int changed, Composer nextComposer, int it) {
        // Re-enters HomeView with the new composer, passing the original flags with the lowest bit
        // set through updateChangedFlags. The extra int argument is ignored.
        HomeView(nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
