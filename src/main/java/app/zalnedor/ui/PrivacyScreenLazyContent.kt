package app.zalnedor.ui

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.zalnedor.catalog.Privacy
import app.zalnedor.shell.ShizukuState

/**
 * Builds the Privacy page's lazy list: the header, then either a loading or inactive notice, or the
 * summary, the Private DNS choice, the privacy tweaks, the per-app microphone rows and the network section.
 */
class PrivacyScreenLazyContent(
    private val ready: Boolean,
    private val viewModel: MainViewModel,
    private val shizuku: MutableState<ShizukuState>,
    private val privacyState: MutableState<PrivacyState>,
    private val busy: MutableState<Boolean>,
    private val dnsDialog: MutableState<String?>,
    private val context: Context,
    private val notifyLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val net: MutableState<String?>,
    private val adding: MutableState<Boolean>
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            ShizukuCardItem(viewModel, shizuku)
        }
        // The loading notice needs both ready and not loaded. When not ready, the loaded flag is
        // ignored and the inactive notice shows.
        if (ready && !privacyState.value.loaded) {
            scope.item { PulseRows(count = 4) }
            // Returning here leaves the header as the only other item.
            return
        }
        if (!ready) {
            scope.item { PermissionRequiredNotice() }
            return
        }
        scope.item { PrivacySummary() }
        scope.item { DnsCard(viewModel, privacyState, dnsDialog) }
        scope.item { SectionHeader("Settings") }
        // Lazy list keys must be unique across the whole list, and Compose rejects duplicates.
        // Here they are tweak ids.
        scope.items(
            items = Privacy.tweaks,
            key = { it.id }
        ) { tw ->
            TweakItemContent(listOf(tw), viewModel, privacyState, busy)(this, 0)
        }
        scope.item { PrivacyTweaksFooter() }
        scope.item { SectionHeader("Microphone") }
        // Only apps that the current state knows about get a microphone row.
        val micRows = Privacy.micTargets.filter { privacyState.value.mic.containsKey(it.pkg) }
        // Rows keep the order of Privacy.micTargets.
        scope.items(
            items = micRows,
            key = { it.pkg }
        ) { t ->
            MicItemContent(arrayListOf(t), privacyState, viewModel, context, notifyLauncher, busy)(this, 0)
        }
        scope.item { SectionHeader("Network") }
        // Without the firewall, only the availability item shows. No per-app network rows or list
        // footer are added.
        if (!privacyState.value.firewall) {
            scope.item { FirewallUnavailableNote() }
        } else {
            scope.item { NetFirewallNotice() }
            // Rows follow the key order of the net map at the time the list is built.
            val netPkgs = privacyState.value.net.keys.filterIsInstance<String>()
            scope.items(
                items = netPkgs,
                // A package can also have a microphone row, so its network key is set apart.
                key = { "net:$it" }
            ) { pkg ->
                NetItemContent(listOf(pkg), privacyState, viewModel, net, context, notifyLauncher, busy)(this, 0)
            }
            scope.item {
                FirewallFooter(busy, adding)
            }
        }
        // The spacer is always the last item, except after the early returns.
        scope.item { Spacer(Modifier.height(8.dp)) }
    }
}
