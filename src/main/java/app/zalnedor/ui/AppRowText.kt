/*
 * Renders both lines of an app row's text from one composable, so callers pick the headline or the
 * supporting line by kind.
 */
package app.zalnedor.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import app.zalnedor.device.AppState

/** The app's label for [kind] 0, otherwise its source, tier and state joined by dots. */
@Composable
internal fun AppRowText(row: AppRow, kind: Int) {
    when (kind) {
        0 -> Text(row.app.label)
        else -> {
            val state = when (row.app.state) {
                // Enabled apps get no state word, and listOfNotNull drops it, leaving only source
                // and tier with one dot between them.
                AppState.ENABLED -> null
                AppState.DISABLED -> "Disabled"
                AppState.REMOVED -> "Removed"
            }
            Text(listOfNotNull(row.source.label, row.tier.label, state).joinToString(" · "))
        }
    }
}
