/*
 * Holds every argument of one AppSheet call plus its two changed-flag words. When invoked with a
 * Composer, it calls AppSheet again with exactly those values.
 */
package app.zalnedor.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.zalnedor.device.AppLinks
import app.zalnedor.device.Link

/* Restarts AppSheet with the arguments it was first composed with. */
class AppSheetLambda0(val row: AppRow, val links: AppLinks, val installed: Boolean, val pinned: Boolean, val model: MainViewModel, val expanded: Boolean, val onOpen: () -> Unit, val onSelect: (Link?) -> Unit, val onDismiss: () -> Unit, val onRemove: () -> Unit, val onAction: () -> Unit, val onDone: () -> Unit, val changed: Int, val changed1: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // The lowest bit is forced on in the first flag word before updateChangedFlags. The second
        // word passes through updateChangedFlags without that bit.
        val flags = updateChangedFlags(this.changed or 1)
        val flags1 = updateChangedFlags(this.changed1)
        AppSheet(row, links, installed, pinned, model, expanded, onOpen, onSelect, onDismiss, onRemove, onAction, onDone, composer, flags, flags1)
        return Unit
    }
}
