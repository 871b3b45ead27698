package tech.welvirix.odin.data

import androidx.room.RoomDatabase
import kotlinx.coroutines.flow.Flow
import model.Task
import model.TaskDataAccess

/**
 * Room database of download tasks; every helper delegates to taskDao().
 */
abstract class Tasks : RoomDatabase() {
    /** Removes the tasks that are neither running nor finished. */
    suspend fun deleteInactiveTasks() = taskDao().deleteInactiveTasks()

    suspend fun deactivateAllTasks() = taskDao().deactivateAllTasks()

    suspend fun deactivateTask(taskId: Long) = taskDao().deactivateTask(taskId)

    /**
     * The return type is non-null, so callers pass an id that exists.
     */
    suspend fun getTaskById(id: Long): Task = taskDao().getTask(id)

    /**
     * Unlike upsertTask, this drops the row id the DAO returns.
     */
    suspend fun insertTask(task: Task) {
        taskDao().insertTask(task)
    }

    suspend fun markTaskActive(id: Long) = taskDao().activateTask(id)

    /** Emits the task list again whenever the Task table changes. */
    fun observeTasks(): Flow<List<Task>> = taskDao().observeTaskList()

    abstract fun taskDao(): TaskDataAccess

    suspend fun updateTaskProgress(id: Long, progress: Float) = taskDao().updateTaskProgress(id, progress)

    /** The DAO result, the row id, is passed through unchanged. */
    suspend fun upsertTask(task: Task): Long = taskDao().insertTask(task)

    suspend fun updateTaskWork(id: Long, work: String) = taskDao().updateTaskWork(id, work)

    /**
     * True while at least one task is marked active.
     */
    fun observeActiveTasks(): Flow<Boolean> = taskDao().observeHasActiveTasks()
}
