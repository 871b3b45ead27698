/*
 * Builds the content for each row of the task list. It takes the task at the given index and
 * creates a swipe-to-dismiss state whose confirmation callback comes from SwipeDismissCallback and
 * whose positional threshold comes from ThresholdScaler. It wraps the row, drawn by
 * DismissBoxContent, in a swipe-to-dismiss box with an animated size. The list, threshold, view
 * model and value callback are set once at construction and shared by every row.
 */
package app.ui;

import androidx.compose.animation.AnimationModifierKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.SwipeToDismissBoxKt;
import androidx.compose.material3.SwipeToDismissBoxState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import model.Task;
import app.main.MainViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Ref;

public final class TaskListItems implements Function4 {
    final List tasks;
    final float threshold;
    final MainViewModel viewModel;
    final Function1 onValueChange;

    public TaskListItems(final List list, final float f, final MainViewModel mainViewModel, final Function1 function1) {
        this.tasks = list;
        this.threshold = f;
        this.viewModel = mainViewModel;
        this.onValueChange = function1;
    }

    public final void itemContent(LazyItemScope itemScope, int it, Composer composer, int changed) {
        int dirty;
        // Bits 6 and 48 show whether the caller already knows if the scope and index changed. When
        // it does not, the composer is asked: 4 or 32 marks a change, and 2 or 16 marks none.
        if ((6 & changed) == 0) {
            dirty = changed | (composer.changedInstance(itemScope) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((48 & changed) == 0) {
            dirty |= composer.changed(it) ? 32 : 16;
        }
        // Skips only when dirty masked with 147 is exactly 146. That needs the scope unchanged
        // (2), the index unchanged (16), bit 128 set in the incoming flags, and bit 0 clear. So
        // 146 skips, while 150 or 147 runs.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            final Task task = (Task) tasks.get(it);
            float threshold2 = threshold;
            MainViewModel vm = viewModel;
            composer.startReplaceGroup(417958186);
            // The callback is created before the state exists, so it reaches the state through
            // this holder, which is filled a few lines below.
            Ref.ObjectRef dismissState = new Ref.ObjectRef();
            Function1 confirmValueChange = new SwipeDismissCallback(dismissState, threshold2, task, vm);
            // The scaler is remembered, so it is created once for this slot and keeps the
            // threshold it was built with.
            Object scaler = composer.rememberedValue();
            if (scaler == Composer.Companion.getEmpty()) {
                scaler = new ThresholdScaler(threshold2);
                composer.updateRememberedValue(scaler);
            }
            dismissState.element = SwipeToDismissBoxKt.rememberSwipeToDismissBoxState(null, confirmValueChange, (Function1) scaler, composer, 384, 1);
            Modifier modifierAnimated = ComposeBridge.animateContentSize(Modifier.Companion);
            SwipeToDismissBoxState state = (SwipeToDismissBoxState) dismissState.element;
            // Tasks that are still active pass false for this flag.
            boolean enableDismissFromEndToStart = !task.getActive();
            ComposeBridge.SwipeToDismissBox(state, (Function3) TasksViewSingletons.INSTANCE.getDismissBackground(), modifierAnimated, false, enableDismissFromEndToStart, false, (Function3) ComposableLambdaKt.rememberComposableLambda(1522962703, true, new DismissBoxContent(viewModel, task, onValueChange), composer, 54), composer, SwipeToDismissBoxState.$stable | 0x180c30, 32);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        itemContent((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }
}
