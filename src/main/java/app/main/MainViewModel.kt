/*
 * Exposes app state to the UI and forwards user actions to the shared AppContainer singleton.
 * Polling flows read the online flag, the peer count and the peer limit on fixed delays, while the
 * task and file-count flows come straight from the local task store and the container. Each action
 * method launches a coroutine in viewModelScope, so its work stops when the view model is cleared,
 * and callers get no result back. Task actions keep the stored tasks and download jobs in step
 * through their order of calls.
 */
package app.main

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.AppContainer
import app.core.Logger
import model.FileInfo
import model.Task
import app.picker.PickedFile
import app.picker.uriString
import app.pns.NamedFile
import app.pns.attributes.mimeType
import app.pns.attributes.name
import app.pns.attributes.size
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class MainViewModel : ViewModel() {

    // Polls the online state once a second.
    val flagFlow: Flow<Boolean> = flow {
        while (true) {
            emit(AppContainer.getInstance().isOnline())
            delay(1000)
        }
    }

    private val loadingState = mutableStateOf(false)

    /**
     * Reads the peer count every 500 ms. Like every flow built here, it is cold, so each collector
     * runs its own loop until its coroutine is cancelled.
     */
    val countFlow: Flow<Int> = flow {
        while (true) {
            emit(AppContainer.getInstance().getPeerCount())
            delay(500)
        }
    }

    /**
     * Reads the peer limit every 500 ms, the same period as the peer count.
     */
    val peerLimitFlow: Flow<Int> = flow {
        while (true) {
            emit(AppContainer.getInstance().getPeerLimit())
            delay(500)
        }
    }

    /**
     * Each read of this getter asks the task store for a new flow. historyFlow below makes the
     * same call, so both emit the same task lists.
     */
    val taskFlow: Flow<List<Task>> get() =
        AppContainer.getInstance().getLocalTasks().observeTasks()

    val fileCountFlow get() =
        AppContainer.getInstance().observeFileCount()

    val historyFlow: Flow<List<Task>> get() =
        AppContainer.getInstance().getLocalTasks().observeTasks()

    /**
     * Backed by Compose state, so composables that read loading recompose when it is set.
     */
    var loading: Boolean
        get() = loadingState.value
        set(value) {
            loadingState.value = value
        }

    fun cancelTask(task: Task) {
        viewModelScope.launch {
            // Deactivation runs only after this call returns. If it throws, the coroutine ends and
            // the task stays active in the store.
            AppContainer.getInstance().cancelTask(task)
            AppContainer.getInstance().getLocalTasks().deactivateTask(taskId = task.id)
        }
    }

    fun saveFileInfo(fileInfo: FileInfo) {
        viewModelScope.launch {
            AppContainer.getInstance().storeFile(fileInfo)
        }
    }

    // Stores each picked file under a name that is unique among the stored files.
    fun importUris(uris: List<PickedFile>) {
        viewModelScope.launch {
            if (uris.isNotEmpty()) {
                // Stored names are loaded once per batch. Each chosen name is appended below, so a
                // later file in the same batch is checked against the names given to earlier ones.
                val existing = AppContainer.getInstance().files.fileDao().getFileNames().toMutableList()
                uris.forEach { value ->
                    val uri = Uri.parse(uriString(value))
                    val nameValue = AppContainer.getInstance().getDisplayName(uri)
                    val mimeValue = AppContainer.getInstance().getMimeType(uri)
                    val sizeValue = AppContainer.getInstance().getFileSize(uri)
                    val uniqueValue = AppContainer.getInstance().uniqueName(existing, nameValue)
                    // Only building and inserting the row is guarded. A failure here is logged and
                    // the loop goes on to the next file, while a failure in the lookups above ends
                    // the whole batch.
                    try {
                        val fi = FileInfo(
                            cid = 0L,
                            uri = uri.toString(),
                            name = uniqueValue,
                            mimeType = mimeValue,
                            size = sizeValue
                        )
                        AppContainer.getInstance().files.insertFile(fi)
                    } catch (ex: Throwable) {
                        Logger.error("MainView", ex)
                    }
                    // The name stays reserved for this batch even when the insert failed.
                    existing.add(uniqueValue)
                }
            }
        }
    }

    fun createFile(uri: String) {
        viewModelScope.launch {
            try {
                val namedFile = NamedFile.parse(uri)
                val actionSync = AppContainer.getInstance().getLocalTasks()

                val nameValue = name(namedFile)
                // require throws IllegalArgumentException, which the catch below logs, so a blank
                // name or mime type creates no task.
                require(nameValue.isNotBlank()) { "Invalid pns Uri [name]" }

                val mimeValue = mimeType(namedFile)
                require(mimeValue.isNotBlank()) { "Invalid pns Uri [mimeType]" }

                val sizeValue = size(namedFile)
                val task = Task(
                    id = 0L,
                    name = nameValue,
                    mimeType = mimeValue,
                    uri = uri,
                    size = sizeValue,
                    work = null,
                    active = true,
                    finished = false,
                    progress = 0f
                )

                // The id returned by the upsert is what the download job is started for, so the
                // task must be stored before its work id is stored.
                val taskId = actionSync.upsertTask(task)
                val workValue = AppContainer.getInstance().startDownload(taskId)
                actionSync.updateTaskWork(taskId, workValue)
            } catch (e: Throwable) {
                Logger.error("StateModel", e)
            }
        }
    }

    fun clearTasks() {
        viewModelScope.launch {
            // Removes only tasks already marked inactive; active ones stay listed.
            AppContainer.getInstance().getLocalTasks().deleteInactiveTasks()
        }
    }

    fun deleteTask(task: Task) {
        viewModelScope.launch {
            // Deletes the row through the task DAO and, unlike cancelTask, makes no cancel call to
            // the container.
            AppContainer.getInstance().getLocalTasks().taskDao().delete(task)
        }
    }

    fun shareFileList(onWarningRequest: (String) -> Unit) {
        viewModelScope.launch {
            // The warning callback is handed to the container, which decides whether and when to
            // call it.
            AppContainer.getInstance().shareContent(onWarningRequest)
        }
    }

    fun processTask(task: Task, onWarningRequest: (String) -> Unit) {
        viewModelScope.launch {
            AppContainer.getInstance().openLink(
                task, onWarningRequest
            )
        }
    }

    fun retryTask(task: Task, uuid: String) {
        // Unlike createFile, no download is started here. The work id comes from the caller.
        viewModelScope.launch {
            val actionsSync = AppContainer.getInstance().getLocalTasks()
            // The task is marked active before the given work id is stored.
            actionsSync.markTaskActive(task.id)
            actionsSync.updateTaskWork(task.id, uuid)
        }
    }
}
