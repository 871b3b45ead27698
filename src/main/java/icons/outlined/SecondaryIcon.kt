@file:JvmName("SecondaryIconKt")

package icons.outlined

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.MoreVert
import androidx.compose.ui.graphics.vector.ImageVector

/** Opens the info dialog of a link: the "more" dots, apart from the bar's Info and Share icons. */
val Icons.Outlined.Secondary: ImageVector
    @JvmName("get") get() = Icons.Outlined.MoreVert
