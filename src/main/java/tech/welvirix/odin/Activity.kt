/*
 * Builds the Compose screen around a MainViewModel and forwards incoming URIs to it. The URI from
 * the launch intent is kept in remembered state, and a LaunchedEffect keyed on that value handles
 * it. Intents that arrive later go through a new-intent listener, which is registered when the
 * content enters composition and removed when it leaves. For a "pns" scheme, both paths pass the
 * URI string to createFile and then set loading.
 */
package tech.welvirix.odin

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.net.toUri
import androidx.core.util.Consumer
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.core.Logger
import app.main.MainViewModel
import ui.Content

class Activity : ComponentActivity() {
    companion object {
        private const val TAG = "Activity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            // The factory's initializer only runs when the activity's ViewModelStore has no
            // MainViewModel yet, so the instance survives recomposition and configuration changes.
            val viewModel: MainViewModel = viewModel(
                factory = viewModelFactory {
                    initializer {
                        MainViewModel()
                    }
                }
            )

            // Keying on Unit registers the listener once per composition, and the returned
            // IntentListenerEffect removes it on dispose.
            DisposableEffect(Unit) {
                registerIntentListener(this@Activity, viewModel)
            }


            keepScreenOn()

            // remember parses only the intent present at first composition, and nothing shown
            // writes this state afterwards, so later intents never reach the LaunchedEffect.
            val state: MutableState<Uri?> = remember { mutableStateOf(parseIntentUri(intent)) }

            // The effect restarts only when the URI value changes, so recomposition with the same
            // URI does not call createFile again.
            LaunchedEffect(getUriValue(state)) {
                val uri = getIntentUri(state)
                if (uri != null) {
                    // Only the "pns" scheme triggers work, and URIs with any other scheme are
                    // ignored.
                    when (uri.scheme) {
                        "pns" -> {

                            viewModel.createFile(uri.toString())
                            viewModel.loading = true

                        }
                    }
                }
            }

            renderAppTheme {
                Box(modifier = Modifier.fillMaxSize()) {
                    viewModel.Content()
                }
            }
        }
    }


    /**
     * Wraps the content in a `MaterialTheme`.
     *
     * On API 31 and above the dynamic dark or light color scheme is used, depending on [isDark];
     * below that the default light color scheme is used.
     *
     * @param isDark Whether the dark variant is used; defaults to the system's dark mode setting.
     */
    @Composable
    fun renderAppTheme(isDark: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {

        val context = LocalContext.current

        // Dynamic color schemes need API 31, so older devices use the light scheme even when
        // isDark is true.
        val theme = if (Build.VERSION.SDK_INT >= 31) {
            if (isDark) {
                dynamicDarkColorScheme(context)
            } else {
                dynamicLightColorScheme(context)
            }
        } else {
            lightColorScheme()
        }

        MaterialTheme(
            colorScheme = theme,
            content = content,
        )

    }

    /**
     * Keeps the device screen on while this composable is in the composition.
     */
    @Composable
    fun keepScreenOn() {
        val view = LocalView.current
        DisposableEffect(Unit) {
            view.keepScreenOn = true
            KeepScreenOnEffect(view)
        }
    }

    /**
     * The listener and the one handed to IntentListenerEffect are the same reference, which is
     * needed for removeOnNewIntentListener to find and drop it.
     */
    private fun registerIntentListener(
        activity: Activity,
        viewModel: MainViewModel
    ): DisposableEffectResult {
        val listener: Consumer<Intent>  = Consumer {
            handleIntent(activity, viewModel, it)
        }
        activity.addOnNewIntentListener(listener)
        val listenerForRemoval: Consumer<Intent> = listener
        return IntentListenerEffect(activity, listenerForRemoval)
    }

    /**
     * Uses the same parse and scheme handling as the launch path, but runs directly for each new
     * intent without going through the remembered state.
     */
    private fun handleIntent(activity: Activity, viewModel: MainViewModel, newIntent: Intent) {

        val uri = activity.parseIntentUri(newIntent)
        if (uri != null) {
            when (uri.scheme) {
                "pns" -> {
                    viewModel.createFile(uri.toString())
                    viewModel.loading = true

                }
            }
        }
    }

    private fun getUriValue(state: MutableState<Uri?>): Uri? {
        return state.value
    }

    fun getIntentUri(state: MutableState<Uri?>): Uri? {
        return state.value
    }

    /**
     * ACTION_VIEW yields its data URI. ACTION_SEND with type text/plain yields its non-empty
     * EXTRA_TEXT parsed as a URI. Any other case, including ACTION_VIEW with null data, returns
     * null.
     */
    fun parseIntentUri(newIntent: Intent): Uri? {
        val action = newIntent.action
        if (Intent.ACTION_VIEW == action) {
            val data = newIntent.data
            if (data != null) {
                return data
            }
        }

        if (Intent.ACTION_SEND == action && "text/plain" == newIntent.type) {
            val uriText = newIntent.getStringExtra(Intent.EXTRA_TEXT)
            if (uriText != null && uriText.isNotEmpty()) {
                try {
                    return uriText.toUri()
                } catch (throwable: Throwable) {
                    Logger.error(TAG, throwable)
                }
            }
        }
        return null
    }
}
