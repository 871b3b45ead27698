/*
 * Decides whether a swipe may settle into the dismissed state. Only an end-to-start swipe whose
 * progress exceeds the threshold is accepted. On acceptance it first cancels the task through the
 * app container and then deletes it from the view model.
 */
package app.ui;

import androidx.compose.material3.SwipeToDismissBoxState;
import androidx.compose.material3.SwipeToDismissBoxValue;

import app.core.AppContainer;
import model.Task;
import app.main.MainViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class SwipeDismissCallback implements Function1 {
    /**
     * Holder for the dismiss state. It is filled after this callback is built, because creating
     * the state needs the callback.
     */
    final Ref.ObjectRef dismissState;
    final float threshold;
    final Task task;
    final MainViewModel viewModel;

    SwipeDismissCallback(Ref.ObjectRef dismissState, float threshold, Task task, MainViewModel viewModel) {
        this.dismissState = dismissState;
        this.threshold = threshold;
        this.task = task;
        this.viewModel = viewModel;
    }

    public final Boolean confirmDismiss(SwipeToDismissBoxValue value) {
        boolean dismissed;
        Intrinsics.checkNotNullParameter(value, "value");
        if (value == SwipeToDismissBoxValue.EndToStart) {
            Object obj = dismissState.element;
            Intrinsics.checkNotNull(obj);
            // With a threshold of 0.5, progress 0.6 dismisses while 0.5 does not; any other
            // direction returns false.
            if (((SwipeToDismissBoxState) obj).getProgress() > threshold) {
                AppContainer.getInstance().cancelTask(task);
                viewModel.deleteTask(task);
                dismissed = true;
                return dismissed;
            }
        }
        dismissed = false;
        return dismissed;
    }

    @Override
    public Object invoke(Object obj) {
        return confirmDismiss((SwipeToDismissBoxValue) obj);
    }
}
