/*
 * Builds the start tab from the view model's flows: Shizuku access, the app rows, the privacy
 * state, the protection changes and the journal. From them it counts what each summary row shows.
 * Each row's click passes a fixed index with onTab to HomeScreenTabAction, while the main card's
 * button calls onReview. The large top bar collapses as the list scrolls, through the nested
 * scroll connection set on the column.
 */
package app.zalnedor.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.zalnedor.R
import app.zalnedor.catalog.Privacy
import app.zalnedor.catalog.Tier
import app.zalnedor.device.AppState
import app.zalnedor.shell.ShizukuState

/**
 * The start tab: the Shizuku card, the card that opens the review, one summary row per other tab
 * (apps, privacy settings, blocks, history), then the notes on the app itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(vm: MainViewModel, modifier: Modifier, onReview: () -> Unit, onTab: (Tab) -> Unit) {
    val shizuku = vm.access.collectAsState()
    val apps = vm.apps.collectAsState()
    val privacy = vm.privacy.collectAsState()
    val protections = vm.graph.protections.changes.collectAsState()
    val journal = vm.journal.collectAsState()
    // Only READY counts; CONNECTING and every other state keep the review button off.
    val ready = shizuku.value == ShizukuState.READY
    // apps.value is null until the apps are read; rows treats that as empty, so both counts are 0
    // then, and the apps row checks apps.value itself to show Checking apps… instead.
    val rows = apps.value.orEmpty()
    // Counts RECOMMENDED rows not yet removed, disabled ones included: with 10 recommended rows, 3
    // removed and 2 disabled, it gives 7.
    val removable = rows.count { it.tier == Tier.RECOMMENDED && it.app.state != AppState.REMOVED }
    val removed = rows.count { it.app.state == AppState.REMOVED }
    // Tied to the column through nestedScroll, so scrolling the list collapses the large bar.
    val scroll = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    Column(modifier.nestedScroll(scroll.nestedScrollConnection)) {
        LargeTopAppBar(title = { Text(stringResource(R.string.app_name)) }, scrollBehavior = scroll)
        LazyColumn {
            item { ShizukuCardItem(vm, shizuku) }
            item {
                Card(
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                    colors = CardDefaults.cardColors(MaterialTheme.colorScheme.primaryContainer),
                ) {
                    Column(Modifier.padding(20.dp)) {
                        Text("Make this phone vanilla", style = MaterialTheme.typography.headlineSmall)
                        Spacer(Modifier.height(8.dp))
                        Text(
                            "Remove the apps your phone came with that you never asked for, stop the data sharing " +
                                "and background listening, and keep it that way. You review every change first, " +
                                "and everything can be undone.",
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        Spacer(Modifier.height(16.dp))
                        // Waits for Shizuku and for the apps and the privacy state to be read: the review's plan
                        // is made from them when it opens.
                        Button(onReview, enabled = ready && apps.value != null && privacy.value.loaded) { ZalnedorButtonContent(this) }
                    }
                }
            }
            item {
                // Until the apps are read the headline reads Checking apps…; the supporting line
                // gives the removed count once any app is removed.
                ListItem(
                    headlineContent = { Text(if (apps.value == null) "Checking apps…" else "$removable apps safe to remove") },
                    supportingContent = {
                        Text(if (removed > 0) "$removed already removed" else "Preinstalled apps the community list rates safe to remove")
                    },
                    modifier = Modifier.clickable(onClick = remember(onTab) { HomeScreenTabAction(0, onTab) }),
                )
            }
            item {
                // Counts tweaks whose value is exactly true, so false and null values are left
                // out; 3 set out of 8 in Privacy.tweaks reads "3 of 8", shown only once the
                // privacy state is loaded.
                val on = privacy.value.tweaks.values.count { it == true }
                ListItem(
                    headlineContent = {
                        Text(if (privacy.value.loaded) "$on of ${Privacy.tweaks.size} privacy settings set" else "Privacy settings")
                    },
                    supportingContent = { PrivateDnsStatus(ready, privacy) },
                    modifier = Modifier.clickable(onClick = remember(onTab) { HomeScreenTabAction(1, onTab) }),
                )
            }
            item {
                // Counts the entries in the current protections' mic and net collections: 2 and 0
                // read "2 microphone and 0 network blocks".
                val p = protections.value
                ListItem(
                    headlineContent = { Text("${p.mic.size} microphone and ${p.net.size} network blocks") },
                    modifier = Modifier.clickable(onClick = remember(onTab) { HomeScreenTabAction(2, onTab) }),
                )
            }
            item {
                // Counts entries that succeeded and are not undone, so it can be lower than the
                // number of entries the History tab lists, which includes failed and undone ones.
                val kept = journal.value.count { it.ok && !it.undone }
                ListItem(
                    headlineContent = { Text("History") },
                    supportingContent = { Text(if (kept == 0) "No changes yet" else "$kept changes, each can be undone") },
                    modifier = Modifier.clickable(onClick = remember(onTab) { HomeScreenTabAction(3, onTab) }),
                )
            }
            item { DividerItem(this) }
            item { CloudOffItem(this) }
            item { ReviewScreenItem(this) }
        }
    }
}
