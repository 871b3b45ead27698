/*
 * Sends info and error entries to android.util.Log; an error without a message logs its toString.
 */
package app.core

import android.util.Log

/** The app's one logger. */
object Logger {
    @JvmStatic
    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun error(tag: String, t: Throwable) {
        Log.e(tag, t.message ?: t.toString(), t)
    }
}
