/*
 * Renders one of two parts of a tweak row: classId 0 gives the title, and any other value gives
 * the summary with an optional tradeoff line.
 */
package app.zalnedor.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.zalnedor.catalog.Tweak

/** A tweak row's title (classId 0) or its summary [Column]. */
class TweakRowContent(
    private val tweak: Tweak,
    private val classId: Int,
) {
    @Composable
    operator fun invoke() {
        when (classId) {
            0 -> Text(tweak.title)
            else -> {
                Column {
                    Text(tweak.summary)
                    // A null tradeoff adds no line; otherwise it is drawn small in the muted
                    // surface-variant colour.
                    tweak.tradeoff?.let {
                        Text(it, color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }
    }
}
