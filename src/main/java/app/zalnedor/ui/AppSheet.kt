/*
 * Builds one app's bottom sheet from its AppRow and the view model's link index: a header row, a
 * row of what the catalog and findings say, the actions for its state, then one section per kind
 * of link and the roles the app serves. The stack of open sheets lives in [trail], a list of
 * package names shared with the caller. The back button shows only when that list holds more than
 * one entry, and tapping a linked app goes through the remembered open handler. Which sections are
 * expanded is remembered per package, so it is reset when pkg changes.
 */
package app.zalnedor.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.zalnedor.device.AppState
import app.zalnedor.device.Link
import app.zalnedor.device.LinkKind

/** The word for an app's state. */
fun stateLabel(state: AppState): String = when (state) {
    // The when covers all three AppState values with no else branch, so a new state will not
    // compile until it gets a word here.
    AppState.ENABLED -> "Enabled"
    AppState.DISABLED -> "Disabled"
    AppState.REMOVED -> "Removed"
}

/**
 * One app in a bottom sheet: what the catalog says of it, its own remove, disable or restore, and
 * its links to other packages. A link opens that app's sheet on top of this one ([trail]).
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppSheet(row: AppRow, vm: MainViewModel, trail: MutableState<List<String>>) {
    // The link index may be null while it is not ready; then links is null too, and every link
    // section and the roles line are left out of the sheet.
    val index = vm.links.collectAsState().value
    // busy is kept as State and read inside each button, so all the action buttons turn off
    // together whenever it is true.
    val busy = vm.busy.collectAsState()
    val pkg = row.app.pkg
    val links = index?.of(pkg)
    // Sections showing all their links, not the first three.
    val expanded = remember(pkg) { mutableStateOf(emptySet<String>()) }
    // Remembered per vm and trail so the handler is not rebuilt on every recomposition; each link
    // row's click passes its own package name to it.
    val open = remember(vm, trail) { AppsScreenAddPackageLambda(vm, trail) }
    ModalBottomSheet(onDismissRequest = StateLambda(trail.untyped(), 3)) {
        LazyColumn {
            item {
                // The back arrow appears only when trail holds two or more packages, that is, when
                // another sheet lies under this one; with a single entry there is nothing to go
                // back to.
                ListItem(
                    headlineContent = { AppRowText(row, 0) },
                    supportingContent = { Text(pkg) },
                    leadingContent = { AppRowIcon(row, row.app.state != AppState.ENABLED) },
                    trailingContent = if (trail.value.size < 2) null else {
                        { IconButton(StateLambda(trail.untyped(), 2)) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") } }
                    },
                )
            }
            item {
                // Up to three lines: a non-empty catalog description, the findings as lowercase
                // words with underscores turned to spaces (a finding named FOO_BAR reads "foo
                // bar"), and the catalog note; listOfNotNull drops the missing ones and the rest
                // are joined one per line.
                val about = listOfNotNull(
                    row.entry?.description?.takeIf { it.isNotEmpty() },
                    row.findings.takeIf { it.isNotEmpty() }?.joinToString { it.name.lowercase().replace('_', ' ') },
                    row.entry?.note,
                )
                // With nothing in about, the supporting slot is null, so the item shows only its
                // headline.
                ListItem(
                    headlineContent = { AppRowText(row, 1) },
                    supportingContent = if (about.isEmpty()) null else { { Text(about.joinToString("\n")) } },
                )
            }
            item {
                Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Remembered per row and shared by Restore for a removed app and Enable for a
                    // disabled one; trail is passed as MutableState<Any> through an unchecked
                    // cast, which is what the function's @Suppress covers.
                    val restore = remember(row) { AppsScreenRestoreLambda(vm, row, trail.untyped() as MutableState<Any>, 0) }
                    // One main action per state: Restore for removed apps, Enable for disabled
                    // ones, an outlined Disable for enabled ones.
                    when (row.app.state) {
                        AppState.REMOVED -> Button(restore, enabled = !busy.value) { RestoreButtonContent(this) }
                        AppState.DISABLED -> Button(restore, enabled = !busy.value) { EnableButtonContent(this) }
                        AppState.ENABLED -> OutlinedButton(AppsScreenActionLambda(vm, row, 0), enabled = !busy.value) {
                            DisableButtonContent(this)
                        }
                    }
                    // Remove sits beside that action for enabled and disabled apps but never for
                    // one already removed; its handler differs from Disable's only in the code
                    // passed to AppsScreenActionLambda.
                    if (row.app.state != AppState.REMOVED) {
                        Button(AppsScreenActionLambda(vm, row, 1), enabled = !busy.value) { RemoveButtonContent(this) }
                    }
                }
            }
            if (links != null) {
                // Sections keep this fixed order. Overlays adds overlayFor to the overlays list
                // when it is not null, so two overlays plus a target make three rows.
                val sections = listOf(
                    "Needs" to links.needs, "Needed by" to links.neededBy, "Uses" to links.uses,
                    "Used by" to links.usedBy, "Shares its user id with" to links.sharesIdWith,
                    "Overlays" to links.overlays + listOfNotNull(links.overlayFor),
                )
                // Each row looks its package up in all; when there is no match it falls back to a
                // FEATURE link with no details, so the row still renders, and link != null tells
                // the supporting text which case it is.
                val all = index.links(pkg)
                // A section with no packages is skipped entirely, header included.
                for ((title, pkgs) in sections) if (pkgs.isNotEmpty()) {
                    item { SectionHeader(title) }
                    // Collapsed sections show their first three packages: a section of five shows
                    // three rows and a more button, and once its title is in expanded it shows all
                    // five.
                    val shown = if (title in expanded.value) pkgs else pkgs.take(3)
                    // Keys combine the section title and the package because one package can
                    // appear in several sections, and LazyColumn keys must be unique.
                    items(shown, key = { "$title:$it" }) { other ->
                        val link = all.firstOrNull { it.pkg == other }
                        // linked is the view model's row for that package, or null when it has
                        // none; then no state is passed on and broken stays false.
                        val linked = vm.rowFor(other)
                        // A needed app that is not enabled leaves this one short.
                        val broken = title == "Needs" && linked != null && linked.app.state != AppState.ENABLED
                        ListItem(
                            headlineContent = {
                                ContentLambda(linked, 0, link ?: Link(other, LinkKind.FEATURE, emptySet()))(currentComposer, 0)
                            },
                            supportingContent = {
                                LinkSupportingText(broken, linked?.app?.state, link != null,
                                    link ?: Link(other, LinkKind.FEATURE, emptySet()))(currentComposer, 0)
                            },
                            leadingContent = { AppIcon(other, Modifier.size(32.dp)) },
                            modifier = Modifier.clickable { open(other) },
                        )
                    }
                    // The more button shows only while some packages are hidden; tapping it adds
                    // the title to expanded, which lasts until pkg changes.
                    if (shown.size < pkgs.size) item {
                        TextButton({ expanded.value += title }, Modifier.padding(horizontal = 8.dp)) {
                            CountLabel(0, pkgs)(this, currentComposer, 0)
                        }
                    }
                }
                // Roles are shown as one comma-separated text under System use rather than as
                // clickable rows.
                if (links.roles.isNotEmpty()) item {
                    SectionHeader("System use")
                    Text(links.roles.joinToString(), Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
                }
            }
        }
    }
}
