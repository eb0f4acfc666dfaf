/*
 * Produces composable content lambdas: an app icon drawn at 0.38 alpha when the app is off, and a
 * one-line Private DNS summary.
 */
package app.zalnedor.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp

/** App icon, dimmed when the app is turned off. */
internal fun appRowIcon(row: AppRow, off: Boolean): @Composable () -> Unit = {
    AppIcon(row.app.pkg, Modifier.size(40.dp).alpha(if (off) 0.38f else 1.0f))
}

/**
 * Checks run in order, so a missing Shizuku connection hides the loading state, and only the exact
 * string "off" reads as off while any other loaded value shows on.
 */
internal fun privateDnsSummary(connected: Boolean, privacy: State<PrivacyState>): @Composable () -> Unit = {
    Text(
        if (!connected) "Connect Shizuku to check them"
        else if (!privacy.value.loaded) "Checking\u2026"
        else if (privacy.value.dns == "off") "Private DNS is off"
        else "Private DNS is on"
    )
}
