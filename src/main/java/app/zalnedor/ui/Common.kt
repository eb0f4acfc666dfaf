/*
 * Shared Compose pieces: a card showing a ShizukuState with its remedy, section headers with an
 * optional trailing text button, and an app icon read from PackageManager. ShizukuCard only shows
 * the state it is given and changes only when the caller passes a new one. Its main button calls
 * the bridge's requestAccess, which asks Shizuku for permission in NO_PERMISSION and otherwise
 * reads the state again.
 */
package app.zalnedor.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import app.zalnedor.shell.ShizukuBridge
import app.zalnedor.shell.ShizukuState

/**
 * Where Shizuku stands, and what to do about it: start it in its app and check again, or allow
 * Zalnedor when it asks. Ready needs nothing.
 */
@Composable
fun ShizukuCard(state: ShizukuState, vm: MainViewModel, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // Every one of the seven states has its own title and line; the when has no else branch, so a
    // new state must get its text here.
    val (title, text) = when (state) {
        ShizukuState.READY -> "Shizuku is ready" to "Zalnedor can make its changes."
        ShizukuState.CONNECTING -> "Connecting to Shizuku…" to "This takes a moment."
        ShizukuState.NOT_INSTALLED -> "Shizuku is not installed" to
            "Zalnedor makes its changes through Shizuku. Install it, start it, then check again."
        ShizukuState.NOT_RUNNING -> "Shizuku is not running" to "Start it in the Shizuku app, then check again."
        ShizukuState.UNSUPPORTED -> "Shizuku is too old" to "Update Shizuku, then check again."
        ShizukuState.NO_PERMISSION -> "Shizuku needs your permission" to "Allow Zalnedor when Shizuku asks."
        ShizukuState.FAILING -> "Shizuku did not answer" to "Start it again in the Shizuku app, then retry."
    }
    // Every state other than READY, CONNECTING included, gets the error container color.
    val colors = if (state == ShizukuState.READY) CardDefaults.cardColors() else
        CardDefaults.cardColors(MaterialTheme.colorScheme.errorContainer)
    Card(modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), colors = colors) {
        Column(Modifier.padding(20.dp)) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            Spacer(Modifier.height(4.dp))
            Text(text, style = MaterialTheme.typography.bodyMedium)
            // READY and CONNECTING stop after the text, since there is no step for the user in
            // either; return@Column leaves only this Column's content, not ShizukuCard.
            if (state == ShizukuState.READY || state == ShizukuState.CONNECTING) return@Column
            Spacer(Modifier.height(12.dp))
            Row {
                // getLaunchIntentForPackage returns null when the Shizuku manager is not installed
                // or has no launcher entry, and then Open Shizuku is hidden; it is also left out
                // for NO_PERMISSION, where Allow is the only button.
                val open = context.packageManager.getLaunchIntentForPackage(ShizukuBridge.MANAGER)
                if (open != null && state != ShizukuState.NO_PERMISSION) {
                    OutlinedButton({ context.startActivity(open) }) { OpenShizukuButtonContent(this) }
                    Spacer(Modifier.width(8.dp))
                }
                // Asks for the permission, or looks for Shizuku again.
                Button({ vm.graph.bridge.requestAccess() }) {
                    // Only the label follows the state: Allow for NO_PERMISSION, Retry for
                    // FAILING, Check again for NOT_INSTALLED, NOT_RUNNING and UNSUPPORTED; the
                    // click is the same in every case.
                    when (state) {
                        ShizukuState.NO_PERMISSION -> AllowButtonContent(this)
                        ShizukuState.FAILING -> RetryButtonContent(this)
                        else -> CheckAgainButtonContent(this)
                    }
                }
            }
        }
    }
}

/** A list section's title. */
@Composable
fun SectionHeader(title: String) = SectionHeaderWithAction(title, null)

/** A section title with an optional text button (its label and click handler) at the end. */
@Composable
fun SectionHeaderWithAction(title: String, action: Pair<String, () -> Unit>?) {
    // weight(1f) gives the title all the width left over, which pushes the optional button to the
    // end; with a null action the row holds the title alone.
    Row(Modifier.fillMaxWidth().padding(start = 16.dp, end = 8.dp, top = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(title, Modifier.weight(1f), MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleSmall)
        action?.let { (label, onClick) -> TextButton(onClick) { Text(label) } }
    }
}

/** The icon of [pkg] from PackageManager; a plain disc when it has none. */
@Composable
fun AppIcon(pkg: String, modifier: Modifier = Modifier.size(40.dp)) {
    val pm = LocalContext.current.packageManager
    // The bitmap is made once per pkg and kept across recompositions; getApplicationIcon throws
    // for a package that is not installed, and runCatching turns that into null so the disc is
    // drawn instead.
    val icon = remember(pkg) { runCatching { pm.getApplicationIcon(pkg).toBitmap().asImageBitmap() }.getOrNull() }
    if (icon != null) Image(icon, null, modifier)
    else Box(modifier.background(MaterialTheme.colorScheme.secondaryContainer, CircleShape))
}
