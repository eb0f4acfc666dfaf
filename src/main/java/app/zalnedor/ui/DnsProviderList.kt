/*
 * Draws the DNS provider picker as a column of selectable rows, one per entry in
 * Privacy.dnsProviders, each with a radio button, name and summary, and gives a plan-item checkbox
 * bound to a shared key-to-Boolean map. Both read Compose state, so they redraw when p, the map or
 * progress changes.
 */
package app.zalnedor.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.zalnedor.catalog.Privacy

@Composable
internal fun DnsProviderList(
    vm: MainViewModel,
    p: State<PrivacyState>,
    dnsDialog: MutableState<String?>,
) {
    Column {
        for (provider in Privacy.dnsProviders) {
            Row(
                modifier = Modifier.fillMaxWidth()
                    .selectable(
                        selected = p.value.dns == provider.id,
                        enabled = true,
                        role = Role.RadioButton,
                    ) {
                        // With confirm off, any choice is applied at once; with it on, only a
                        // non-null id that DnsChoice.isPrivateDns rejects is applied directly, and
                        // a null or private-DNS id is written to dnsDialog instead.
                        if (!vm.confirm.value || (provider.id != null && !DnsChoice.isPrivateDns(
                                provider.id
                            ))
                        ) {
                            vm.applyDns(provider.id)
                        } else {
                            dnsDialog.value = provider.id
                        }
                    }
                    .padding(vertical = 8.dp),
            ) {
                // onClick is null because the selectable row handles the tap, so the whole row is
                // the click target.
                RadioButton(
                    selected = p.value.dns == provider.id,
                    onClick = null,
                )
                Column(
                    modifier = Modifier.padding(start = 16.dp),
                ) {
                    Text(provider.name, style = MaterialTheme.typography.bodyLarge)
                    Text(
                        provider.summary,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}

@Composable
internal fun PlanItemCheckbox(
    checked: SnapshotStateMap<String, Boolean>,
    item: PlanItem,
    progress: State<Progress?>,
) {
    Checkbox(
        checked = checked[item.key] == true,
        onCheckedChange = { checked[item.key] = it },
        // Selection is locked while a run is in progress
        enabled = progress.value == null,
    )
}
