/*
 * Renders one of two parts of a mic-target row: classId 0 gives a column with the target's why
 * text over its tradeoff, and any other value gives the package's app icon.
 */
package app.zalnedor.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.zalnedor.catalog.MicTarget

/** A mic-target row's text [Column] (classId 0) or its app icon. */
class MicTargetContent(
    private val target: MicTarget,
    private val classId: Int,
) {
    @Composable
    operator fun invoke() {
        when (classId) {
            0 -> {
                Column {
                    Text(target.why)
                    // The tradeoff line is always drawn, in small muted text.
                    Text(
                        text = target.tradeoff,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            else -> AppIcon(target.pkg)
        }
    }
}
