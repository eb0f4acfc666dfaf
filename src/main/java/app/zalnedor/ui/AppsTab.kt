/*
 * Derives the visible list on each recomposition from vm.apps, the chosen tiers and the trimmed
 * query, while the selection, the open sheets and the pending bulk action live in remembered
 * state. A non-empty selection swaps the large title bar for a selection bar whose three actions
 * only set confirm; the dialog reads that value and asks before the bulk action runs on the chosen
 * rows. While vm.apps is null only a spinner shows under the bar. The dialog and the topmost sheet
 * are composed after the column, outside it, and untyped lets the shared handlers write any value
 * into a typed state.
 */
package app.zalnedor.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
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
import androidx.compose.ui.unit.dp
import app.zalnedor.catalog.Tier

/**
 * The apps tab: a spinner until the apps are read, then the Shizuku card, the search field while
 * searching, one chip per tier, and the apps of the chosen tiers that match the search. A
 * long-press starts a selection, which the bar removes or restores after a confirmation; a tap
 * opens the app's sheet.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppsScreen(vm: MainViewModel, modifier: Modifier) {
    val shizuku = vm.access.collectAsState()
    val apps = vm.apps.collectAsState()
    val busy = vm.busy.collectAsState()
    val tiers = remember { AppsScreenStateLambda(0)() as MutableState<Set<Tier>> }
    val query = remember { AppsScreenStateLambda(1)() as MutableState<String> }
    val searching = remember { AppsScreenStateLambda(2)() as MutableState<Boolean> }
    val selected = remember { AppsScreenStateLambda(3)() as MutableState<Set<String>> }
    // The sheets opened, the last on top.
    val trail = remember { mutableStateOf(emptyList<String>()) }
    // The bulk action waiting for confirmation: 0 restore, 1 disable, 2 remove.
    val confirm = remember { mutableStateOf<Int?>(null) }
    // rows is null until the apps have been read, which selects the spinner below.
    val rows = apps.value
    // Trimming makes a query of spaces alone count as empty, so it filters nothing.
    val q = query.value.trim()
    val shown = rows.orEmpty().filter {
        // An app shows when its tier is chosen and the query is empty or found, ignoring case, in
        // its label or package: " cam " trims to "cam" and matches a label Camera.
        it.tier in tiers.value && (q.isEmpty() || it.app.label.contains(q, true) || it.app.pkg.contains(q, true))
    }
    // Taken from all rows, not only the shown ones, so apps hidden by the tiers or the search stay
    // part of a bulk action; selected packages with no row are left out, so chosen can be smaller
    // than the count in the bar.
    val chosen = rows.orEmpty().filter { it.app.pkg in selected.value }
    Column(modifier) {
        if (selected.value.isEmpty()) {
            LargeTopAppBar(
                title = { Text("Apps") },
                actions = { IconButton(ActionLambda(searching, 1, query)) { Icon(Icons.Default.Search, "Search") } },
            )
        } else {
            // The selection bar's actions only record which bulk action to confirm; all three are
            // disabled while busy is true.
            TopAppBar(
                title = { Text("${selected.value.size} selected") },
                navigationIcon = {
                    IconButton(StateLambda(selected.untyped(), 5)) { Icon(Icons.Default.Close, "Clear selection") }
                },
                actions = {
                    TextButton({ confirm.value = 0 }, enabled = !busy.value) { RestoreButtonContent(this) }
                    TextButton({ confirm.value = 1 }, enabled = !busy.value) { DisableButtonContent(this) }
                    TextButton({ confirm.value = 2 }, enabled = !busy.value) { RemoveButtonContent(this) }
                },
                colors = TopAppBarDefaults.topAppBarColors(MaterialTheme.colorScheme.secondaryContainer),
            )
        }
        // Returning from the Column drops the list, but the dialog and the sheet after the Column
        // are still composed.
        if (rows == null) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            return@Column
        }
        LazyColumn(Modifier.fillMaxSize()) {
            // The Shizuku card is the first item, so it scrolls away with the list.
            item { ShizukuCardItem(vm, shizuku) }
            // The search field writes query directly, and the filter above recomputes on the next
            // recomposition.
            if (searching.value) item {
                OutlinedTextField(
                    query.value, { query.value = it },
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                    placeholder = { Text("Search apps") }, singleLine = true, shape = RoundedCornerShape(28.dp),
                )
            }
            item {
                Row(
                    Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // One chip per Tier entry in declaration order; each label reads like "Name
                    // (12)", counting every row of that tier whatever the search.
                    for (tier in Tier.entries) {
                        FilterChip(
                            tier in tiers.value, ActionLambda(tier, 2, tiers),
                            label = { ContentLambda(tier, 1, apps)(currentComposer, 0) },
                        )
                    }
                }
            }
            // Shown when the tiers and the search leave nothing; the chips stay above it.
            if (shown.isEmpty()) item { NoAppsMatchItem(this) }
            val key = AppItemKey(AppsScreenKeyLambda(2), shown, 0)
            items(shown.size, { key(it)!! }, AppsListIndexKey(shown)) {
                AppsListItem(shown, it, selected, trail)
            }
        }
    }
    // confirm holds 0, 1 or 2, and any other value also reads as Remove. With three chosen rows
    // and 2 the title reads "Remove 3 apps?" and the text lists their labels separated by commas.
    confirm.value?.let { action ->
        val verb = when (action) { 0 -> "Restore"; 1 -> "Disable"; else -> "Remove" }
        AlertDialog(
            onDismissRequest = StateLambda(confirm.untyped(), 4),
            title = { Text("$verb ${chosen.size} apps?") },
            text = { Text(chosen.joinToString { it.app.label }) },
            confirmButton = {
                TextButton(ActionLambda(AppsScreenBulkActionLambda(vm, chosen, selected, action), 3, confirm)) {
                    ContinueButtonContent(this)
                }
            },
            dismissButton = { TextButton(StateLambda(confirm.untyped(), 4)) { CancelButtonContent(this) } },
        )
    }
    // Only the last package in trail gets a sheet; if the view model has no row for it, no sheet
    // is drawn although trail still holds it.
    trail.value.lastOrNull()?.let { pkg -> vm.rowFor(pkg)?.let { AppSheet(it, vm, trail) } }
}

/** The same state, for the handlers that write any value. */
@Suppress("UNCHECKED_CAST")
internal fun MutableState<*>.untyped() = this as MutableState<Any?>
