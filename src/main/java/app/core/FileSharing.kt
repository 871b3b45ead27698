/*
 * Gathers the app's operations behind one object: the peer node (idun), the task and file
 * databases, the work manager, and Android's content resolver and intents. Name helpers turn a
 * wanted file name into one not already in a list. Resolver helpers read the type, size and
 * display name of a content URI and add entries to Downloads. The share and open methods build
 * intents and report any failure through a callback as a localized message. openTaskStream clears
 * active tasks, then serves file rows from files over port 5001, while peer, sync and cancel calls
 * are passed on to idun and workManager.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import app.main.MailTemplate
import app.main.SyncWorker
import model.FileInfo
import model.Task
import okio.Buffer
import okio.buffer
import okio.source
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import tech.welvirix.odin.R
import tech.welvirix.odin.data.Files
import tech.welvirix.odin.data.Tasks
import content.ContentStream
import crypto.PeerId
import jobs.WorkManager
import p2p.ContentFetcher
import p2p.Idun

class FileSharing(
    private val context: Context,
    private val tasks: Tasks,
    val files: Files,
    val idun: Idun,
    val workManager: WorkManager
) {
    val localPeer: PeerId
        get() = idun.peerId()
    val peers: List<PeerId>
        get() = idun.peers()

    /**
     * Drops the directory part and then the last extension: "dir/a.tar.gz" gives "a.tar", a name
     * without a dot is returned unchanged, and ".hidden" gives "".
     */
    fun getBaseName(file: String): String {
        val name = File(file).name // "file.txt"
        val index = name.lastIndexOf('.')
        return if (index > -1) {
            name.substring(0, index) // "file"
        } else {
            name
        }
    }

    /**
     * Works on the whole string given, not only the file name: "a.tar.gz" gives "gz", a string
     * with no dot gives "", and "dir.v2/readme" gives "v2/readme".
     */
    fun getExtension(fullName : String): String {
        val index = fullName.lastIndexOf('.')
        return if (index > -1) {
            fullName.substring(index + 1)
        } else {
            ""
        }
    }

    /**
     * Tries counter 0, 1, 2 and so on by recursion until the candidate is not in names; counter 0
     * tests the name unchanged. Example: with names ["a.txt", "a (1).txt"] and name "a.txt",
     * counter 0 and counter 1 are taken, and counter 2 returns "a (2).txt".
     */
    fun buildUniqueName(names: List<String>, name: String, counter: Int): String {
        var baseName = name
        try {
            baseName = if (counter > 0) {
                val firstPart = getBaseName(name)
                val ext = getExtension(name)
                // Without an extension, the counter is appended to the full name: "notes" at
                // counter 2 gives "notes (2)".
                if (ext.isEmpty()) {
                    "$name ($counter)"
                } else {
                    val marker = " ($counter)"
                    // Every attempt starts from the original name, so this matches only when the
                    // base already ends in the same counter. "a (2).txt" at counter 2 yields "a
                    // (2).txt" rather than "a (2) (2).txt", while at counter 1 it yields "a (2)
                    // (1).txt".
                    if (firstPart.endsWith(marker)) {
                        // Replace old number with new one
                        val cleanBase = firstPart.substring(0, firstPart.length - marker.length)
                        "$cleanBase ($counter).$ext"
                    } else {
                        // Append the number before the extension
                        "$firstPart ($counter).$ext"
                    }
                }
            } else {
                name
            }
        } catch (_: Throwable) {
            // in case of error, use the simple number
            if (counter > 0) {
                // The fallback appends the counter after the whole name, extension included.
                baseName = "$name ($counter)"
            }
        }

        if (names.contains(baseName)) {
            return buildUniqueName(names, name, counter + 1)
        }
        return baseName
    }

    fun uniqueName(names: List<String>, name: String): String {
        return buildUniqueName(names, name, 0)
    }

    fun refresh() {
        this.idun.refresh()
    }

    fun cancelAll() {
        this.workManager.cancelAll()
    }

    /**
     * Creates a Downloads entry in MediaStore with the given display name, MIME type and relative
     * path, and returns its content URI. It returns null when the resolver declines the insert. No
     * file bytes are written here; the caller writes through the returned URI.
     */
    fun insertDownload(
        mimeType: String,
        name: String,
        path: String
    ): Uri? {
        val content = android.content.ContentValues()
        content.put(
            MediaStore.MediaColumns.DISPLAY_NAME,
            name
        )
        content.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        content.put(
            MediaStore.MediaColumns.RELATIVE_PATH,
            path
        )
        return context.contentResolver.insert(
            MediaStore.Downloads.EXTERNAL_CONTENT_URI, content
        )
    }


    /**
     * Marks every stored task inactive, then serves file content on port 5001 through the peer node; each
     * fetch streams the file with the given id, starting at the requested offset.
     */
    suspend fun openTaskStream() {

        // This suspends until every task is deactivated, and only then is the server started
        // below.
        tasks.deactivateAllTasks()
        val port = 5001
        val readFile = object : ContentFetcher {
            override suspend fun fetch(id: Long, offset: Long): ContentStream {
                val res: ContentStream
                // An unknown id is answered with an empty buffer of length 0, not with an error.
                val fileEntry: FileInfo? = files.findFileById(id)
                if (fileEntry != null) {
                    val uri = fileEntry.uri.toUri()
                    val resolver = checkNotNull(context.contentResolver)

                    // Get size
                    var size = 0L
                    val cursor = resolver.query(uri, null, null, null, null)
                    if (cursor != null) {
                        cursor.moveToFirst()
                        val sizeIndex: Int =
                            cursor.getColumnIndex(OpenableColumns.SIZE)
                        size = cursor.getLong(sizeIndex)
                        cursor.close()
                    }
                    // The reported length is what remains after the offset: a 1000-byte file
                    // fetched from offset 300 gives a stream of size 700.
                    size -= offset
                    // Open stream
                    val inputStream = resolver.openInputStream(uri)
                    val source = inputStream!!.source().buffer()
                    // Skips the bytes before the offset, so reading resumes where the requester
                    // asked.
                    source.skip(offset) // jump
                    // The open source is handed to ContentStream and is not closed in this method.
                    res = ContentStream(source, size)
                } else {
                    res = ContentStream(Buffer(), 0)
                }
                return res
            }
        }
        idun.startServer(port, readFile)
    }

    /**
     * Checks the transport type of the active network only (Wi-Fi, cellular or Ethernet). It
     * returns false when there is no active network or no capabilities, and it does not test
     * whether any host can actually be reached.
     */
    fun isOnline(): Boolean {
        val connectivityManager = context.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return false
        val actNw: NetworkCapabilities? = connectivityManager.getNetworkCapabilities(network)
        return actNw != null && (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))

    }

    /**
     * Puts the URI string into the message text, shown through a chooser. NEW_TASK lets
     * startActivity work from a non-Activity context. Any throwable, such as no matching activity,
     * is turned into the share_error text for the callback.
     */
    fun shareByEmail(uri: String, onWarningRequest: (String) -> Unit) {
        try {
            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                context.getString(R.string.share_subject)
            )
            emailIntent.putExtra(Intent.EXTRA_TEXT, uri)
            emailIntent.setType("vnd.android.cursor.dir/email")
            emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            val chooserIntent =
                Intent.createChooser(
                    emailIntent,
                    context.getString(R.string.share_chooser_title)
                )
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(chooserIntent)
        } catch (throwable: Throwable) {
            onWarningRequest.invoke(context.getString(R.string.share_error))
        }
    }

    /**
     * When the resolver reports no type, the generic binary type is used.
     */
    fun getMimeType(uri: Uri): String {
        return context.contentResolver.getType(uri)
            ?: "application/octet-stream"
    }

    /**
     * Reads the size from the descriptor's stat; use closes the descriptor after reading.
     */
    fun getFileSize(uri: Uri): Long {
        val fds = context.contentResolver.openFileDescriptor(
            uri,
            "r"
        )
        return fds.use { fd ->
            fd!!.statSize
        }
    }

    /**
     * Reads DISPLAY_NAME from the first row and closes the cursor through use. If that value is
     * null, it falls back to the URI's last path segment, and then to a fixed placeholder.
     */
    fun getDisplayName(uri: Uri): String {
        val cursor = context.contentResolver.query(
            uri,
            null, null, null, null
        )
        var name: String? =
            cursor.use { cur ->
                cur!!.moveToFirst()
                val index = cur.getColumnIndex(
                    OpenableColumns.DISPLAY_NAME
                )
                cur.getString(index)
            }
        if (name == null) {
            name = uri.lastPathSegment
        }
        return name ?: "file_name_not_detected"
    }

    /**
     * A task without a work id has nothing queued, so it is left as it is.
     */
    fun cancelTask(task: Task) {
        val workId = task.work
        if (workId != null) {
            workManager.cancel(workId)
        }
    }

    /**
     * Emits a new count each time the DAO's file-list flow emits.
     */
    fun observeFileCount(): Flow<Int> {
        return files.fileDao().observeFileInfoListDesc().map { it.size }
    }

    /**
     * Opens the task's URI with any app that can view it; CATEGORY_BROWSABLE limits the choice to
     * activities that accept links. Failures go to the callback as share_error.
     */
    fun openLink(task: Task, onWarningRequest: (String) -> Unit) {
        try {
            val implicitIntent = android.content.Intent(
                android.content.Intent.ACTION_VIEW,
                task.uri.toUri()
            )
            implicitIntent.addCategory(android.content.Intent.CATEGORY_BROWSABLE)
            implicitIntent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
            implicitIntent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(implicitIntent)
        } catch (throwable: Throwable) {
            onWarningRequest.invoke(context.getString(R.string.share_error))
        }
    }

    /**
     * Returns the string given by SyncWorker.enqueue for this task id.
     */
    fun startDownload(taskId: Long): String {
        return SyncWorker.enqueue(context, taskId)
    }

    suspend fun storeFile(fileEntry: FileInfo) {
        files.fileDao().insert(fileEntry)
    }

    /**
     * Builds an HTML page from the local peer, every stored file row and the device name, and
     * writes it to filesDir/mails/content.html, replacing the previous content. The page is sent
     * as an attachment through a share chooser; any failure on the way is reported through update.
     */
    suspend fun shareContent(update: (String) -> Unit) {
        try {
            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                context.getString(R.string.share_subject)
            )
            emailIntent.setType("vnd.android.cursor.dir/email")

            val mails = File(context.filesDir, "mails")
            mails.mkdirs()

            val content = File(mails, "content.html")
            content.createNewFile()


            // Read through the AppContainer singleton, so initialize must have run first.
            val localPeer = AppContainer.getInstance().localPeer

            val fileEntries = files.fileDao().getFileInfoList()


            val text = MailTemplate.build(localPeer, fileEntries, getDeviceName())
            content.writeText(text)

            // The authority must match a FileProvider the app declares, with the mails directory
            // among its shared paths; otherwise getUriForFile throws and the catch reports
            // share_error.
            val attach = FileProvider.getUriForFile(
                context,
                "tech.welvirix.odin.fileprovider", content
            )
            emailIntent.putExtra(Intent.EXTRA_STREAM, attach)

            emailIntent.putExtra(
                Intent.EXTRA_TEXT,
                context.getString(R.string.share_body)
            )
            emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The read grant lets the receiving app open the attached content URI.
            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val chooserIntent =
                Intent.createChooser(
                    emailIntent,
                    context.getString(R.string.share_chooser_title)
                )
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(chooserIntent)
        } catch (throwable: Throwable) {
            update.invoke(context.getString(R.string.share_error))
        }
    }

    /**
     * For example, "Google Pixel 7": the manufacturer and model joined by a space.
     */
    fun getDeviceName(): String {
        return Build.MANUFACTURER + " " + Build.MODEL
    }

    suspend fun loadFiles(): List<FileInfo> {
        return files.getAllFiles()
    }

    /**
     * Both defaults are 60 and are passed to idun.sync unchanged.
     */
    suspend fun syncPeers(
        peers: List<PeerId>,
        interval: Int = 60,
        timeout: Int = 60
    ) {
        idun.sync(peers, interval, timeout)
    }

    /**
     * Exposes the private tasks database to callers outside this class.
     */
    fun getLocalTasks(): Tasks {
        return tasks
    }

    fun getPeerCount(): Int {
        return idun.peerCount()
    }

    fun getPeerLimit(): Int {
        return idun.peerLimit()
    }
}
