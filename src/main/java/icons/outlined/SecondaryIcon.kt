@file:JvmName("SecondaryIconKt")

package icons.outlined

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Share
import androidx.compose.ui.graphics.vector.ImageVector

/** Opens the info dialog of a link. */
val Icons.Outlined.Secondary: ImageVector
    @JvmName("get") get() = Icons.Outlined.Share
