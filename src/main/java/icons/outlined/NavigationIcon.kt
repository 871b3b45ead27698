/*
 * Aliases the outlined Info glyph; Java calls it as NavigationIconKt.get(Icons.Outlined.INSTANCE).
 */
@file:JvmName("NavigationIconKt")

package icons.outlined

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.ui.graphics.vector.ImageVector

/** Opens the home sheet. */
val Icons.Outlined.Navigation: ImageVector
    @JvmName("get") get() = Icons.Outlined.Info
