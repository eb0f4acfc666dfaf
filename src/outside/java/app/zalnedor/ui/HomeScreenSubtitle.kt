/*
 * Draws one subtitle text chosen by classId from the removed count. Branch 0 shows the count only
 * when it is above zero, with a fallback line otherwise; any other classId shows a no-changes line
 * for zero and the count with an undo note for any other value.
 */
package app.zalnedor.ui

import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposerImpl

class HomeScreenSubtitle(val removed: Int, val classId: Int) : Function2<Any?, Any?, Any?> {

    override operator fun invoke(singleton: Any?, k: Any?): Any? {
        when (classId) {
            0 -> {
                val composer = singleton as ComposerImpl
                // Skips when the flags masked with 3 equal 2 and the composer allows it; for
                // example k = 2 skips, k = 3 recomposes.
                if (((k as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(
                        if (removed > 0) "$removed already removed"
                        else "Preinstalled apps the community list rates safe to remove",
                        null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                }
            }
            else -> {
                val composer = singleton as ComposerImpl
                if (((k as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(
                        if (removed == 0) "No changes yet" else "$removed changes, each can be undone",
                        null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                }
            }
        }
        return Unit
    }
}
