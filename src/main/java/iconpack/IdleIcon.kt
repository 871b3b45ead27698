@file:JvmName("IdleIconKt")

package iconpack

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.ui.graphics.vector.ImageVector

/** The trailing button of an idle task: retry. */
val Icons.Filled.IdleIcon: ImageVector
    get() = Icons.Filled.Refresh
