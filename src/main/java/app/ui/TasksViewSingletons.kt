package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.AppStrings
import tech.welvirix.odin.R

/** The fixed parts of the task list: the clear button's content, its heading and the swipe background. */
object TasksViewSingletons {
    val fabContent: @Composable () -> Unit = {
        Icon(Icons.Filled.Delete, stringResource(R.string.clear_description))
    }

    val topBar: @Composable () -> Unit = {
        androidx.compose.material3.Text(
            stringResource(AppStrings.secondaryTitle),
            Modifier.padding(16.dp),
            style = MaterialTheme.typography.titleMedium,
        )
    }

    val dismissBackground get() = FileInfoSingletons.INSTANCE.swipeBackground
}
