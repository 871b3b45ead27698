package app.main

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.ui.graphics.vector.ImageVector

/** The badge icon of a task, by the MIME type of its file. */
object TaskIcons {
    /**
     * Only the part before '/' counts, so "image/png" and "image/jpeg" share one icon. A type
     * without '/' is matched whole, and an unknown one gets Info.
     */
    @JvmStatic
    fun iconFor(mimeType: String): ImageVector = when (mimeType.substringBefore('/')) {
        "image" -> Icons.Filled.Face
        "audio", "video" -> Icons.Filled.PlayArrow
        "text" -> Icons.Filled.Email
        else -> Icons.Filled.Info
    }
}
