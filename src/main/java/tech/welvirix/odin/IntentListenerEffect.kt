/*
 * Removes a specific new-intent listener from the activity when its Compose effect is disposed.
 */
package tech.welvirix.odin

import android.content.Intent
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.util.Consumer

class IntentListenerEffect(
    private val activity: Activity,
    private val listener: Consumer<Intent>
) : DisposableEffectResult {
    override fun dispose() {
        activity.removeOnNewIntentListener(listener)
    }
}
