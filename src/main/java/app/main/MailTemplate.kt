/*
 * Builds one HTML page that lists shared files, each linked by its NamedFile pns link and shown
 * with escaped text.
 */
package app.main

import app.pns.NamedFile
import crypto.PeerId
import model.FileInfo

/** The HTML page mailed to peers: one pns link for each shared file. */
object MailTemplate {
    fun build(localPeer: PeerId, files: List<FileInfo>, deviceName: String): String {
        // An empty file list yields an empty ul.
        val items = files.joinToString("\n") { file ->
            val link = NamedFile(localPeer, file.cid, file.name, file.mimeType, file.size).toString()
            "<li><a href=\"$link\">${escape(file.name)}</a> (${file.size} bytes)</li>"
        }
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>${escape(deviceName)}</title></head>\n" +
                "<body><h1>Files shared by ${escape(deviceName)}</h1>\n<ul>\n$items\n</ul></body></html>\n"
    }

    /**
     * & is replaced first so the entities added after it are not escaped again; "a<b" becomes
     * "a&lt;b".
     */
    private fun escape(text: String): String =
        text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
}
