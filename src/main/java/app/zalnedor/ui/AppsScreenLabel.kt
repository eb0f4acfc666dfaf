/*
 * Draws one small slot from a text, with classId choosing which composable is used.
 */
package app.zalnedor.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Shared shape for several small composable slots; classId selects which one is drawn.
class AppsScreenLabel(private val text: String, private val classId: Int) {
    @Composable
    operator fun invoke() {
        // Ids 0 and 1 show the text as is; id 2 replaces exactly "Off" with a longer explanation;
        // any other id passes the text to AppIcon.
        when (classId) {
            0 -> Text(text)
            1 -> Text(text)
            2 -> Text(
                if (text == "Off") "Off: lookups go unencrypted to your network's DNS" else text.orEmpty(),
            )
            else -> AppIcon(text)
        }
    }
}
