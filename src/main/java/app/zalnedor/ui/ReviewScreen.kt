package app.zalnedor.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier

/** The recommended changes by section; the chosen ones run with progress, then Done closes. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReviewScreen(vm: MainViewModel, onClose: () -> Unit) {
    val sections = remember(vm) { vm.planSections() }
    // Starts from each item's own recommendation.
    val checked = remember(sections) {
        mutableStateMapOf<String, Boolean>().apply { sections.forEach { s -> s.items.forEach { put(it.key, it.checked) } } }
    }
    val progress = vm.progress.collectAsState()
    val chosen = sections.flatMap { it.items }.filter { checked[it.key] == true }
    // No closing halfway through a run.
    val canClose = progress.value?.finished != false
    BackHandler(canClose) { vm.reset(onClose) }
    Scaffold(
        topBar = {
            TopAppBar({ Text("Review changes") }, navigationIcon = {
                IconButton({ vm.reset(onClose) }, enabled = canClose) { Icon(Icons.Default.Close, "Close") }
            })
        },
        bottomBar = { ReviewBottomBar(chosen, vm, onClose, progress) },
    ) { ReviewScreenContent(it, progress, sections, checked) }
}

/** A finished run: how many went through, then each failure under "Not changed". */
fun LazyListScope.progressItems(p: Progress) {
    item { SectionHeader("Done: ${p.done} of ${p.total}, ${p.failures.size} failed") }
    if (p.failures.isNotEmpty()) item { NotChangedHeaderItem(this) }
    items(p.failures) { ListItem({ Text("$it", color = MaterialTheme.colorScheme.error) }) }
}

/** One plan step; the row and its checkbox toggle it while nothing runs. */
@Composable
fun PlanItemRow(item: PlanItem, checked: SnapshotStateMap<String, Boolean>, progress: State<Progress?>) = ListItem(
    { Text(item.title) },
    Modifier.clickable(progress.value == null) { checked[item.key] = checked[item.key] != true },
    supportingContent = { Text(item.detail) },
    leadingContent = if (item.key.startsWith("app:")) { { AppIcon(item.detail) } } else null,
    trailingContent = { PlanItemCheckbox(checked, item, progress) },
)

/** A plan step whose missing key counts as chosen, matching [SectionHeader]. */
@Composable
fun SectionItem(item: PlanItem, map: SnapshotStateMap<String, Boolean>, @Suppress("UNUSED_PARAMETER") marker: Any?) =
    ListItem({ Text(item.title) }, leadingContent = { Checkbox(map[item.key] ?: true, { map[item.key] = it }) })
