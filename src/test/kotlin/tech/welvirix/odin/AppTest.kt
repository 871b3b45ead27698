/*
 * Runs the whole app under Robolectric and drives it the way a user or another peer would. Stub
 * content providers registered for the media and documents.stub authorities hold downloaded files
 * and the documents that get shared. waitFor polls a condition while pumping the main looper,
 * because most effects here happen asynchronously. Helpers share bytes as a file, start a second
 * node serving fixed bytes, and store tasks and wait for their downloads. Before each test, setUp
 * waits until the app's own node answers on port 5001.
 */
package tech.welvirix.odin

import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Looper.getMainLooper
import android.provider.OpenableColumns
import app.core.AppContainer
import app.main.MainViewModel
import app.main.SyncWorker
import app.picker.PickedFile
import app.pns.NamedFile
import content.ContentStream
import crypto.IdentityFactory
import crypto.PeerId
import host.StubFilesProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.io.Buffer
import kotlinx.io.readByteArray
import model.FileInfo
import model.Task
import okio.Buffer as OkioBuffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import p2p.AddressStore
import p2p.createIdun
import java.io.File
import java.net.InetSocketAddress
import java.net.Socket

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * Robolectric creates the application before each test, so the app's start-up has already run
     * when setUp looks for the node.
     */
    private val app = RuntimeEnvironment.getApplication() as App
    private lateinit var downloads: StubFilesProvider
    private lateinit var documents: StubFilesProvider
    /**
     * Base uri under which share() and the import test add documents to the documents.stub
     * provider.
     */
    private val docs = Uri.parse("content://documents.stub/items")

    /**
     * Polls every 20 ms for up to 15 seconds. Each round idles the main looper, so work posted to
     * the main thread can progress between checks.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            // On timeout, the message lists the tag and throwable of each log entry at level 5 or
            // above, which in android.util.Log terms means WARN and higher.
            check(System.currentTimeMillis() < end) {
                "timed out waiting for $what: " + org.robolectric.shadows.ShadowLog.getLogs().filter { it.type >= 5 }.map { it.tag + " " + it.throwable }
            }
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun serving(port: Int) = try {
        // A node counts as serving when a plain TCP connect succeeds and its first text line is
        // this app's peer id in hex. A refused connection, a 2 second read timeout or any other
        // exception yields false.
        Socket("127.0.0.1", port).use { it.soTimeout = 2000; it.getInputStream().bufferedReader().readLine() == sharing.localPeer.bytes.toHexString() }
    } catch (_: Exception) { false }

    /**
     * A getter rather than a stored value, so each use calls getInstance again.
     */
    private val sharing get() = AppContainer.getInstance()

    private fun task(id: Long) = runBlocking { sharing.getLocalTasks().getTaskById(id) }

    /**
     * Stores the bytes in the documents provider and records a FileInfo with cid 0. The Long the
     * store returns becomes the cid in the link, together with this node's peer, the name, the
     * type and the size.
     */
    private fun share(name: String, content: ByteArray): NamedFile = runBlocking {
        val uri = documents.add(docs, name, "text/plain", content)
        val cid = sharing.files.insertFile(FileInfo(0, uri.toString(), name, "text/plain", content.size.toLong()))
        NamedFile(sharing.localPeer, cid, name, "text/plain", content.size.toLong())
    }

    /**
     * A second node with a fresh identity and no known addresses. It serves the same bytes
     * whatever file is requested.
     */
    private fun otherNode(port: Int, content: ByteArray) = runBlocking {
        val node = createIdun(IdentityFactory.generate(), object : AddressStore {
            override suspend fun addresses(limit: Int) = emptyList<InetSocketAddress>()
        })
        // Each request is answered from its offset: the stream holds content from offset on and
        // reports content.size - offset as its length, so offset 4 of 12 bytes serves the last 8.
        node.startServer(port) { _, offset -> ContentStream(OkioBuffer().write(content, offset.toInt(), content.size - offset.toInt()), content.size - offset) }
        node
    }

    @Before
    fun setUp() {
        Screen.resetFileProvider()
        // Registers stub providers for the media authority, which the downloads are read back
        // from, and for the documents.stub authority behind docs.
        downloads = Robolectric.setupContentProvider(StubFilesProvider::class.java, "media")
        documents = Robolectric.setupContentProvider(StubFilesProvider::class.java, "documents.stub")
        // If the node never starts, openTaskStream is called and then the timeout is rethrown.
        try { waitFor("the node on port 5001") { serving(5001) } } catch (e: Exception) {
            runBlocking { sharing.openTaskStream() }
            throw e
        }
    }

    @Test
    fun appStartBuildsTheContainerAndKeepsItsIdentity() {
        val peer = sharing.localPeer
        // A fresh start has no shared files.
        assertEquals(0, runBlocking { sharing.loadFiles() }.size)
        // Only the settings file is copied into a new directory, which then serves as the rebuilt
        // container's filesDir. Because the peer must stay equal, the identity has to survive a
        // filesDir that holds nothing else.
        val secondStart = File(app.cacheDir, "second").apply { mkdirs() }
        File(app.filesDir, "settings.preferences_pb").copyTo(File(secondStart, "settings.preferences_pb"))
        AppContainer.initialize(object : ContextWrapper(app) { override fun getFilesDir() = secondStart })
        assertEquals(peer, sharing.localPeer)
        // The rebuilt container must bring its node up on the same port.
        waitFor("the restarted node") { serving(5001) }
    }

    @Test
    fun sharedFilesAreServedToAnotherNode() = runBlocking {
        val file = share("hello.txt", "hello world".toByteArray())
        // A client node whose only known address is the app's node on 5001.
        val other = createIdun(IdentityFactory.generate(), object : AddressStore {
            override suspend fun addresses(limit: Int) = listOf(InetSocketAddress("127.0.0.1", 5001))
        })
        // Each fetch fills a fresh buffer from the given offset.
        val all = Buffer().also { other.fetch(it, file.toString(), 0) {} }
        assertEquals("hello world", all.readByteArray().decodeToString())
        // Offset 6 skips "hello " and leaves "world".
        val rest = Buffer().also { other.fetch(it, file.toString(), 6) {} }
        assertEquals("world", rest.readByteArray().decodeToString())
        // A cid the app never stored yields an empty buffer, not an exception.
        val unknown = NamedFile(file.peerId, 999, "x", "text/plain", 0).toString()
        assertEquals(0L, Buffer().also { other.fetch(it, unknown, 0) {} }.size)
    }

    /**
     * Stores an active, unfinished task with id 0 and takes its id from the store. It then
     * schedules the sync worker and waits until the task is no longer active, whether the download
     * succeeded or failed.
     */
    private fun download(link: String): Task {
        val id = runBlocking { sharing.getLocalTasks().upsertTask(Task(0, "f.txt", "text/plain", link, 0, null, true, false, 0f)) }
        assertNotNull(SyncWorker.enqueue(app, id))
        waitFor("the download to end") { !task(id).active }
        return task(id)
    }

    @Test
    fun aTaskDownloadsItsLinkIntoDownloads() {
        // First case: a link to this node's own shared file.
        val own = download(share("own.txt", "own bytes".toByteArray()).toString())
        assertTrue(own.finished)
        // Progress reports run in coroutines of their own and may land after the task is finished.
        waitFor("the last progress report") { task(own.id).progress == 1f }
        val uri = Uri.parse(own.uri)
        assertEquals("own bytes", downloads.read(uri).decodeToString())
        // The provider row for the downloaded uri carries the task's name f.txt and its mime type,
        // not the shared file's name own.txt.
        app.contentResolver.query(uri, null, null, null, null)!!.use {
            it.moveToFirst()
            assertEquals("f.txt", it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME)))
            assertEquals("text/plain", it.getString(it.getColumnIndex("mime_type")))
        }

        // The app learns the second node's address directly, so a link naming that peer with cid 1
        // is fetched from port 5002; 12 is the byte length of "remote bytes".
        val node = otherNode(5002, "remote bytes".toByteArray())
        sharing.idun.addAddress(node.peerId(), InetSocketAddress("127.0.0.1", 5002))
        val remote = download(NamedFile(node.peerId(), 1, "r.txt", "text/plain", 12).toString())
        assertEquals("remote bytes", downloads.read(Uri.parse(remote.uri)).decodeToString())

        // A peer that no running node has: the download ends neither finished nor active.
        val lost = download(NamedFile(PeerId(ByteArray(32)), 1, "l.txt", "text/plain", 1).toString())
        assertFalse(lost.finished)
        assertFalse(lost.active)
    }

    @Test
    fun syncRoundsCountAnsweringPeers() = runBlocking {
        // Syncing with no peers leaves the count at zero. Once the node on 5003 is known, syncing
        // counts it as one answering peer, and the limit is at least that.
        sharing.syncPeers(emptyList())
        assertEquals(0, sharing.getPeerCount())
        val node = otherNode(5003, ByteArray(0))
        sharing.idun.addAddress(node.peerId(), InetSocketAddress("127.0.0.1", 5003))
        sharing.syncPeers(sharing.peers)
        assertEquals(1, sharing.getPeerCount())
        assertTrue(sharing.getPeerLimit() >= 1)
    }

    /**
     * JUnit builds the class anew for each test, so each test gets its own view model.
     */
    private val model = MainViewModel()

    /**
     * One snapshot of the task list: the first emission of the observing Flow.
     */
    private fun tasks() = runBlocking { sharing.getLocalTasks().observeTasks().first() }

    @Test
    fun openingALinkStoresAndStartsItsTask() {
        val link = share("song.mp3", ByteArray(100) { it.toByte() }).toString()
        // createFile stores a task for the link and starts it; the test waits until that task is
        // finished.
        model.createFile(link)
        waitFor("the task") { tasks().any { it.finished } }
        val task = tasks().single()
        assertEquals("song.mp3", task.name)
        // The stored name and size come from the link: song.mp3 and the 100 bytes that were
        // shared.
        assertEquals(100L, task.size)
        assertNotNull(task.work)
        // After this second link, the looper is idled, the test sleeps 200 ms and idles again, and
        // the list still holds one task, so no task was stored for it.
        model.createFile("pns://00/1?type=text%2Fplain")
        shadowOf(getMainLooper()).idle(); Thread.sleep(200); shadowOf(getMainLooper()).idle()
        assertEquals(1, tasks().size)
    }

    @Test
    fun importedFilesGetUniqueNames() {
        // Each pick adds a new three-byte text/plain document with the given name.
        val pick = { name: String -> PickedFile(documents.add(docs, name, "text/plain", "abc".toByteArray())) }
        model.importUris(listOf(pick("a.txt")))
        waitFor("one file") { runBlocking { sharing.loadFiles().size == 1 } }
        // Two more files named a.txt get the suffixes (1) and (2), so names stay unique both
        // against earlier imports and within one batch.
        model.importUris(listOf(pick("a.txt"), pick("a.txt")))
        waitFor("three files") { runBlocking { sharing.loadFiles().size == 3 } }
        val files = runBlocking { sharing.loadFiles() }
        assertEquals(setOf("a.txt", "a (1).txt", "a (2).txt"), files.map { it.name }.toSet())
        // Size and type come from the document itself: three bytes of text/plain.
        assertEquals(3L, files[0].size)
        assertEquals("text/plain", files[0].mimeType)
        // An empty import leaves the count at three.
        model.importUris(emptyList())
        assertEquals(3, runBlocking { sharing.loadFiles() }.size)
        // The badge flow also has to reach three.
        waitFor("the badge count") { runBlocking { model.fileCountFlow.first() } == 3 }
    }

    @Test
    fun theFileListIsSharedByMail() {
        share("a.txt", "abc".toByteArray())
        // Any warning on this first share fails the test.
        model.shareFileList { throw AssertionError(it) }
        var chooser: Intent? = null
        // The share starts a chooser that wraps the mail intent. Its stream extra opens a page
        // whose pns link names this node.
        waitFor("the chooser") { shadowOf(app).nextStartedActivity?.also { chooser = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val mail = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(app.getString(R.string.share_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(app.getString(R.string.share_body), mail.getStringExtra(Intent.EXTRA_TEXT))
        val page = app.contentResolver.openInputStream(mail.getParcelableExtra(Intent.EXTRA_STREAM)!!)!!.readBytes().decodeToString()
        val link = Regex("href=\"(pns:[^\"]+)\"").find(page)!!.groupValues[1]
        assertEquals(sharing.localPeer, NamedFile.parse(link).peerId)
        // Opening that link stores a task named after the shared file.
        model.createFile(link)
        waitFor("the linked task") { tasks().any { it.name == "a.txt" } }

        // Robolectric now refuses to start an activity that nothing resolves. The second share
        // therefore cannot start its chooser and reports share_error through the callback.
        shadowOf(app).checkActivities(true)
        var warning: String? = null
        model.shareFileList { warning = it }
        waitFor("the warning") { warning != null }
        assertEquals(app.getString(R.string.share_error), warning)
    }

    @Test
    fun tasksAreOpenedCancelledRetriedDeletedAndCleared() {
        val local = runBlocking { sharing.getLocalTasks() }
        // Adds a task with a content uri and the given active and finished flags, returning its
        // id.
        fun add(active: Boolean, finished: Boolean) = runBlocking {
            local.upsertTask(Task(0, "t", "text/plain", "content://media/x/1", 1, null, active, finished, 0f))
        }
        val done = add(false, true)
        // Processing a finished task opens its uri with ACTION_VIEW.
        model.processTask(task(done)) { throw AssertionError(it) }
        var view: Intent? = null
        waitFor("the view intent") { shadowOf(app).nextStartedActivity?.also { view = it } != null }
        assertEquals(Intent.ACTION_VIEW, view!!.action)
        assertEquals("content://media/x/1", view!!.dataString)

        val running = add(true, false)
        // Cancelling clears active; retrying with a new work value stores it and makes the task
        // active again.
        model.cancelTask(task(running))
        waitFor("cancel") { !task(running).active }
        model.retryTask(task(running), "work-2")
        waitFor("retry") { task(running).work == "work-2" }
        assertTrue(task(running).active)
        val idle = add(false, false)
        model.deleteTask(task(idle))
        waitFor("delete") { tasks().none { it.id == idle } }
        // running is deactivated first. clearTasks then leaves only the finished task done and
        // removes running as an inactive, unfinished task.
        runBlocking { local.deactivateTask(running) }
        model.clearTasks()
        waitFor("clear") { tasks().map { it.id } == listOf(done) }
        assertEquals(listOf(done), runBlocking { model.historyFlow.first() }.map { it.id })
        // flagFlow is only required to emit something; its value is not checked.
        assertNotNull(runBlocking { model.flagFlow.first() })
        assertEquals(0, runBlocking { model.countFlow.first() })
        assertEquals(sharing.getPeerLimit(), runBlocking { model.peerLimitFlow.first() })
        model.loading = true
        assertTrue(model.loading)
        // done was stored with a null work value, and nothing in the test set one.
        assertNull(task(done).work)
    }
}
