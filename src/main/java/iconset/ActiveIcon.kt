@file:JvmName("ActiveIconKt")

package iconset

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.ImageVector

/** The trailing button of a running task: cancel. */
val Icons.Filled.ActiveIcon: ImageVector
    get() = Icons.Filled.Close
