package app.work

/** One unit of background work, run by jobs.WorkManager. */
interface Worker {
    /**
     * Suspends until the work is done; cancelling the job ends it at a suspension point.
     */
    suspend fun doWork()
}
