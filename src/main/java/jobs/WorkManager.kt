/*
 * Launches each Worker on a shared IO scope and keeps its Job under a random UUID until the job
 * completes or is cancelled. The SupervisorJob keeps one failure from cancelling the rest.
 */
package jobs

import app.work.Worker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** Runs workers as coroutines, each under a string id until it ends or is cancelled. */
class WorkManager {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val jobs = ConcurrentHashMap<String, Job>()

    fun enqueue(worker: Worker): String {
        val id = UUID.randomUUID().toString()
        // Lazy start puts the job in the map before the body runs, so a fast worker's finally
        // cannot remove its id first.
        val job = scope.launch(start = CoroutineStart.LAZY) {
            try {
                worker.doWork()
            } finally {
                jobs.remove(id)
            }
        }
        jobs[id] = job
        job.start()
        return id
    }

    fun cancel(workId: String) {
        // An unknown or finished id is a no-op.
        jobs.remove(workId)?.cancel()
    }

    fun cancelAll() {
        jobs.keys.toList().forEach { cancel(it) }
    }
}
