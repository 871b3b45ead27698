package startup

import android.content.Context
import java.io.File

/** Start-up work that comes before the app's container is built. */
object Startup

/** Prepares the app's private storage: the folder the shared-file pages are written to. */
fun Startup.initialize(context: Context) {
    // mkdirs leaves an existing folder alone, so repeated starts do no harm.
    File(context.filesDir, "mails").mkdirs()
}
