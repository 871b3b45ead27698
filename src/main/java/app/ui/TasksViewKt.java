/*
 * Draws the task list screen and handles its buttons. TasksView collects the view model's history
 * flow into state, starting from an empty list, and hands it to a Scaffold. The Scaffold's
 * floating button refreshes the app container and clears the model's tasks. TasksContent places a
 * LazyColumn inside the scaffold padding, and taskListContent fills it with one keyed,
 * swipe-dismissable row per task, using a dismiss threshold of 0.5. TaskItem draws each row as an
 * icon with an optional progress ring, the task name, and either an action button that cancels or
 * retries the task or an empty spacer for finished tasks.
 */
package app.ui;

import app.core.AppContainer;
import model.Task;
import app.main.MainViewModel;
import app.main.TaskIcons;
import android.net.Uri;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import androidx.compose.material.icons.Icons;

import androidx.compose.material3.FloatingActionButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.InteractiveComponentSizeKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.material3.TextKt;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.DpKt;

import iconpack.IdleIconKt;
import iconset.ActiveIconKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class TasksViewKt {

    /**
     * Reads the current list out of the collected state. Reading it inside a composable scope
     * subscribes that scope to later list changes.
     */
    private static final List tasksOf(State model) {
        return (List) model.getValue();
    }

    /**
     * Content of the floating action button; the change flags skip it only when changed masked
     * with 3 equals 2. The click lambda is remembered and rebuilt only when the view model
     * instance changes, so it never keeps pointing at an old model.
     */
    private static final Unit RetryButton(final MainViewModel stateModel, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1095441738, changed, -1, "tech.welvirix.odin.ui.TasksView.<anonymous> (TasksView.kt:62)");
            }
            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
            int themeStable = MaterialTheme.$stable;
            // Colors are read from the current theme on every run, so the button follows theme
            // changes.
            long containerColor = ComposeBridge.primary(materialTheme.getColorScheme(composer, themeStable));
            long contentColor = ComposeBridge.onPrimary(materialTheme.getColorScheme(composer, themeStable));
            Modifier modifierPadding = ComposeBridge.padding(Modifier.Companion, DpKt.getDp(8));
            boolean modelChanged = composer.changed(stateModel);
            Object onClick = composer.rememberedValue();
            if (modelChanged || onClick == Composer.Companion.getEmpty()) {
                onClick = new Function0() {
                    public final Object invoke() {
                        return TasksViewKt.retry(stateModel);
                    }
                };
                composer.updateRememberedValue(onClick);
            }
            ComposeBridge.FloatingActionButton((Function0) onClick, modifierPadding, null, containerColor, contentColor, null, null, TasksViewSingletons.INSTANCE.getFabContent(), composer, 12582960, 100);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Refreshes through the app container before clearing the model's tasks. Neither call takes a
     * task, so the button acts on the whole list.
     */
    private static final Unit retry(MainViewModel stateModel) {
        AppContainer.getInstance().refresh();
        stateModel.clearTasks();
        return Unit.INSTANCE;
    }

    /**
     * Draws one task row. A caller may omit onValueChange by setting bit 4 in defaults, and a
     * remembered no-op callback is then used. The model and the task must be non-null.
     */
    public static final void TaskItem(final MainViewModel stateModel, final Task task, Function1 onValueChange, Composer parentComposer, final int changed, final int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(stateModel, "stateModel");
        Intrinsics.checkNotNullParameter(task, "task");
        Composer composer = parentComposer.startRestartGroup(-962709709);
        // Each parameter owns a slot of change bits: the model uses 2/4, the task 16/32 and the
        // callback 128/256. When the caller leaves a slot empty, the composer is asked, and the
        // higher value means changed.
        if ((changed & 6) == 0) {
            dirty |= composer.changed(stateModel) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changedInstance(task) ? 32 : 16;
        }
        Function1 valueCallback = onValueChange;
        // An omitted callback marks its slot as 384, which never equals 256, so the default never
        // counts as a changed callback below.
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= composer.changed(onValueChange) ? 256 : 128;
        }
        // Skips when dirty masked with 147 is 146: model same (2), task same (16), callback same
        // (128), and no forced run. For example, a changed task gives 162, which masks to 130, so
        // the row runs.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if ((defaults & 4) != 0) {
                // The default callback is remembered, so later runs reuse one no-op instance.
                Object defaultCallback = composer.rememberedValue();
                if (defaultCallback == Composer.Companion.getEmpty()) {
                    defaultCallback = new Function1() {
                        public final Object invoke(Object obj) {
                            return TasksViewKt.ignoreChange((String) obj);
                        }
                    };
                    composer.updateRememberedValue(defaultCallback);
                }
                valueCallback = (Function1) defaultCallback;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-962709709, dirty, -1, "tech.welvirix.odin.ui.TaskItem (TasksView.kt:150)");
            }
            Modifier.Companion base = Modifier.Companion;
            Modifier modifierFillMaxWidth = SizeKt.fillMaxWidth(base, 1.0f);
            // Rows are clickable only for finished tasks. A click hands the task and the callback
            // to the model's processTask.
            boolean clickEnabled = task.getFinished();
            boolean modelChanged = composer.changed(stateModel);
            int taskBits = dirty & 112;
            // The click lambda is rebuilt when the callback slot reads 256, the model changed, or
            // the task slot reads 32. This way it never captures an outdated model, task or
            // callback.
            boolean invalidClick = (dirty & 896) == 256 | (modelChanged | taskBits == 32);
            Object onClick = composer.rememberedValue();
            if (invalidClick || onClick == Composer.Companion.getEmpty()) {
                final Function1 clickCallback = valueCallback;
                onClick = new Function0() {
                    public final Object invoke() {
                        return TasksViewKt.openTask(stateModel, task, clickCallback);
                    }
                };
                composer.updateRememberedValue(onClick);
            }
            Modifier modifierClickable = ComposeBridge.clickable(modifierFillMaxWidth, clickEnabled, (Function0) onClick);
            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
            int themeStable = MaterialTheme.$stable;
            Modifier modifierBackground = ComposeBridge.background(modifierClickable, ComposeBridge.surfaceContainer(materialTheme.getColorScheme(composer, themeStable)));
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical top = arrangement.getTop();
            Alignment.Companion companion = Alignment.Companion;
            MeasurePolicy measurePolicyColumn = ColumnKt.columnMeasurePolicy(top, companion.getStart(), composer, 0);
            // The column, row and box below are each emitted the same way. Each begins a reusable
            // node, creates it on first insertion or reuses it otherwise, and then pushes in the
            // measure policy, composition locals, composite key hash and materialized modifier.
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, modifierBackground);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 columnFactory = uiNode.getConstructor();
            // Emitting UI nodes needs an Applier; without one, the composer reports an invalid
            // applier.
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnFactory);
            } else {
                composer.useNode();
            }
            Composer columnUpdater = Updater.constructorOf(composer);
            Updater.set(columnUpdater, measurePolicyColumn, uiNode.getSetMeasurePolicy());
            Updater.set(columnUpdater, columnLocalMap, uiNode.getSetResolvedCompositionLocals());
            Function2 columnKeyHashBlock = uiNode.getSetCompositeKeyHash();
            // The key hash is written only on insertion or when it differs from the remembered
            // one, which avoids a node update on every recomposition.
            if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), Integer.valueOf(columnKeyHash))) {
                columnUpdater.updateRememberedValue(Integer.valueOf(columnKeyHash));
                columnUpdater.apply(Integer.valueOf(columnKeyHash), columnKeyHashBlock);
            }
            Updater.set(columnUpdater, columnModifier, uiNode.getSetModifier());
            // Scope of the enclosing column; not referenced further.
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // A spacing of 8 dp pads the row and offsets the name from the icon box.
            float spacing = 8;
            Modifier modifierRow = SizeKt.fillMaxWidth(ComposeBridge.padding(base, DpKt.getDp(spacing)), 1.0f);
            MeasurePolicy measurePolicyRow = RowKt.rowMeasurePolicy(arrangement.getStart(), companion.getTop(), composer, 0);
            int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, modifierRow);
            Function0 rowFactory = uiNode.getConstructor();
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowFactory);
            } else {
                composer.useNode();
            }
            Composer rowUpdater = Updater.constructorOf(composer);
            Updater.set(rowUpdater, measurePolicyRow, uiNode.getSetMeasurePolicy());
            Updater.set(rowUpdater, rowLocalMap, uiNode.getSetResolvedCompositionLocals());
            Function2 rowKeyHashBlock = uiNode.getSetCompositeKeyHash();
            if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), Integer.valueOf(rowKeyHash))) {
                rowUpdater.updateRememberedValue(Integer.valueOf(rowKeyHash));
                rowUpdater.apply(Integer.valueOf(rowKeyHash), rowKeyHashBlock);
            }
            Updater.set(rowUpdater, rowModifier, uiNode.getSetModifier());
            RowScope rowScope = RowScopeInstance.INSTANCE;
            Alignment center = companion.getCenter();
            // A 48 dp square with 30 dp rounded corners, filled with the secondary container
            // color. The 24 dp icon and any progress ring are centered in it.
            Modifier modifierCircle = ComposeBridge.size(ComposeBridge.background(base, ComposeBridge.secondaryContainer(materialTheme.getColorScheme(composer, themeStable)), RoundedCornerShapeKt.RoundedCornerShape(DpKt.getDp(30))), DpKt.getDp(48));
            MeasurePolicy measurePolicyBox = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
            int boxKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap boxLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, modifierCircle);
            Function0 boxFactory = uiNode.getConstructor();
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(boxFactory);
            } else {
                composer.useNode();
            }
            Composer boxUpdater = Updater.constructorOf(composer);
            Updater.set(boxUpdater, measurePolicyBox, uiNode.getSetMeasurePolicy());
            Updater.set(boxUpdater, boxLocalMap, uiNode.getSetResolvedCompositionLocals());
            Function2 boxKeyHashBlock = uiNode.getSetCompositeKeyHash();
            if (boxUpdater.getInserting() || !Intrinsics.areEqual(boxUpdater.rememberedValue(), Integer.valueOf(boxKeyHash))) {
                boxUpdater.updateRememberedValue(Integer.valueOf(boxKeyHash));
                boxUpdater.apply(Integer.valueOf(boxKeyHash), boxKeyHashBlock);
            }
            Updater.set(boxUpdater, boxModifier, uiNode.getSetModifier());
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            // The icon is chosen by TaskIcons from the task's MIME type.
            ComposeBridge.Icon(TaskIcons.iconFor(task.getMimeType()), StringResources_androidKt.stringResource(17039375, composer, 6), ComposeBridge.size(base, DpKt.getDp(24)), ComposeBridge.primary(materialTheme.getColorScheme(composer, themeStable)), composer, 384, 0);
            // Three cases for the ring: an active task with progress above 0 shows a determinate
            // ring, an active task at 0 or below shows an indeterminate one, and an inactive task
            // shows none. Each path opens a replace group, so the slot table stays consistent when
            // a task switches between cases. The group opened on either path is closed right after
            // the branch.
            if (task.getActive()) {
                composer.startReplaceGroup(-976399876);
                if (task.getProgress() > 0.0f) {
                    composer.startReplaceGroup(-976364195);
                    float track = DpKt.getDp(2);
                    Modifier modifierAlign = boxScope.align(base, companion.getCenter());
                    boolean taskChanged = taskBits == 32;
                    // Progress is passed as a remembered lambda that reads the task when called.
                    // It is rebuilt only when the task slot reads 32.
                    Object progress = composer.rememberedValue();
                    if (taskChanged || progress == Composer.Companion.getEmpty()) {
                        progress = new Function0() {
                            public final Object invoke() {
                                return TasksViewKt.progressOf(task);
                            }
                        };
                        composer.updateRememberedValue(progress);
                    }
                    ComposeBridge.CircularProgressIndicator((Function0) progress, modifierAlign, 0L, track, 0L, 0, 0.0f, composer, 3072, 116);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-976026605);
                    float trackStroke = DpKt.getDp(2);
                    ComposeBridge.CircularProgressIndicator(boxScope.align(base, companion.getCenter()), 0L, trackStroke, 0L, 0, composer, 384, 26);
                    composer.endReplaceGroup();
                }
            } else {
                composer.startReplaceGroup(-983386129);
            }
            composer.endReplaceGroup();
            // Closes the icon box. The two endNode calls after the trailing element close the row
            // and then the column, matching the three startReusableNode calls.
            composer.endNode();
            // The name is offset by 8 dp, centered vertically, and weighted 1 with fill, so it
            // takes all the width that the icon box and the trailing element leave.
            Modifier textModifier = rowScope.weight(rowScope.align(ComposeBridge.offset(base, DpKt.getDp(spacing), DpKt.getDp(0)), companion.getCenterVertically()), 1.0f, true);
            ComposeBridge.Text(task.getName(), textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, true, 2, 0, null, materialTheme.getTypography(composer, themeStable).getBodyMedium(), composer, 0, 3456, 53244);
            // Finished tasks get a spacer of the minimum interactive size instead of the action
            // button, reserving a touch-target-sized gap.
            if (task.getFinished()) {
                composer.startReplaceGroup(-764269832);
                SpacerKt.Spacer(InteractiveComponentSizeKt.minimumInteractiveComponentSize(base), composer, 6);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-765589471);
                Modifier modifierAlign2 = rowScope.align(base, companion.getCenterVertically());
                boolean taskChanged2 = taskBits == 32;
                // The action lambda is rebuilt when the model changed or the task slot reads 32.
                boolean invalidAction = composer.changed(stateModel) | taskChanged2;
                Object onAction = composer.rememberedValue();
                if (invalidAction || onAction == Composer.Companion.getEmpty()) {
                    onAction = new Function0() {
                        public final Object invoke() {
                            return TasksViewKt.handleSwipe(task, stateModel);
                        }
                    };
                    composer.updateRememberedValue(onAction);
                }
                // The button's icon is a remembered composable lambda, so on recomposition its
                // content follows the task's current active state.
                ComposeBridge.IconButton((Function0) onAction, modifierAlign2, false, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-928364923, true, new Function2() {
                    public final Object invoke(Object obj, Object obj2) {
                        return TasksViewKt.DismissIcon(task, (Composer) obj, ((Integer) obj2).intValue());
                    }
                }, composer, 54), composer, 196608, 28);
                composer.endReplaceGroup();
            }
            composer.endNode();
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // A non-null scope means this row can be recomposed on its own; the lambda re-invokes
        // TaskItem with the same arguments and the original defaults mask.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            final Function1 function12 = valueCallback;
            endRestartGroup.updateScope(new Function2() {
                public final Object invoke(Object obj, Object obj2) {
                    return TasksViewKt.TaskItemRecompose(stateModel, task, function12, changed, defaults, (Composer) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    /**
     * No-op used when a caller omits onValueChange; it only checks that the value is non-null.
     */
    private static final Unit ignoreChange(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }

    private static final Unit openTask(MainViewModel stateModel, Task task, Function1 onValueChange) {
        stateModel.processTask(task, onValueChange);
        return Unit.INSTANCE;
    }

    /**
     * Returns the task's progress at the moment the indicator calls it.
     */
    private static final float progressOf(Task task) {
        return task.getProgress();
    }

    /**
     * Handler for the action button. An active task is cancelled through the model. Otherwise a
     * download is started only when the task URI's scheme is exactly "pns", and the task is
     * retried with the returned token only if that token is non-null. Any other scheme, or a null
     * token, does nothing.
     */
    private static final Unit handleSwipe(Task task, MainViewModel stateModel) {
        if (task.getActive()) {
            stateModel.cancelTask(task);
        } else {
            String token;
            // areEqual compares a missing scheme as null, so a URI without a scheme takes the
            // null-token path instead of failing the comparison.
            if (Intrinsics.areEqual(Uri.parse(task.getUri()).getScheme(), "pns")) {
                token = AppContainer.getInstance().startDownload(task.getId());
            } else {
                token = null;
            }
            if (token != null) {
                stateModel.retryTask(task, token);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Icon of the action button: the active icon while the task is active, and the idle icon
     * otherwise. It is skipped only when changed masked with 3 equals 2.
     */
    private static final Unit DismissIcon(Task task, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-928364923, changed, -1, "tech.welvirix.odin.ui.TaskItem.<anonymous>.<anonymous>.<anonymous> (TasksView.kt:239)");
            }
            ComposeBridge.Icon(task.getActive() ? ActiveIconKt.getActiveIcon(Icons.INSTANCE.getDefault()) : IdleIconKt.getIdleIcon(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(17039375, composer, 6), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for TaskItem. It passes the original flags with bit 0 set, so the re-run is
     * not skipped.
     */
    private static final Unit TaskItemRecompose(MainViewModel stateModel, Task task, Function1 onValueChange, int changed, int defaults, Composer composer, int i) {
        TaskItem(stateModel, task, onValueChange, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Entry point for the screen. Bit 2 in defaults means onValueChange was omitted, and a
     * remembered no-op takes its place; the model must be non-null.
     */
    public static final void TasksView(final MainViewModel stateModel, Function1 onValueChange, Composer parentComposer, final int changed, final int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(stateModel, "stateModel");
        Composer composer = parentComposer.startRestartGroup(-2029169617);
        // The model slot uses 2/4 and the callback slot 16/32. An omitted callback is marked 48,
        // so it never reads as changed.
        if ((changed & 6) == 0) {
            dirty |= composer.changed(stateModel) ? 4 : 2;
        }
        Function1 valueCallback = onValueChange;
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composer.changed(onValueChange) ? 32 : 16;
        }
        // Skips only when dirty masked with 19 is 18: model same (2), callback same (16), and bit
        // 0 clear.
        if (composer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            if ((defaults & 2) != 0) {
                Object defaultCallback = composer.rememberedValue();
                if (defaultCallback == Composer.Companion.getEmpty()) {
                    defaultCallback = new Function1() {
                        public final Object invoke(Object obj) {
                            return TasksViewKt.ignoreValue((String) obj);
                        }
                    };
                    composer.updateRememberedValue(defaultCallback);
                }
                valueCallback = (Function1) defaultCallback;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2029169617, dirty, -1, "tech.welvirix.odin.ui.TasksView (TasksView.kt:56)");
            }
            // The history flow is collected into state starting from an empty list, so the first
            // frame shows no rows until the flow emits.
            final State observeAsState = SnapshotStateKt.collectAsState(stateModel.getHistoryFlow(), CollectionsKt.emptyList(), null, composer, 48, 2);
            Function2 topBar = TasksViewSingletons.INSTANCE.getTopBar();
            // The button and content lambdas are remembered under fixed keys, so their identity
            // stays stable across recompositions while the values they capture are updated.
            ComposableLambda fab = ComposableLambdaKt.rememberComposableLambda(-1095441738, true, new Function2() {
                public final Object invoke(Object obj, Object obj2) {
                    return TasksViewKt.RetryButton(stateModel, (Composer) obj, ((Integer) obj2).intValue());
                }
            }, composer, 54);
            final Function1 contentCallback = valueCallback;
            ComposeBridge.Scaffold(null, topBar, null, null, (Function2) fab, 0, 0L, 0L, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-934307458, true, new Function3() {
                public final Object invoke(Object obj, Object obj2, Object obj3) {
                    // The dismiss threshold of 0.5 is fixed here. It flows through TasksContent
                    // and taskListContent to each row's swipe state.
                    return TasksViewKt.TasksContent(observeAsState, stateModel, contentCallback, 0.5f, (PaddingValues) obj, (Composer) obj2, ((Integer) obj3).intValue());
                }
            }, composer, 54), composer, 805330992, 493);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            final Function1 function12 = valueCallback;
            endRestartGroup.updateScope(new Function2() {
                public final Object invoke(Object obj, Object obj2) {
                    return TasksViewKt.TasksViewRecompose(stateModel, function12, changed, defaults, (Composer) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    private static final Unit ignoreValue(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }

    /**
     * Body of the scaffold. The scaffold's padding is applied to a LazyColumn so that rows are not
     * drawn under the bars. It skips only when changed masked with 19 is 18.
     */
    private static final Unit TasksContent(final State tasks, final MainViewModel stateModel, final Function1 onValueChange, final float threshold, PaddingValues padding, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(padding, "padding");
        if ((changed & 6) == 0) {
            changed |= composer.changedInstance(padding) ? 4 : 2;
        }
        if (composer.shouldExecute((changed & 19) != 18, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-934307458, changed, -1, "tech.welvirix.odin.ui.TasksView.<anonymous> (TasksView.kt:88)");
            }
            Modifier modifierPadding = PaddingKt.padding(Modifier.Companion, padding);
            // The list-building lambda is rebuilt when the state object, the model or the callback
            // changes. The threshold is not compared, since the only caller shown passes the same
            // constant.
            boolean invalidContent = composer.changedInstance(tasks) | composer.changed(stateModel) | composer.changedInstance(onValueChange);
            Object content = composer.rememberedValue();
            if (invalidContent || content == Composer.Companion.getEmpty()) {
                content = new Function1() {
                    public final Object invoke(Object obj) {
                        return TasksViewKt.taskListContent(tasks, threshold, stateModel, onValueChange, (LazyListScope) obj);
                    }
                };
                composer.updateRememberedValue(content);
            }
            LazyDslKt.LazyColumn(modifierPadding, null, null, false, null, null, null, false, null, (Function1) content, composer, 0, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Fills the lazy list. The list is read once, and the count, the key mapper, the content-type
     * mapper and the row builder all index into that same list, so keys, types and rows stay in
     * step. Keys are task ids, so duplicate ids would break the lazy list's unique-key rule.
     */
    private static final Unit taskListContent(State tasks, float threshold, MainViewModel stateModel, Function1 onValueChange, LazyListScope scope) {
        Intrinsics.checkNotNullParameter(scope, "$this$LazyColumn");
        List taskList = tasksOf(tasks);
        Function1 keyFn = new Function1() {
            public final Object invoke(Object obj) {
                return TasksViewKt.taskKey((Task) obj);
            }
        };
        NullContentType contentType = NullContentType.INSTANCE;
        scope.items(taskList.size(), new TaskKeyMapper(keyFn, taskList), new TaskContentTypeMapper(contentType, taskList), (Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true, new TaskListItems(taskList, threshold, stateModel, onValueChange)));
        return Unit.INSTANCE;
    }

    /**
     * Uses the task id as the row key, so each row's remembered swipe state stays with its task
     * when rows are inserted or removed.
     */
    private static final Object taskKey(Task task) {
        Intrinsics.checkNotNullParameter(task, "task");
        return task.getId();
    }

    /**
     * Restart entry for TasksView. Bit 0 forces the re-run, and the defaults mask is kept.
     */
    private static final Unit TasksViewRecompose(MainViewModel stateModel, Function1 onValueChange, int changed, int defaults, Composer composer, int i) {
        TasksView(stateModel, onValueChange, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
