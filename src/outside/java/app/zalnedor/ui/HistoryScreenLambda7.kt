/*
 * Shows a single line of text derived from the size of `chosen`, either as an undo question or as
 * a selection count. Both kinds share the same skip test and call Text with only the string set.
 */
package app.zalnedor.ui

import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposerImpl

import app.zalnedor.data.Change

// kind 0 renders the undo confirmation title, any other kind the selection count
class HistoryScreenLambda7(private val chosen: List<Change>, private val kind: Int) :
    (ComposerImpl, Int) -> Unit {
    override fun invoke(
        composer: ComposerImpl,
        changed: Int,
    ) {
        when (kind) {
            0 -> {
                // Low bits equal to 2 mean nothing reported a change, so the text is left as it
                // was while the composer is skipping.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // One change gives "Undo this change?"; three give "Undo 3 changes?"; an empty
                    // list gives "Undo 0 changes?".
                    val text =
                        if (chosen.size == 1) "Undo this change?" else "Undo ${chosen.size} changes?"
                    // The final mask 131070 has every bit except the lowest set, so every argument
                    // after the text takes its default.
                    TextKt.Text__4IGK_g(
                        text,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        131070
                    )
                }
                return
            }

            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // There is no singular form here, so one change reads "1 selected" and two
                    // read "2 selected".
                    TextKt.Text__4IGK_g(
                        "${chosen.size} selected",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        131070
                    )
                }
                return
            }
        }
    }
}
