/*
 * Declares the operations on stored download tasks. They create tasks, move them between active,
 * inactive and finished, and record progress and work. Two non-suspending methods return Flows of
 * the list and of whether any task is active.
 */
package model

import kotlinx.coroutines.flow.Flow

interface TaskDataAccess {
    suspend fun deactivateAllTasks()
    suspend fun deactivateTask(id: Long)
    suspend fun delete(task: Task)
    suspend fun finishTask(id: Long, uri: String)
    fun observeHasActiveTasks(): Flow<Boolean>
    suspend fun getTask(id: Long): Task
    suspend fun activateTask(id: Long)
    suspend fun updateTaskProgress(id: Long, progress: Float)
    suspend fun updateTaskWork(id: Long, work: String)
    suspend fun insertTask(task: Task): Long
    fun observeTaskList(): Flow<List<Task>>
    suspend fun deleteInactiveTasks()
}
