/*
 * Chooses and composes the history screen's top bar from the current selection. When chosen holds
 * any entry, a TopAppBar is built whose title counts the entries through HistoryScreen7 kind 1,
 * with a navigation icon and actions made from the selection state and undo inputs. Otherwise a
 * LargeTopAppBar is built with a fixed title, actions over the change and clearing states, and
 * scroll. Each branch opens its own replace group, so switching between the bars discards the
 * other bar's slots.
 */
package app.zalnedor.ui

import androidx.compose.material3.AppBarKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.emoji2.text.MetadataRepo

/**
 * Top bar of the history screen: a selection bar while changes are chosen,
 * otherwise the large title bar.
 */
class HistoryScreen2(
    val chosen: ArrayList<*>,
    val scroll: MetadataRepo,
    val selectedDelegate: MutableState<*>,
    val undoable: ArrayList<*>,
    val canAct: Boolean,
    val confirmUndoDelegate: MutableState<*>,
    val changesDelegate: MutableState<*>,
    val clearingDelegate: MutableState<*>
) : Function2<Composer?, Int?, Unit> {
  override operator fun invoke(p1: Composer?, p2: Int?) {
    val composer = p1 as ComposerImpl
    val dirty = p2!!
    // Skip when nothing changed and the composer allows skipping.
    if(dirty and 3 != 2 || !composer.skipping) {
      // Only whether chosen is empty decides which bar appears; for example, three entries show
      // the small bar titled "3 selected".
      if(chosen.isNotEmpty()) {
        composer.startReplaceGroup(1881323524)
        val title = ThreadMap_jvmKt.rememberComposableLambda(
            2090259464, HistoryScreen7(1, chosen), composer)
        val navigationIcon = ThreadMap_jvmKt.rememberComposableLambda(-1859879670,
            MainScreen6(selectedDelegate, 5), composer)
        val actions = ThreadMap_jvmKt.rememberComposableLambda(-922713805,
            HomeScreen2Item5(selectedDelegate, undoable, canAct, confirmUndoDelegate),
            composer)
        val expandedHeight = TopAppBarDefaults.TopAppBarExpandedHeight

        // The selection bar's container color is the secondaryContainer of the color scheme that
        // is current at this point in composition.
        val colors = TopAppBarDefaults.topAppBarColors_zjMxDiM(
              (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).secondaryContainer, composer)

        AppBarKt.TopAppBar_GHTll3U(title, null, navigationIcon, actions,
            0.0f, null, colors, composer, 3462, 178)
        composer.end(false)
      } else {
        composer.startReplaceGroup(1882036400)
        val title = ComposableSingletonsHistoryScreenKt.lambda_4
        val actions = ThreadMap_jvmKt.rememberComposableLambda(-336319369,
            AppsScreen1_4(changesDelegate, clearingDelegate, 2), composer)

        // Only this large bar receives scroll; the selection bar is given none.
        AppBarKt.LargeTopAppBar_oKE7A98(title, null, null,
            actions, 0.0f, 0.0f, null,
            null, scroll, composer, 3078, 246)
        composer.end(false)
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
