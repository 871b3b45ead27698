/*
 * Drives the app's Activity under Robolectric through the Screen helper, checking what its Compose
 * screens show and what their buttons do. Tasks are seeded or read straight from the local task
 * store that AppContainer holds, and setUp resets shared Compose and FileProvider state before
 * each test builds its own activity with start(). Clicks and waits go through Screen, which
 * settles the main looper so database and UI updates show before each check. Picked documents and
 * finished downloads are served by StubFilesProvider instances registered for the documents.stub
 * and media authorities.
 */
package tech.welvirix.odin

import android.app.Activity.RESULT_OK
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.core.AppContainer
import host.StubFilesProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.Task
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class ScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var documents: StubFilesProvider
    /**
     * A getter, so each use fetches the store from AppContainer again rather than keeping one
     * across the test.
     */
    private val tasks get() = runBlocking { AppContainer.getInstance().getLocalTasks() }
    private fun all() = runBlocking { tasks.observeTasks().first() }
    /**
     * The value upsertTask returns is used by the tests as the new task's id, matched later
     * against Task.id.
     */
    private fun add(name: String, active: Boolean, finished: Boolean, progress: Float = 0f, uri: String = "pns://0a0b/1?name=$name&type=text%2Fplain&size=1") =
        runBlocking { tasks.upsertTask(Task(0, name, "text/plain", uri, 1, null, active, finished, progress)) }
    private fun link(name: String) = "pns://0a0b/7?name=$name&type=text%2Fplain&size=3"

    /**
     * The 1000 ms settle lets the first database read and composition finish before a test looks
     * at the screen.
     */
    private fun start(intent: Intent = Intent(app, Activity::class.java)): Pair<ActivityController<Activity>, Screen> {
        val controller = Robolectric.buildActivity(Activity::class.java, intent).setup()
        return controller to Screen(controller.get()).apply { settle(1000) }
    }

    @Before
    fun setUp() {
        // Runs before any activity of this test exists, so the first view starts a fresh snapshot
        // loop on a dispatcher with no stale schedule.
        Screen.reset()
        Screen.resetFileProvider()
        Robolectric.setupContentProvider(StubFilesProvider::class.java, "media")
        // Only the documents provider is kept, because the pick test adds its files to it
        // directly.
        documents = Robolectric.setupContentProvider(StubFilesProvider::class.java, "documents.stub")
    }

    @Test
    fun theMainScreenShowsItsBarAndTheTasksNewestFirst() {
        add("older.txt", false, false)
        add("newer.txt", true, false, 0.5f)
        val (_, screen) = start()
        screen.waitFor("the tasks") { "older.txt" in screen.texts() }
        val texts = screen.texts()
        for (word in listOf("Odin", "About", "Add files", "Share", "Shared files", "Downloads", "Clear")) assertTrue(word, word in texts)
        // Texts come in tree order, so the newer task standing at the lower index shows the list
        // is newest first.
        assertTrue(texts.indexOf("newer.txt") < texts.indexOf("older.txt"))
        assertEquals(0.5f, screen.nodes().firstNotNullOf { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) }.current)
        assertEquals(3, screen.buttons("<Untitled>").size)
    }

    @Test
    fun linksFromIntentsBecomeTasks() {
        val (controller, screen) = start(Intent(Intent.ACTION_VIEW, Uri.parse(link("first.txt")), app, Activity::class.java))
        screen.waitFor("the first task") { "first.txt" in screen.texts() }
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link("second.txt"))))
        screen.waitFor("the second task") { "second.txt" in screen.texts() }
        controller.newIntent(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link("third.txt")))
        screen.waitFor("the third task") { "third.txt" in screen.texts() }
        // A link without the pns scheme must add no task, so the fixed settle replaces a wait and
        // the list still holds just the three names, newest first.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.invalid/x?name=other.txt")))
        screen.settle(500)
        assertEquals(listOf("third.txt", "second.txt", "first.txt"), all().map { it.name })
    }

    @Test
    fun tasksAreOpenedCancelledRetriedSwipedAndCleared() {
        add("done.txt", false, true, 1f, "content://media/x/1")
        val idle = add("idle.txt", false, false)
        val running = add("running.txt", true, false, 0.3f)
        val (controller, screen) = start()
        screen.click("done.txt")
        assertEquals("content://media/x/1", shadowOf(app).nextStartedActivity.dataString)

        // The same first "<Untitled>" button is clicked twice: first to cancel the running task,
        // then, once nothing is active, to retry it, which gives it work again.
        screen.click("<Untitled>", 0)
        screen.waitFor("the cancel") { all().none { it.active } }
        screen.click("<Untitled>", 0)
        screen.waitFor("the retry") { all().first { it.id == running }.work != null }

        swipeLeft(controller.get(), screen, "idle.txt")
        screen.waitFor("the swipe") { all().none { it.id == idle } }

        // Added after the screen is up, so Clear must act on a task the store reported later; the
        // finished done.txt must survive it.
        add("stale.txt", false, false)
        screen.click("Clear")
        screen.waitFor("the clear") { all().none { it.name == "stale.txt" } }
        assertTrue(all().any { it.name == "done.txt" })
    }

    private fun swipeLeft(activity: Activity, screen: Screen, name: String) {
        // The row is the first node whose Text holds the name; its centre height in root
        // coordinates becomes the y of every touch event.
        val row = screen.nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == name } == true }
        val y = row.boundsInRoot.center.y
        // From the content view, the first child is followed down until the Compose root view is
        // reached, since touch events must be dispatched to it.
        val view = (activity.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content)).let { v ->
            generateSequence(v as android.view.View) { (it as? android.view.ViewGroup)?.getChildAt(0) }.first { it is ViewRootForTest }
        }
        val width = view.width.toFloat()
        val down = SystemClock.uptimeMillis()
        // Every event shares the down time, with t as its offset from it.
        fun event(action: Int, x: Float, t: Long) = MotionEvent.obtain(down, down + t, action, x, y, 0).also { view.dispatchTouchEvent(it) }
        event(MotionEvent.ACTION_DOWN, width * 0.9f, 0)
        // Twenty moves of 4% each take x from 90% to 10% of the width (0.9 − 20 × 0.04 = 0.1) over
        // 200 ms; the looper is idled after each so Compose handles every move.
        for (i in 1..20) { event(MotionEvent.ACTION_MOVE, width * (0.9f - i * 0.04f), i * 10L); shadowOf(android.os.Looper.getMainLooper()).idle() }
        // Lifting at 210 ms, 10 ms after the last move, ends the drag at the same 10%.
        event(MotionEvent.ACTION_UP, width * 0.1f, 210)
        screen.settle(1000)
    }

    @Test
    fun theHomeSheetAndTheInfoDialogOpen() {
        add("shared.txt", false, false, 0f, link("shared.txt"))
        val (controller, screen) = start()
        screen.click("About")
        screen.waitFor("the home sheet") { screen.texts().containsAll(listOf("IPv6", "5001", "TCP", "Links", "pns", "How it works")) }
        // Back must close only the sheet: its text goes away while the activity keeps running.
        controller.get().onBackPressedDispatcher.onBackPressed()
        screen.settle()
        assertFalse("How it works" in screen.texts())
        assertFalse(controller.get().isFinishing)
        // An index of −1 picks the last matching button.
        screen.click("<Untitled>", -1)
        screen.waitFor("the info dialog") { link("shared.txt") in screen.texts() }
        screen.click("Share", -1)
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(link("shared.txt"), chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun pickedDocumentsAreImportedAndTheListIsShared() {
        val (controller, screen) = start()
        screen.click("Add files")
        val request = shadowOf(controller.get()).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
        val docs = Uri.parse("content://documents.stub/items")
        val a = documents.add(docs, "a.txt", "text/plain", "aaa".toByteArray())
        val b = documents.add(docs, "b.txt", "text/plain", "bb".toByteArray())
        // Two picked documents arrive as two ClipData items, as a multiple-choice picker returns
        // them.
        val result = Intent().apply { clipData = ClipData.newRawUri("", a).apply { addItem(ClipData.Item(b)) } }
        shadowOf(controller.get()).receiveResult(request.intent, RESULT_OK, result)
        screen.waitFor("the badge") { "2" in screen.texts() }
        assertEquals(setOf("a.txt", "b.txt"), runBlocking { AppContainer.getInstance().loadFiles() }.map { it.name }.toSet())
        screen.click("Share", 0)
        // Polled rather than read once, because the chooser is started after the share work
        // completes.
        screen.waitFor("the chooser") { shadowOf(app).nextStartedActivity?.action == Intent.ACTION_CHOOSER }
    }
}
