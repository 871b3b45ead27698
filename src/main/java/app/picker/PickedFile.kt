package app.picker

import android.net.Uri

/** A document the user picked: its content uri. */
class PickedFile(val uri: Uri)

/**
 * The uri in its string form; the file itself is not read.
 */
fun uriString(file: PickedFile): String = file.uri.toString()
