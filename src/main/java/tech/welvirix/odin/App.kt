/*
 * Initializes Startup and AppContainer when the process starts, then runs an endless loop on an IO
 * coroutine scope. The loop first opens the task stream, then in each round adds the local
 * addresses for the local peer, syncs a copy of the known peers if there are any, and waits before
 * the next round. onTerminate cancels the scope and AppContainer's work.
 */
package tech.welvirix.odin

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.core.AppContainer
import crypto.PeerId
import app.core.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import startup.Startup
import startup.initialize

@Suppress("unused")
class App : Application() {
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * This is true only when the active network has Wi-Fi, cellular or ethernet transport, and
     * false when there is no active network or no capabilities.
     */
    fun isNetworkAvailable(): Boolean {
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

        val cap = cm.activeNetwork ?: return false
        val actNw = cm.getNetworkCapabilities(cap) ?: return false
        return actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }

    override fun onCreate() {
        super.onCreate()
        // Only exceptions thrown while setting up or launching are caught here, and failures
        // inside the launched coroutine are not logged by this block.
        try {
            Startup.initialize(applicationContext)
            AppContainer.initialize(applicationContext)
            scope.launch {
                AppContainer.getInstance().openTaskStream()
                while (true) {

                    // Copying into a new list gives each round a fixed snapshot of the peers to
                    // sync.
                    val peers = arrayListOf<PeerId>()
                    peers.addAll(AppContainer.getInstance().peers)
                    AppContainer.getLocalAddresses().forEach { AppContainer.getInstance().idun.addAddress(AppContainer.getInstance().localPeer, it) }

                    if (peers.isNotEmpty()) {
                        AppContainer.getInstance().syncPeers(peers)
                    }

                    // Wait up to 80 rounds of 30 seconds, ending early once a missing network comes back
                    var wait = 80
                    // hasNetwork is true when the network was missing as the wait began, so only a
                    // return of the network can end the wait early. The full wait is 80 × 30 s =
                    // 40 minutes.
                    var hasNetwork = !isNetworkAvailable()
                    while (wait > 0) {
                        delay(30000)

                        if (hasNetwork && isNetworkAvailable()) {
                            // Setting wait to 0 and then decrementing leaves -1, which exits the
                            // loop after the current 30 s delay.
                            wait = 0
                        }

                        wait--
                    }
                }
            }
        } catch (throwable: Throwable) {
            Logger.error("App", throwable)
        }
    }


    override fun onTerminate() {
        super.onTerminate()
        scope.cancel()
        AppContainer.getInstance().cancelAll()
    }
}
