/*
 * Top-level getters for a NamedFile's name, MIME type and size.
 */
package app.pns.attributes

import app.pns.NamedFile

fun name(file: NamedFile): String = file.name

fun mimeType(file: NamedFile): String = file.mimeType

fun size(file: NamedFile): Long = file.size
