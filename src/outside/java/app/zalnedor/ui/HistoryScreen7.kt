/*
 * Composes a title Text from the size of chosen, picking the wording by kind and skipping when the
 * composer allows it.
 */
package app.zalnedor.ui

import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

/**
 * Title text: kind 0 asks to confirm undoing the chosen changes,
 * any other kind shows how many changes are selected.
 */
class HistoryScreen7(
  val kind: Int,
  val chosen: ArrayList<*>
) : Function2<Composer?, Int?, Unit> {
  override operator fun invoke(p1: Composer?, p2: Int?) {
    when(kind) {
      0 -> {
        val composer = p1 as ComposerImpl
        val dirty = p2!!
        if(dirty and 3 != 2 || !composer.skipping) {
          // One entry reads "Undo this change?"; any other size, zero included, reads like "Undo 3
          // changes?".
          val text = if(chosen.size == 1) "Undo this change?" else "Undo " + chosen.size + " changes?"
          TextKt.Text__4IGK_g(text, null, 0L, 0L,0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        } else {
          composer.skipToGroupEnd()
        }
      }
      else -> {
        val composer = p1 as ComposerImpl
        val dirty = p2!!
        if(dirty and 3 != 2 || !composer.skipping) {
          // A size of 2 gives "2 selected"; the string is built again on each recomposition that
          // does not skip.
          val text = "" + chosen.size + " selected"
          TextKt.Text__4IGK_g(text, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        } else {
          composer.skipToGroupEnd()
        }
      }
    }
  }
}
