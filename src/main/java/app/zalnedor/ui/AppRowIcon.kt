/*
 * Holds two small composables: a row icon whose opacity shows whether the app is off, and a
 * one-line Private DNS status chosen from the connection and the privacy state.
 */
package app.zalnedor.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp

/** App icon, dimmed when the app is not enabled. */
@Composable
internal fun AppRowIcon(row: AppRow, off: Boolean) {
    AppIcon(row.app.pkg, Modifier.size(40.dp).alpha(if (off) 0.38f else 1f))
}

/** Private DNS status line; [connected] tells whether Shizuku can be used. */
@Composable
internal fun PrivateDnsStatus(connected: Boolean, state: State<PrivacyState>) {
    // The checks run in order: no connection wins over loading, and any dns value other than off
    // reads as on.
    Text(
        if (!connected) "Connect Shizuku to check them"
        else if (!state.value.loaded) "Checking…"
        else if (state.value.dns == "off") "Private DNS is off" else "Private DNS is on"
    )
}
