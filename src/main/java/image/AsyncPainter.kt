@file:JvmName("AsyncPainter")

package image

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A painter for the image that [model] (a uri) points to, decoded off the main thread. Until it
 * is loaded, or when it can't be, [placeholder] (or [error] after a failure) is drawn, else a
 * plain surface colour.
 */
@Composable
fun rememberPainter(
    model: Any?,
    placeholder: Painter? = null,
    error: Painter? = null,
    fallback: Painter? = null,
    onLoaded: ((ImageBitmap?) -> Unit)? = null,
    crossfade: Boolean = false,
): Painter {
    val context = LocalContext.current
    // Keyed on model: a new model cancels the running load and starts another. A null state means
    // the load is still running.
    val state by produceState<Result<ImageBitmap>?>(null, model) {
        value = withContext(Dispatchers.IO) {
            runCatching {
                // A null model fails here and ends as a failure, not a crash.
                val uri = Uri.parse(checkNotNull(model).toString())
                // decodeStream gives null for undecodable data; the null check before
                // asImageBitmap then throws inside runCatching, so this also ends as a failure.
                checkNotNull(context.contentResolver.openInputStream(uri)).use { BitmapFactory.decodeStream(it) }.asImageBitmap()
            }
        }
        // After a failure, onLoaded gets null.
        onLoaded?.invoke(value?.getOrNull())
    }
    val bitmap = state?.getOrNull()
    // Order matters: a loaded bitmap wins, then a null model, then a failure; otherwise the image
    // is still loading.
    return when {
        bitmap != null -> remember(bitmap) { BitmapPainter(bitmap) }
        // fallback is used only when the model is null.
        model == null -> fallback ?: ColorPainter(MaterialTheme.colorScheme.surfaceVariant)
        state?.isFailure == true -> error ?: placeholder ?: ColorPainter(MaterialTheme.colorScheme.surfaceVariant)
        else -> placeholder ?: ColorPainter(MaterialTheme.colorScheme.surfaceVariant)
    }
}
