/*
 * Draws the foreground of one swipe-to-dismiss row. When invoked with a row scope, a composer and
 * change flags, it renders TaskItem for the view model, task and value callback it holds;
 * otherwise it skips so the previous output is reused.
 */
package app.ui;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import model.Task;
import app.main.MainViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

final class DismissBoxContent implements Function3 {
    final MainViewModel viewModel;
    final Task task;
    final Function1 onValueChange;

    DismissBoxContent(MainViewModel viewModel, Task task, Function1 onValueChange) {
        this.viewModel = viewModel;
        this.task = task;
        this.onValueChange = onValueChange;
    }

    /**
     * Skips only when changed masked with 17 equals exactly 16, meaning bit 16 is set and bit 0 is
     * clear; bit 0 is also passed on as the force flag. For example, 16 skips while 17 or 0 runs.
     * The RowScope receiver must be non-null.
     */
    public final void renderContent(RowScope scope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(scope, "$this$SwipeToDismissBox");
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1522962703, changed, -1, "tech.welvirix.odin.ui.TasksView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TasksView.kt:135)");
            }
            TasksViewKt.TaskItem(viewModel, task, onValueChange, composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        renderContent((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }
}
