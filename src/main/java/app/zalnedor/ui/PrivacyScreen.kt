package app.zalnedor.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.ContextCompat
import app.zalnedor.catalog.Privacy
import app.zalnedor.device.InstalledApp
import app.zalnedor.shell.ShizukuState
import kotlinx.coroutines.flow.StateFlow

/**
 * The privacy tab: Private DNS, the setting tweaks, the microphone blocks and, where the firewall
 * exists, the network blocks, each read from [MainViewModel.privacy] and changed at once.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PrivacyScreen(vm: MainViewModel, modifier: Modifier = Modifier) {
    val shizuku = vm.access.asMutable()
    val p = vm.privacy.asMutable()
    val busy = vm.busy.asMutable()
    val ask = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {}
    val ctx = LocalContext.current
    val dns = remember { mutableStateOf<String?>(null) }
    val net = remember { mutableStateOf<String?>(null) }
    val adding = remember { mutableStateOf(false) }
    val ready = shizuku.value == ShizukuState.READY
    Column(modifier) {
        LargeTopAppBar(title = { Text("Privacy") })
        LazyColumn(Modifier.fillMaxSize(), content = remember(ready, vm, p, busy, ctx, ask) {
            PrivacyScreenLazyContent(ready, vm, shizuku, p, busy, dns, ctx, ask, net, adding)
        })
    }
    if (adding.value) {
        AddAppDialog(vm, p.value.net.keys.filterIsInstance<String>().toSet(), PrivacyScreenLambda(vm, ctx, ask, adding)) {
            adding.value = false
        }
    }
}

/** The flow's value as a state the row pieces, which take MutableState, can read. */
@Composable
private fun <T> StateFlow<T>.asMutable(): MutableState<T> {
    val s = remember(this) { mutableStateOf(value) }
    LaunchedEffect(this) { collect { s.value = it } }
    return s
}

/**
 * Runs before a block is turned on: Android drops the blocks when the phone restarts, and the
 * reminder to put them back is a notification, so the permission to post one is asked first.
 */
fun beforeBlocking(context: Context, launcher: ManagedActivityResultLauncher<String, Boolean>) {
    if (Build.VERSION.SDK_INT >= 33 &&
        ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
    ) launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
}

object DnsChoice {
    /** Whether [id] turns encrypted Private DNS on (everything but "off"), which asks first. */
    fun isPrivateDns(id: String) = id != "off"
}

/**
 * Picks an app that uses the internet, not listed yet, for a network block. The dialog takes the
 * display's width rather than the platform's: the platform measures a dialog window at two widths
 * in one pass, and the search field's text layout, remeasured at each, asks for another pass
 * every time, so the window never settles.
 */
@Composable
fun AddAppDialog(vm: MainViewModel, exclude: Set<String>, onPick: (InstalledApp) -> Unit, onDismiss: () -> Unit) {
    val query = remember { mutableStateOf("") }
    val choices = produceState<List<InstalledApp>?>(null, vm) { addAppDialogChoices(vm) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = { TextButton(onDismiss) { DialogCancelButtonContent(this) } },
        title = { Text("Block an app's network") },
        text = { AddAppDialogContent(query, choices, exclude, onPick) },
        modifier = Modifier.padding(horizontal = 16.dp),
        properties = DialogProperties(usePlatformDefaultWidth = false),
    )
}

@Composable
private fun Note(text: String) = Text(text, Modifier.padding(16.dp, 4.dp),
    MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)

/** Shown while the privacy state is read. */
@Composable
fun PulseRows(count: Int) = Column(Modifier.padding(16.dp)) {
    LinearProgressIndicator()
    repeat(count) { Note("") }
}

@Composable
fun PermissionRequiredNotice() = Note("Connect Shizuku to read and change these settings.")

@Composable
fun LazyItemScope.PrivacySummary() = PrivacyRestartHintItem(this)

@Composable
fun PrivacyTweaksFooter() = Note("Off puts back the value the phone had before.")

@Composable
fun LazyItemScope.FirewallUnavailableNote() = AndroidNetworkBlockHintItem(this)

@Composable
fun LazyItemScope.NetFirewallNotice() = BlockedAppsHintItem(this)

/** Opens the dialog that adds an app to the network list. */
@Composable
fun FirewallFooter(busy: MutableState<Boolean>, adding: MutableState<Boolean>) =
    TextButton({ adding.value = true }, Modifier.padding(horizontal = 8.dp), enabled = !busy.value) { Text("Add an app") }

/** Private DNS: the providers, a custom host, and the confirmation asked before a switch. */
@Composable
fun DnsCard(vm: MainViewModel, p: State<PrivacyState>, dialog: MutableState<String?>) {
    val host = remember { mutableStateOf("") }
    SectionHeader("Private DNS")
    Column(Modifier.padding(horizontal = 16.dp)) {
        DnsProviderList(vm, p, dialog)
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(host.value, { host.value = it.trim() }, Modifier.weight(1f), singleLine = true,
                label = { Text(p.value.dns?.takeIf { it.startsWith("custom:") }?.removePrefix("custom:") ?: "Custom host") })
            // A host needs a dot: an empty or single-word name is not one.
            TextButton({ if (vm.confirm.value) dialog.value = "custom:${host.value}" else vm.applyDns("custom:${host.value}") },
                enabled = '.' in host.value) { Text("Use") }
        }
    }
    val id = dialog.value ?: return
    AlertDialog({ dialog.value = null },
        confirmButton = { TextButton({ dialog.value = null; vm.applyDns(id) }) { Text("Switch") } },
        dismissButton = { TextButton({ dialog.value = null }) { PrivacyCancelTextButtonContent(this) } },
        title = { Text("Use ${Privacy.dnsProviders.firstOrNull { it.id == id }?.name ?: id.removePrefix("custom:")}?") },
        text = { Text("If a network blocks it, pages stop loading there until you turn Private DNS off.") })
}
