/*
 * Checks the three Room databases directly under Robolectric, without the rest of the app. Tasks
 * and Addresses use named database files, so task rows can be checked after closing and reopening;
 * Files lives in memory. The assertions pin the order of list queries, most recently inserted
 * first, and which rows each deletion keeps.
 */
package tech.welvirix.odin

import android.content.Context
import androidx.room.Room
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.FileInfo
import model.Task
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tech.welvirix.odin.data.Addresses
import tech.welvirix.odin.data.Files
import tech.welvirix.odin.data.Tasks
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class DataTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * An inactive, unfinished task with id 0, so each insert gets a new id.
     */
    private fun task(name: String) = Task(0, name, "text/plain", "pns://x/1", 3, null, false, false, 0f)

    @Test
    fun tasksAreStoredUpdatedAndCleared() = runBlocking {
        val tasks = Room.databaseBuilder(context, Tasks::class.java, "test-tasks.db").build()
        val first = tasks.upsertTask(task("a"))
        val second = tasks.upsertTask(task("b"))
        // The list comes back most recently inserted first.
        assertEquals(listOf("b", "a"), tasks.observeTasks().first().map { it.name })
        tasks.markTaskActive(first)
        tasks.updateTaskProgress(first, 0.5f)
        tasks.updateTaskWork(first, "work-1")
        var a = tasks.getTaskById(first)
        assertTrue(a.active); assertEquals(0.5f, a.progress); assertEquals("work-1", a.work)
        // While task a is active, observeActiveTasks emits true.
        assertTrue(tasks.observeActiveTasks().first())
        // finishTask marks the task finished, clears active and replaces its uri with the given
        // one.
        tasks.taskDao().finishTask(first, "content://media/1")
        a = tasks.getTaskById(first)
        assertTrue(a.finished); assertFalse(a.active); assertEquals("content://media/1", a.uri)
        tasks.markTaskActive(second)
        // deactivateAllTasks clears the flag on every task, including second.
        tasks.deactivateAllTasks()
        assertFalse(tasks.getTaskById(second).active)
        val third = tasks.upsertTask(task("c"))
        tasks.markTaskActive(third)
        tasks.deactivateTask(third)
        assertFalse(tasks.getTaskById(third).active)
        tasks.taskDao().delete(tasks.getTaskById(third))
        assertEquals(listOf(second, first), tasks.observeTasks().first().map { it.id })
        // After third is deleted the list is second then first. deleteInactiveTasks removes
        // second, which is inactive and unfinished, and keeps first, which is finished.
        tasks.deleteInactiveTasks()
        assertEquals(listOf(first), tasks.observeTasks().first().map { it.id })
        tasks.close()
        // Reopening the same named file still finds task a, so the rows were persisted.
        val reopened = Room.databaseBuilder(context, Tasks::class.java, "test-tasks.db").build()
        assertEquals("a", reopened.getTaskById(first).name)
        reopened.close()
    }

    @Test
    fun filesAreStoredFoundAndDeleted() = runBlocking {
        val files = Room.inMemoryDatabaseBuilder(context, Files::class.java).build()
        val dao = files.fileDao()
        // Each file is inserted with cid 0 and gets a distinct id back.
        val one = files.insertFile(FileInfo(0, "content://d/1", "one.txt", "text/plain", 1))
        val two = files.insertFile(FileInfo(0, "content://d/2", "two.txt", "text/plain", 2))
        assertEquals("one.txt", files.findFileById(one)?.name)
        // An unknown id gives null rather than an exception.
        assertNull(files.findFileById(99))
        // getAllFiles lists two before one.
        assertEquals(listOf(two, one), files.getAllFiles().map { it.cid })
        assertEquals(setOf("one.txt", "two.txt"), dao.getFileNames().toSet())
        dao.delete(files.findFileById(one)!!)
        // The first emission of the observing Flow already reflects the delete.
        assertEquals(listOf(two), dao.observeFileInfoListDesc().first().map { it.cid })
    }

    @Test
    fun addressesComeBackAsSocketAddresses() = runBlocking {
        val store = Room.databaseBuilder(context, Addresses::class.java, "test-store.db").build()
        val sql = store.openHelper.writableDatabase
        // Rows are written with raw SQL: three four-byte IPv4 addresses on ports 5001 to 5003, and
        // one row with a three-byte address on port 5004.
        for (i in 1..3) sql.execSQL("INSERT INTO Address (`index`, address, port) VALUES (?, ?, ?)", arrayOf<Any>(i, byteArrayOf(127, 0, 0, i.toByte()), 5000 + i))
        sql.execSQL("INSERT INTO Address (`index`, address, port) VALUES (?, ?, ?)", arrayOf<Any>(4, byteArrayOf(1, 2, 3), 5004))
        // The non-suspending DAO query runs on Dispatchers.IO because Room rejects queries on the
        // main thread by default. A limit of 2 returns 2 rows.
        assertEquals(2, kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { store.addressDao().randomAddresses(2) }.size)
        val all = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { (store as p2p.AddressStore).addresses(10) }
        // Only ports 5001 to 5003 come back, so the row with the three-byte address is left out of
        // the socket addresses.
        assertEquals(setOf(5001, 5002, 5003), all.map { it.port }.toSet())
        assertTrue(all.all { it is InetSocketAddress })
    }
}
