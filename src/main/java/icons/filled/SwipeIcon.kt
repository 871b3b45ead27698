@file:JvmName("SwipeIconKt")

package icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.ui.graphics.vector.ImageVector

/** Shown behind a task row that is swiped away. */
val Icons.Filled.Swipe: ImageVector
    @JvmName("get") get() = Icons.Filled.Delete
