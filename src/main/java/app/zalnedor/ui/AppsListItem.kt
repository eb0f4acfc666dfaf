/*
 * Builds the lazy-list rows for apps and for plan items, wiring each row's clicks and checkbox to
 * the shared handler classes with a fixed kind. App rows read a package selection set and a
 * navigation trail. Plan rows read a key-to-checked map and a progress state that locks them.
 * Handlers are remembered per state and row, so recomposition reuses them until either changes.
 */
package app.zalnedor.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.zalnedor.device.AppState

/** App row: tap opens the app or, while selecting, toggles it; long-press selects it. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun LazyItemScope.AppsListItem(
    items: List<AppRow>,
    index: Int,
    selected: MutableState<Set<String>>,
    trail: MutableState<List<String>>,
) {
    val row = items[index]
    // Disabled and removed apps both count as off, which dims the icon.
    val off = row.app.state != AppState.ENABLED
    // The checkbox appears only while at least one app is selected. An empty selection hides it
    // and makes taps replace the trail instead.
    val trailing: (@Composable () -> Unit)? = if (selected.value.isNotEmpty()) {
        {
            Checkbox(
                checked = row.app.pkg in selected.value,
                onCheckedChange = remember(selected, row) { AppsScreenToggle(row, 0, selected) },
            )
        }
    } else null
    val onLongClick = remember(selected, row) { AppsRowAction(row, 0, selected) }
    val onClick = remember(selected, row) { AppRowClick(row, selected, trail) }
    ListItem(
        headlineContent = { AppRowText(row, 0) },
        modifier = Modifier.combinedClickable(onLongClick = onLongClick, onClick = onClick),
        supportingContent = { AppRowText(row, 1) },
        leadingContent = { AppRowIcon(row, off) },
        trailingContent = trailing,
    )
}

/** Plan row: tap or the checkbox picks the change; both are locked while [progress] runs. */
@Composable
internal fun LazyItemScope.PlanListItem(
    items: List<PlanItem>,
    index: Int,
    checked: SnapshotStateMap<String, Boolean>,
    progress: MutableState<Progress?>,
) {
    val item = items[index]
    // Only keys with the app: prefix get an icon, loaded from the text after that prefix; for
    // example, app:com.example gives com.example.
    val leading: (@Composable () -> Unit)? = if (item.key.startsWith("app:")) {
        { AppIcon(item.key.removePrefix("app:"), Modifier.size(40.dp)) }
    } else null
    // Any non-null progress disables both the row tap and the checkbox.
    val idle = progress.value == null
    val onClick = remember(checked, item) { AppsRowAction(checked, 2, item) }
    ListItem(
        headlineContent = { Text(item.title) },
        modifier = Modifier.clickable(enabled = idle, onClick = onClick),
        supportingContent = { Text(item.detail) },
        leadingContent = leading,
        trailingContent = {
            Checkbox(
                checked = checked[item.key] == true,
                onCheckedChange = remember(checked, item) { AppsScreenToggle(checked, 2, item) },
                enabled = progress.value == null,
            )
        },
    )
}
