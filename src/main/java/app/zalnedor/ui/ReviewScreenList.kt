/*
 * Builds the review screen's list content from a nullable progress state, plan sections and a
 * shared map of checked item keys. Once progress reports finished, the results replace the plan;
 * with no sections a centred message shows; otherwise each section gets a header and one row per
 * item. Section headers flip every item key in that map at once, and change-group headers add or
 * remove their undoable change ids in a selected set.
 */
package app.zalnedor.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.zalnedor.catalog.Privacy
import app.zalnedor.data.Change

// Scaffold content of the review screen: results once finished, otherwise the plan.
@Composable
fun ReviewScreenContent(padding: PaddingValues, progress: State<Progress?>, sections: List<PlanSection>, checked: SnapshotStateMap<String, Boolean>) {
    // Null progress means nothing has started, so the plan is shown.
    val p = progress.value
    if (p != null && p.finished) {
        LazyColumn(contentPadding = padding) {
            progressItems(p)
        }
        // Returning here keeps the plan rows out once results are shown.
        return
    }

    if (sections.isEmpty()) {
        Box(Modifier.fillMaxSize().padding(padding).padding(24.dp), contentAlignment = Alignment.Center) { Text("Nothing left to change. This phone is already vanilla.", style = MaterialTheme.typography.bodyLarge) }
        return
    }

    LazyColumn(contentPadding = padding) {
        // Headers and rows share one flat LazyColumn, one header item before each section's rows.
        sections.forEach { section ->
            item { ReviewSectionHeader(section, checked, progress) }
            items(section.items) { PlanItemRow(it, checked, progress) }
        }
    }
}

// Header of a group of changes; the action only shows while something is selected.
@Composable
fun LazyItemScope.ChangeGroupHeader(title: String?, changes: List<Change>, selected: MutableState<Set<Long>>) {
    // Only undoable changes count, e.g. two of three undoable and both selected gives "Clear",
    // which removes just those two ids.
    val undoable = changes.filter { it.undoable }
    val action = if (selected.value.isNotEmpty() && undoable.isNotEmpty()) {
        val allSelected = undoable.all { selected.value.contains(it.id) }
        Pair(if (allSelected) "Clear" else "Select day") {
            val ids = undoable.map { it.id }
            // Adding to a set collapses ids that were already selected.
            selected.value = if (allSelected) selected.value - ids.toSet() else selected.value + ids
        }
    } else null
    // A null title throws here.
    SectionHeaderWithAction(title!!, action)
}

// Section header with a select-all toggle while nothing is running.
@Composable
fun LazyItemScope.ReviewSectionHeader(section: PlanSection, checked: SnapshotStateMap<String, Boolean>, progress: State<Progress?>) {
    // Keys missing from the map count as unchecked, and an empty section counts as all checked, so
    // it shows "Clear".
    val allChecked = section.items.all { checked[it.key] == true }
    // Any non-null progress, running or finished, hides the toggle.
    val action = if (progress.value == null) {
        Pair(if (allChecked) "Clear" else "Select all") {
            // Each key is set to the opposite of the value read when the header was composed.
            section.items.forEach { checked[it.key] = !allChecked }
        }
    } else null
    SectionHeaderWithAction(section.title, action)
}

// Private DNS entry; shows the provider name, or the custom host without its prefix.
@Composable
fun LazyItemScope.DnsListItem(state: State<PrivacyState>, busy: State<Boolean>, showDnsDialog: MutableState<Boolean>) {
    val dns = state.value.dns
    val name = if (dns != null) {
        // A known provider id shows its name; any other value shows with a leading "custom:"
        // removed, so "custom:host" becomes "host".
        Privacy.dnsProviders.firstOrNull { it.id == dns }?.name ?: dns.removePrefix("custom:")
    } else null
    ListItem(
        headlineContent = { Text("Private DNS") },
        modifier = Modifier.clickable(enabled = !busy.value) { showDnsDialog.value = true },
        supportingContent = { if (name != null) Text(name) },
        leadingContent = { Icon(Icons.Default.Settings, null) },
    )
}
