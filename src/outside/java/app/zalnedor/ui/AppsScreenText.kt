/*
 * Draws a single slot for a list row, with classId choosing plain text, a DNS-mode label or the
 * app's icon.
 */
package app.zalnedor.ui

import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposerImpl

// classId 0 and 1 show the text, 2 describes the chosen DNS mode, any other value shows the icon of the app.
class AppsScreenText(val text: String?, val classId: Int) : (ComposerImpl, Int) -> Unit {
    override fun invoke(`$composer`: ComposerImpl, `$changed`: Int) {
        // Skips only when bit 0 is clear, bit 1 is set and the composer is skipping.
        if (`$changed` and 0b0011 == 0b0010 && `$composer`.skipping)
            `$composer`.skipToGroupEnd()
        else when (classId) {
            0 -> TextKt.Text__4IGK_g(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, `$composer`, 0, 0, 131070)
            1 -> TextKt.Text__4IGK_g(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, `$composer`, 0, 0, 131070)
            2 -> {
                var label = text
                // The bare label "Off" gets a longer explanation, a null label becomes empty text,
                // and any other label is shown as it is.
                if (label == "Off")
                    label = "Off: lookups go unencrypted to your network's DNS"
                else if (label == null)
                    label = ""
                TextKt.Text__4IGK_g(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, `$composer`, 0, 0, 131070)
            }
            else -> AppIcon(text, null, `$composer`, 0, 2)
        }
    }
}
