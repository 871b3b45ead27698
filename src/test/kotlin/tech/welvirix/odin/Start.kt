package tech.welvirix.odin

import android.content.Intent
import android.net.Uri
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Starts the app under Robolectric, the host here: App, then the Activity (with the link of
 * -Dlink=pns://… as a VIEW intent when given), lets it settle and prints what the screen shows.
 * README: mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false [-Dlink=…]
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val intent = Intent(RuntimeEnvironment.getApplication(), Activity::class.java)
        // With no link, or a blank one, the activity starts from the plain intent.
        System.getProperty("link")?.takeIf { it.isNotBlank() }?.let { intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(it)) }
        val activity = Robolectric.buildActivity(Activity::class.java, intent).setup().get()
        val screen = Screen(activity)
        screen.settle(3000)
        // Each text is printed on its own line with the SCREEN prefix.
        screen.texts().forEach { println("SCREEN $it") }
    }
}
