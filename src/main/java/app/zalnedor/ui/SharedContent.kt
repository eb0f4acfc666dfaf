/*
 * Supplies fixed composable content for buttons and lazy-list rows. Each function receives the
 * RowScope or LazyItemScope of the button or list item that calls it, and emits a single label,
 * icon-and-text row, divider or section header. Nothing here holds state. Colors and type styles
 * are read from MaterialTheme during composition, so every piece follows the active theme.
 */
package app.zalnedor.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CloudOff
import androidx.compose.material.icons.outlined.VolunteerActivism

// Button labels and list items shared by the app's screens.
@Composable
fun OpenShizukuButtonContent(scope: RowScope) {
    Text("Open Shizuku")
}

@Composable
fun RestoreButtonContent(scope: RowScope) {
    Text("Restore")
}

@Composable
fun RemoveButtonContent(scope: RowScope) {
    Text("Remove")
}

@Composable
fun EnableButtonContent(scope: RowScope) {
    Text("Enable")
}

@Composable
fun RemoveOutlinedButtonContent(scope: RowScope) {
    Text("Remove")
}

@Composable
fun DisableButtonContent(scope: RowScope) {
    Text("Disable")
}

@Composable
fun ContinueButtonContent(scope: RowScope) {
    Text("Continue")
}

@Composable
fun CancelButtonContent(scope: RowScope) {
    Text("Cancel")
}

@Composable
fun NoAppsMatchItem(scope: LazyItemScope) {
    // Uses 24dp padding on every side, more than the 16dp horizontal and 4dp vertical of the hint
    // rows. That keeps this lone message apart from the list edges.
    Text(
        text = "No apps match. Try another filter.",
        modifier = Modifier.padding(24.dp),
        style = MaterialTheme.typography.bodyMedium
    )
}

@Composable
fun AllowButtonContent(scope: RowScope) {
    Text("Allow")
}

@Composable
fun RetryButtonContent(scope: RowScope) {
    Text("Retry")
}

@Composable
fun CheckAgainButtonContent(scope: RowScope) {
    Text("Check again")
}

@Composable
fun ClearButtonContent(scope: RowScope) {
    Text("Clear")
}

@Composable
fun CancelTextButtonContent(scope: RowScope) {
    Text("Cancel")
}

@Composable
fun LongPressHintItem(scope: LazyItemScope) {
    // The onSurfaceVariant color and bodySmall style mark this line as secondary guidance rather
    // than list content.
    Text(
        text = "Long-press a change to select several and undo them together.",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall
    )
}

@Composable
fun UndoButtonContent(scope: RowScope) {
    Text("Undo")
}

@Composable
fun UndoTextButtonContent(scope: RowScope) {
    Text("Undo")
}

@Composable
fun CancelOutlinedTextButtonContent(scope: RowScope) {
    Text("Cancel")
}

@Composable
fun ReviewScreenItem(scope: LazyItemScope) {
    // The handler is captured here because LocalUriHandler.current can only be read during
    // composition. The clickable lambda below is not composable, so it uses this captured value
    // when tapped.
    val uriHandler = LocalUriHandler.current
    // Putting clickable before padding makes the padded area part of the touch target, so the
    // whole row opens Beta.REVIEW_URL. Top alignment keeps the icon beside the first line when the
    // text wraps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { uriHandler.openUri(Beta.REVIEW_URL) }
            .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // contentDescription is null, so accessibility services skip the icon and read only the
        // text beside it.
        Icon(
            Icons.Outlined.VolunteerActivism,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
        // A fixed 16dp gap separates the icon from the text. CloudOffItem uses the same spacing.
        Spacer(Modifier.size(16.dp))
        Text(
            text = buildAnnotatedString {
                append(
                    "Zalnedor is free, open source and has no ads. " +
                        "If it made your phone better, you can support its development. "
                )
                // Only this final phrase takes the primary color. The rest of the string keeps the
                // onSurfaceVariant color set on the Text. The tap is handled by the row, not by
                // this span.
                withStyle(SpanStyle(color = MaterialTheme.colorScheme.primary)) {
                    append("Support Zalnedor")
                }
            },
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

@Composable
fun DoneButtonContent(scope: RowScope) {
    Text("Done")
}

@Composable
fun NotChangedHeaderItem(scope: LazyItemScope) {
    SectionHeader("Not changed")
}

@Composable
fun ZalnedorButtonContent(scope: RowScope) {
    Text("Zalnedor")
}

@Composable
fun DividerItem(scope: LazyItemScope) {
    // Adds 8dp of space above and below the line so it doesn't touch the neighboring items.
    HorizontalDivider(
        modifier = Modifier.padding(vertical = 8.dp)
    )
}

@Composable
fun CloudOffItem(scope: LazyItemScope) {
    // Same icon, spacer and text layout as ReviewScreenItem, but with no clickable modifier. The
    // row only informs.
    Row(
        modifier = Modifier.padding(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            Icons.Outlined.CloudOff,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
        Spacer(Modifier.size(16.dp))
        Text(
            "Zalnedor has no internet permission: it can't send anything anywhere. " +
                "App ratings come from the Universal Android Debloater community list (GPL-3.0), " +
                "with Zalnedor's own findings on top.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

@Composable
fun NetworkHeaderItem(scope: LazyItemScope) {
    SectionHeader("Network")
}

@Composable
fun AndroidNetworkBlockHintItem(scope: LazyItemScope) {
    // Unlike the other hints, this text keeps the default text color at bodyMedium size, so it
    // reads with more weight than the muted bodySmall hints.
    Text(
        "Blocking an app's network access needs Android 14 or later.",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
        style = MaterialTheme.typography.bodyMedium
    )
}

@Composable
fun BlockedAppsHintItem(scope: LazyItemScope) {
    // Uses the muted onSurfaceVariant color at bodyMedium size, sitting between the plain network
    // hint above and the smaller bodySmall hints.
    Text(
        "Blocked apps keep working, just without internet. Uses Android's own firewall: no VPN needed.",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium
    )
}

@Composable
fun PrivacyRestartHintItem(scope: LazyItemScope) {
    // The padding is 16dp on all sides, not the 4dp vertical padding of the other hints, so this
    // longer multi-sentence note stands apart.
    Text(
        text = "Android resets microphone and network blocks when the phone restarts. " +
            "Zalnedor puts them back as soon as Shizuku is running again, " +
            "and reminds you if it isn't.",
        modifier = Modifier.padding(16.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall
    )
}

@Composable
fun PrivacyCancelTextButtonContent(scope: RowScope) {
    Text("Cancel")
}

@Composable
fun DialogCancelButtonContent(scope: RowScope) {
    Text("Cancel")
}
