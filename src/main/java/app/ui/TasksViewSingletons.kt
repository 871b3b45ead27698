package app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import tech.welvirix.odin.R

/** The fixed parts of the task list: the clear button's content, its heading (the main view's secondary text) and the swipe background. */
object TasksViewSingletons {
    val fabContent: @Composable () -> Unit = {
        Icon(Icons.Filled.Delete, stringResource(R.string.clear_description))
    }

    /**
     * Both are getters, so they read the other singletons on each access instead of keeping a
     * copy.
     */
    val topBar get() = MainViewSingletons.INSTANCE.secondaryText

    val dismissBackground get() = FileInfoSingletons.INSTANCE.swipeBackground
}
