/*
 * Composes the main screen from the view model's flows and a few pieces of local UI state. The
 * flows for online state, peer count, file count and task history are collected as Compose state,
 * so each emission recomposes the badges and the task list. Remembered local state holds whether
 * the home sheet is open and which link the info dialog shows. Icons, title and sheet content come
 * from one shared instance and are invoked directly with the current composer. The view model's
 * loading flag is cleared each time a new task list arrives.
 */
package ui

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.main.MainViewModel
import app.picker.PickedFile
import app.ui.InfoDialogKt
import app.ui.MainViewSingletons
import app.ui.TasksViewKt

/**
 * The main screen: a top bar (title, the home sheet, the peer and shared-file badges, importing
 * files, sharing the list by e-mail, the info dialog of the newest task's link), the task list,
 * and a progress bar while a link is being opened. Warnings are shown as toasts.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainViewModel.Content() {
    val parts = MainViewSingletons.INSTANCE
    val context = LocalContext.current
    // Remembered per context, so recompositions pass the same lambda down. Each warning shows as a
    // long toast, and the same callback goes to the task list, the share action and the info
    // dialog.
    val warn: (String) -> Unit = remember(context) { { Toast.makeText(context, it, Toast.LENGTH_LONG).show() } }
    // Until each flow emits, these initial values are shown: offline, zero peers, zero files and
    // an empty task list.
    val online by flagFlow.collectAsState(false)
    val peers by countFlow.collectAsState(0)
    val files by fileCountFlow.collectAsState(0)
    val tasks by historyFlow.collectAsState(emptyList())
    var sheet by remember { mutableStateOf(false) }
    // The uri the info dialog shows; null keeps the dialog closed.
    var link by remember { mutableStateOf<String?>(null) }
    // Lets the user pick any number of documents, wrapping each returned uri for importUris. A
    // cancelled pick yields an empty list, and importing an empty list adds no files.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
        importUris(uris.map { PickedFile(it) })
    }
    // Keyed on the task list, so the effect runs on first composition and again for every new
    // list, hiding the progress bar.
    LaunchedEffect(tasks) { loading = false }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { parts.titleText.invoke(currentComposer, 0) },
                navigationIcon = { IconButton(onClick = { sheet = true }, content = { parts.navigationIcon.invoke(currentComposer, 0) }) },
                actions = {
                    BadgedBox(
                        badge = { Badge(containerColor = if (online) Color(0xFF2E7D32) else MaterialTheme.colorScheme.error) { Text("$peers") } },
                        content = { parts.firstBadgedIcon.invoke(this, currentComposer, 0) },
                    )
                    BadgedBox(badge = { Badge { Text("$files") } }, content = { parts.secondBadgedIcon.invoke(this, currentComposer, 0) })
                    IconButton(onClick = { picker.launch(arrayOf("*/*")) }, content = { parts.toolbarIcon.invoke(currentComposer, 0) })
                    IconButton(onClick = { shareFileList(warn) }, content = { parts.uriActionIcon.invoke(currentComposer, 0) })
                    IconButton(onClick = { link = tasks.firstOrNull()?.uri }, content = { parts.secondaryIcon.invoke(currentComposer, 0) })
                },
            )
        },
    ) { padding ->
        Column(Modifier.padding(padding)) {
            // Shown only while loading is set; the effect above clears it when the task list
            // changes.
            if (loading) LinearProgressIndicator(Modifier.fillMaxWidth())
            // The task list receives this view model and the warning callback.
            TasksViewKt.TasksView(this@Content, warn, currentComposer, 0, 0)
        }
    }
    // Back closes the home sheet while it is open; otherwise it goes to the activity.
    BackHandler(enabled = sheet) { sheet = false }
    // The sheet is composed only while sheet is true. Tapping the scrim or pressing back sets it
    // to false, which removes the sheet.
    if (sheet) {
        // The home sheet: a plain sheet at the bottom over a scrim that closes it.
        Box(Modifier.fillMaxSize().background(Color(0x52000000)).clickable { sheet = false }, contentAlignment = Alignment.BottomCenter) {
            // Only the top corners are rounded, since the sheet sits at the bottom edge.
            Surface(Modifier.fillMaxWidth(), shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp)) {
                Column { parts.bottomSheetContent.invoke(this, currentComposer, 0) }
            }
        }
    }
    // The dialog exists only while a link is set; its dismiss callback clears the link, which
    // removes the dialog on the next recomposition.
    link?.let { InfoDialogKt.InfoDialog(it, { link = null }, warn, currentComposer, 0, 0) }
}
