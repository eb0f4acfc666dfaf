package app.zalnedor.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.zalnedor.catalog.MicTarget

/**
 * Content of a microphone row: [classId] `0` draws the reason and trade-off column, any other
 * value the app's icon.
 */
class MicRowContent(private val target: MicTarget, private val classId: Int) {
    @Composable
    operator fun invoke() {
        // Every classId other than 0 draws the icon.
        when (classId) {
            0 -> Details()
            else -> Icon()
        }
    }

    @Composable
    private fun Icon() {
        AppIcon(target.pkg)
    }

    @Composable
    private fun Details() {
        Column {
            Text(target.why)
            // The trade-off line is always drawn, in smaller muted text.
            Text(target.tradeoff, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
