/*
 * Shows the journal from vm.journal in reverse order, grouped under a formatted date, with undo
 * actions allowed only while Shizuku is READY and busy is false. Selection is a set of change ids
 * held in this screen. While it is empty the screen shows a large bar with Clear and an item for
 * today's changes; once it holds an id, a plain bar shows the count, a close button and Undo.
 * Undoing a selection and clearing the log each go through a confirm dialog, and a confirmed undo
 * passes only the chosen undoable changes to vm.undo, then empties the selection.
 */
package app.zalnedor.ui

import android.text.format.DateUtils
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.zalnedor.shell.ShizukuState

/**
 * The journal, newest first and by day. Each undoable change has its Undo; a long-press starts a
 * selection that is undone together, and today's changes can be undone at once. Undone changes
 * stay listed, struck through.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun HistoryScreen(vm: MainViewModel, modifier: Modifier) {
    val context = LocalContext.current
    val journal = vm.journal.collectAsState()
    val busy = vm.busy.collectAsState()
    val ready = vm.access.collectAsState().value == ShizukuState.READY
    // canAct gates the per-change Undo buttons and the selection's Undo, but not the Clear history
    // button.
    val canAct = ready && !busy.value
    val selected = remember { mutableStateOf(emptySet<Long>()) }
    val confirmUndo = remember { mutableStateOf(false) }
    val clearing = remember { mutableStateOf(false) }
    val undoingToday = remember { mutableStateOf(false) }
    // asReversed gives a reversed view of the journal list rather than a copy, and every part of
    // the screen uses that order.
    val changes = journal.value.asReversed()
    // chosen keeps only the selected changes that can still be undone: the bar counts every
    // selected id, while the dialog and vm.undo use chosen, and with nothing in chosen the bar's
    // Undo is disabled.
    val chosen = changes.filter { it.id in selected.value && it.undoable }
    Column(modifier) {
        // An empty selection shows the large History bar, with Clear only when there are changes;
        // otherwise the selection bar replaces it.
        if (selected.value.isEmpty()) {
            LargeTopAppBar(title = { Text("History") }, actions = {
                if (changes.isNotEmpty()) IconButton(StateLambda(clearing.untyped(), 13)) { Icon(Icons.Default.Delete, "Clear history") }
            })
        } else {
            TopAppBar(
                title = { Text("${selected.value.size} selected") },
                navigationIcon = { IconButton(StateLambda(selected.untyped(), 5)) { Icon(Icons.Default.Close, "Clear selection") } },
                actions = { TextButton({ confirmUndo.value = true }, enabled = canAct && chosen.isNotEmpty()) { UndoButtonContent(this) } },
                colors = TopAppBarDefaults.topAppBarColors(MaterialTheme.colorScheme.secondaryContainer),
            )
        }
        // With no changes the column shows only a hint under the bar and stops there.
        if (changes.isEmpty()) {
            Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
                Text("Changes you make show up here, each with a way to undo it.", style = MaterialTheme.typography.bodyLarge)
            }
            return@Column
        }
        // Changes are grouped by their formatted date and weekday; groupBy keeps the order in
        // which each key first appears, so the days follow the list's order and each day keeps its
        // changes in that order. Two times that format to the same string fall into one group.
        val days = changes.groupBy {
            DateUtils.formatDateTime(context, it.time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY)
        }
        LazyColumn(Modifier.fillMaxSize()) {
            // The undo-today item and the long-press hint appear only outside selection mode, and
            // the hint only when there are at least two changes.
            if (selected.value.isEmpty()) {
                item { ContentLambda(vm, 6, undoingToday)(currentComposer, 0) }
                if (changes.size > 1) item { LongPressHintItem(this) }
            }
            for ((day, list) in days) {
                // Day headers are keyed "day:" plus the date, which keeps them apart from change
                // rows, keyed by their id.
                item(key = "day:$day") { ChangeGroupHeader(day, list, selected) }
                items(list, key = { it.id }) { change ->
                    ListItem(
                        headlineContent = {
                            Text(change.title, textDecoration = if (change.undone) TextDecoration.LineThrough else null)
                        },
                        modifier = Modifier.combinedClickable(
                            onLongClick = remember(selected, change) { HistoryScreenToggle(change, selected, 0) },
                            onClick = remember(selected, change) { HistoryScreenToggle(change, selected, 1) },
                        ),
                        supportingContent = { ContentLambda(context, 5, change)(currentComposer, 0) },
                        trailingContent = when {
                            // A change that cannot be undone has no trailing control; in selection
                            // mode undoable changes get a per-change selection control, otherwise
                            // their own Undo, enabled by canAct.
                            !change.undoable -> null
                            selected.value.isNotEmpty() -> { { ContentLambda(change, 4, selected)(currentComposer, 0) } }
                            else -> { { TextButton(undoChange(vm, change), enabled = canAct) { UndoTextButtonContent(this) } } }
                        },
                    )
                }
            }
        }
    }
    // Confirming closes the dialog, hands chosen to vm.undo and empties the selection, in that
    // order.
    if (confirmUndo.value) {
        AlertDialog(
            onDismissRequest = StateLambda(confirmUndo.untyped(), 8),
            title = { Text("Undo ${chosen.size} changes?") },
            text = { Text(chosen.joinToString("\n") { it.title }) },
            confirmButton = {
                TextButton({ confirmUndo.value = false; vm.undo(chosen); selected.value = emptySet() }) { UndoButtonContent(this) }
            },
            dismissButton = { TextButton(StateLambda(confirmUndo.untyped(), 8)) { CancelOutlinedTextButtonContent(this) } },
        )
    }
    // Clearing always asks first, because, as the dialog says, it takes away the undo of every
    // change it drops.
    if (clearing.value) {
        AlertDialog(
            onDismissRequest = StateLambda(clearing.untyped(), 9),
            title = { Text("Clear history?") },
            text = { Text("The changes stay on the phone; only their log, and with it their undo, goes.") },
            confirmButton = { TextButton(ActionLambda(vm, 5, clearing)) { ClearButtonContent(this) } },
            dismissButton = { TextButton(StateLambda(clearing.untyped(), 9)) { CancelTextButtonContent(this) } },
        )
    }
}
