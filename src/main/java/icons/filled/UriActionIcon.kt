@file:JvmName("UriActionIconKt")

package icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.ui.graphics.vector.ImageVector

/** The share action of a link. */
val Icons.Filled.UriAction: ImageVector
    @JvmName("get") get() = Icons.Filled.Share
