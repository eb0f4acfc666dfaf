/*
 * Keeps the arguments of one LinkSection call and replays that call with whichever Composer invoke
 * receives. All three classId branches make the identical call, so classId does not alter the
 * outcome. The Int passed to invoke is not read.
 */
package app.zalnedor.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/* Restarts LinkSection with the arguments it was first composed with. */
class LinkSectionLambda(val first: String, val second: String, val items: List<String>, val model: MainViewModel, val onSelect: (Target) -> Unit, val enabled: Boolean, val pinned: Boolean, val hidden: Boolean, val changed: Int, val changed1: Int, val classId: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        when (classId) {
            0 -> {
                // Only the first flag word gets its lowest bit set and passes through
                // updateChangedFlags. changed1 reaches LinkSection exactly as it was stored.
                val flags = updateChangedFlags(this.changed or 1)
                LinkSection(first, second, items, model, onSelect, enabled, pinned, hidden, composer, flags, this.changed1)
                return Unit
            }
            1 -> {
                val flags = updateChangedFlags(this.changed or 1)
                LinkSection(first, second, items, model, onSelect, enabled, pinned, hidden, composer, flags, this.changed1)
                return Unit
            }
            else -> {
                val flags = updateChangedFlags(this.changed or 1)
                LinkSection(first, second, items, model, onSelect, enabled, pinned, hidden, composer, flags, this.changed1)
                return Unit
            }
        }
    }
}
