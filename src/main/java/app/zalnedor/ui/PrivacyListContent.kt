/*
 * Builds the Privacy screen's lazy list as a function applied to a LazyListScope, so the object
 * can be passed as list content. An error banner always comes first. The permission flag and the
 * shared state's loaded flag then pick between placeholder rows, a permission notice, or the full
 * screen. The full screen lists the tweaks, the mic targets present in the state, and then either
 * a firewall-unavailable note or one row per networked app followed by a footer.
 */
package app.zalnedor.ui

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.zalnedor.catalog.Privacy
import app.zalnedor.shell.ShizukuState

/** Body of the Privacy screen's `LazyColumn`. */
class PrivacyListContent(
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<String, Boolean>,
    private val shizuku: MutableState<ShizukuState>,
    private val privacyState: MutableState<PrivacyState>,
    private val busy: MutableState<Boolean>,
    private val dnsDialog: MutableState<String?>,
    private val openState: MutableState<String?>,
    private val addDialog: MutableState<Boolean>,
    private val viewModel: MainViewModel,
    private val granted: Boolean,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item { ShizukuCardItem(viewModel, shizuku) }
        when {
            // Checked first, so a granted screen shows four placeholder rows until the state
            // reports loaded. When permission is not granted, the loaded flag is ignored.
            granted && !privacyState.value.loaded ->
                scope.item { PulseRows(count = 4) }

            !granted -> scope.item { PermissionRequiredNotice() }

            else -> {
                scope.item { Spacer(Modifier.height(8.dp)) }
                scope.item { DnsCard(viewModel, privacyState, dnsDialog) }
                scope.item { Spacer(Modifier.height(8.dp)) }
                // Item keys here and below must be unique across the whole list, because Compose
                // rejects a duplicate key. Tweaks use their key, mic rows use package names, and app
                // rows use package names after "net:", since a package can have both rows.
                scope.items(Privacy.tweaks, key = { it.key }) { tweak ->
                    TweakItemContent(listOf(tweak), viewModel, privacyState, busy)(this, 0)
                }
                scope.item { Divider(Modifier.padding(vertical = 4.dp)) }
                scope.item { Spacer(Modifier.height(8.dp)) }

                // Only mic targets present in the current state get a row.
                val micTargets = Privacy.micTargets.filter { privacyState.value.mic.containsKey(it.pkg) }
                // Rows follow the catalog's order, not the map's order.
                scope.items(micTargets, key = { it.pkg }) { target ->
                    MicItemContent(arrayListOf(target), privacyState, viewModel, context, launcher, busy)(this, 0)
                }
                scope.item { Divider(Modifier.padding(vertical = 4.dp)) }

                if (!privacyState.value.firewall) {
                    scope.item { FirewallUnavailableNote() }
                } else {
                    scope.item { Spacer(Modifier.height(8.dp)) }
                    // App rows follow the net map's key iteration order.
                    val apps = privacyState.value.net.keys.filterIsInstance<String>()
                    scope.items(apps, key = { "net:$it" }) { pkg ->
                        NetItemContent(listOf(pkg), privacyState, viewModel, openState, context, launcher, busy)(this, 0)
                    }
                    scope.item { FirewallFooter(busy, addDialog) }
                }
                scope.item { Spacer(Modifier.height(8.dp)) }
            }
        }
    }
}
