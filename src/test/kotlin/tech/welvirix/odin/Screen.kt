package tech.welvirix.odin

import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/** Reads and drives the Compose screens of the activity through their semantics. */
class Screen(private val activity: android.app.Activity) {
    companion object {
        /**
         * The FileProvider keeps the roots it read, under each app's own files folder, in a static
         * cache: a later test's app has another folder, so the cache is cleared before it.
         */
        fun resetFileProvider() {
            (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        }

        /**
         * Compose dispatches main-thread work through one dispatcher made once per class loader.
         * Robolectric drops the main looper's messages after each test, so a dispatch that was
         * still scheduled then would never run again: clear its schedule before a later test.
         */
        fun reset() {
            // Throws ClassNotFoundException if Compose is not on the test classpath under this
            // name.
            val type = Class.forName("androidx.compose.ui.platform.AndroidUiDispatcher")
            val main = (type.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>).value as CoroutineContext
            // The dispatcher is the context's interceptor element.
            val dispatcher = main[ContinuationInterceptor]!!
            fun field(name: String) = type.getDeclaredField(name).apply { isAccessible = true }
            // Holds the dispatcher's own lock so the queues and the flags change together.
            synchronized(field("lock").get(dispatcher)) {
                (field("toRunTrampolined").get(dispatcher) as MutableCollection<*>).clear()
                (field("toRunOnFrame").get(dispatcher) as MutableList<*>).clear()
                // Left true, the flags would make the next dispatch assume a run is already
                // posted, so nothing would ever be posted again.
                field("scheduledTrampolineDispatch").setBoolean(dispatcher, false)
                field("scheduledFrameDispatch").setBoolean(dispatcher, false)
            }
            // The snapshot loop that ran on it is gone with its messages: let the next view start one.
            val snapshots = Class.forName("androidx.compose.ui.platform.GlobalSnapshotManager")
            (snapshots.getDeclaredField("started").apply { isAccessible = true }.get(null) as AtomicBoolean).set(false)
        }
    }

    /**
     * Depth-first. The search stops at the first compose root on a branch and never looks inside
     * it.
     */
    private fun roots(v: View = activity.window.decorView): List<ViewRootForTest> =
        if (v is ViewRootForTest) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList()

    /** Every window's compose root: the activity's, then dialogs and sheets. */
    private fun allRoots(): List<ViewRootForTest> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        // Dialogs and sheets have their own windows outside the activity's decor view. The
        // activity's root is also in this list, hence distinct.
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
        return (roots() + views.filterIsInstance<View>().flatMap { roots(it) }).distinct()
    }

    /**
     * Each step advances the looper clock 20 ms and also sleeps 20 ms of real time for background
     * threads. For example, 300 ms gives about 15 steps.
     */
    fun settle(millis: Long = 300) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        // Forces a layout so the semantics reflect the latest state. The idle then runs what the
        // layout posted.
        allRoots().forEach { it.measureAndLayoutForTest() }
        shadowOf(getMainLooper()).idle()
    }

    fun nodes(): List<SemanticsNode> {
        // The unmerged tree keeps each text on its own node rather than folded into its parent's.
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        return allRoots().flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /**
     * An icon's content description counts as one of its words.
     */
    private fun words(n: SemanticsNode) =
        (n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty())

    fun texts(): List<String> = nodes().flatMap { words(it) }

    /** The innermost clickable nodes that hold [word] themselves or in a descendant. */
    fun buttons(word: String): List<SemanticsNode> {
        fun has(n: SemanticsNode): Boolean = word in words(n) || n.children.any { has(it) }
        return nodes().filter { SemanticsActions.OnClick in it.config && has(it) }
            .filter { n -> n.children.none { c -> SemanticsActions.OnClick in c.config && has(c) } }
    }

    /** Clicks the [index]th of [buttons] (from the end when negative). */
    fun click(word: String, index: Int = 0) {
        val all = buttons(word)
        // An index out of range throws. A node whose action is null is not clicked, but the screen
        // still settles.
        all[if (index < 0) all.size + index else index].config[SemanticsActions.OnClick].action?.invoke()
        settle()
    }

    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            // The failure shows everything on screen, to tell a missing word from a wrong one.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; screen: ${texts()}" }
            settle(50)
        }
    }
}
