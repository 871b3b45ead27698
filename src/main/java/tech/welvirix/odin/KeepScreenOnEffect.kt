/*
 * Turns the view's keep-screen-on flag off when its Compose effect leaves.
 */
package tech.welvirix.odin

import android.view.View
import androidx.compose.runtime.DisposableEffectResult

class KeepScreenOnEffect(private val view: View) : DisposableEffectResult {
    override fun dispose() {
        view.keepScreenOn = false
    }
}
