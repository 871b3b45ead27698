/*
 * Downloads a task's content from a peer into the device's Downloads collection and resumes from
 * whatever is already written there. doWork loads the task and marks it active. On the IO
 * dispatcher it resolves the peer, gets a download entry, reads that entry's current size and
 * appends the rest fetched from idun, reporting progress to the task store. Errors are logged, and
 * the task is deactivated either way.
 */
package app.main

import android.content.Context
import android.os.Environment
import android.provider.OpenableColumns

import app.core.AppContainer
import app.core.Logger
import app.pns.NamedFile
import app.stream.Sinks
import app.work.Worker

import java.net.InetAddress
import java.net.InetSocketAddress

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SyncWorker(
    val context: Context,
    val workId: Long,
) : Worker {

    override suspend fun doWork() {

        val tasks = AppContainer.getInstance().getLocalTasks()

        val task = tasks.getTaskById(workId)
        tasks.markTaskActive(workId)

        try {
            withContext(Dispatchers.IO) {
                val cid = task.uri

                val peerId = NamedFile.parse(cid).peerId
                val localhost = peerId == AppContainer.getInstance().localPeer

                val idun = AppContainer.getInstance().idun
                // Each update launches a child coroutine in the withContext scope, so the store
                // write does not block the fetch, and withContext waits for these children before
                // it returns.
                val progress: (Float) -> Unit = { percent: Float ->
                    launch {
                        tasks.updateTaskProgress(workId, percent)
                    }
                }

                // The local peer is reached over the loopback address
                if (localhost) {
                    idun.addAddress(
                        peerId,
                        InetSocketAddress(InetAddress.getLoopbackAddress(), 5001)
                    )
                }

                val contentInfo = AppContainer.getInstance().insertDownload(
                    task.mimeType,
                    task.name,
                    Environment.DIRECTORY_DOWNLOADS
                ) ?: throw IllegalStateException("Required value was null.")

                val resolver = context.contentResolver ?: throw IllegalStateException("Required value was null.")
                var size = 0L
                val cursor = resolver.query(contentInfo, null, null, null, null)
                cursor?.let { c ->
                    c.moveToFirst()
                    // If the query gives no cursor, size stays 0 and the fetch starts from the
                    // beginning; an entry already holding 4096 bytes resumes at offset 4096.
                    size = c.getLong(c.getColumnIndex(OpenableColumns.SIZE))
                    c.close()
                }
                // Append to the existing file, continuing from its current size
                resolver.openOutputStream(contentInfo, "wa").use { os ->
                    checkNotNull(os) { "Required value was null." }
                    val sink = Sinks.of(os)
                    // size is passed as the start offset, matching the "wa" append mode, so
                    // existing bytes are not written twice.
                    idun.fetch(
                        sink,
                        cid,
                        size,
                        progress,
                    )
                }

                // The finished task's uri is the content URI of the written download.
                tasks.taskDao().finishTask(workId, contentInfo.toString())
            }
        } catch (throwable: Throwable) {
            // The throwable is not rethrown, so doWork returns normally after a failure.
            Logger.error("PnsWorker", throwable)
        } finally {
            // The task is left inactive on success and on failure alike; a failed sync stays
            // unfinished, so it can be retried from this record.
            tasks.deactivateTask(workId)
        }
    }

    companion object Factory {

        fun enqueue(
            context: Context,
            id: Long,
        ): String {

            // Returns the string the work manager gives back for the enqueued worker.
            return AppContainer.getInstance()
                .workManager.enqueue(
                    SyncWorker(context, id)
                )

        }

    }


}
