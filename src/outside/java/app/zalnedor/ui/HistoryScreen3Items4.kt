/*
 * Composes one history row from its item index and may skip when neither the scope nor the index
 * changed. The row's extra action depends on the selection and on whether the change is undoable.
 * Taps and long presses go through remembered HistoryScreen3Callback instances, and the headline
 * and supporting content are built from the change.
 */
package app.zalnedor.ui

import android.content.Context
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.material3.ListItemKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Modifier
import app.zalnedor.data.Change
import kotlin.ResultKt
import kotlin.jvm.internal.Lambda

/**
 * Row content for one change in the history list.
 */
class HistoryScreen3Items4(
    val items: List<*>,
    val selected: MutableState<*>,
    val viewModel: MainViewModel,
    val canAct: Boolean,
    val context: Context
) : Lambda<Unit>(4), Function4<Any?, Any?, Composer?, Int?, Unit> {
  override operator fun invoke(
    p1: Any?,
    p2: Any?,
    p3: Composer?,
    p4: Int?,
  ) {
    val scope = p1 as LazyItemScopeImpl
    val idx = p2 as Int
    val composer = p3 as ComposerImpl
    var dirty = p4!!
    // Record whether the item scope and the index changed since the last composition.
    if(dirty and 6 == 0) {
      dirty = dirty or (if(composer.changed(scope)) 4 else 2)
    }
    if(dirty and 48 == 0) {
      dirty = dirty or (if(composer.changed(idx)) 32 else 16)
    }
    // Example: an unchanged scope adds 2 and an unchanged index adds 16; with bit 128 set and bit
    // 1 clear, dirty and 147 gives 128+16+2 = 146, so the row skips.
    if(dirty and 147 == 146 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      val change = items[idx] as Change
      composer.startReplaceGroup(484200474)
      // There are three cases. A non-empty selection with an undoable change gives a lambda over
      // the change and the selection. An empty selection with an undoable change gives one over
      // viewModel, the change and canAct. Anything else gives null, and each case uses its own
      // group key.
      val action: ComposableLambdaImpl? = if(!(selected.value as Set<*>).isEmpty() && ResultKt.getUndoable(change)) {
        composer.startReplaceGroup(485123219)

        val lambda = ThreadMap_jvmKt.rememberComposableLambda(1877232684,
                AppSheetLinkSection4(change, 4, selected), composer)
        composer.end(false)
        lambda
      } else { if((selected.value as Set<*>).isEmpty() && ResultKt.getUndoable(change)) {
        composer.startReplaceGroup(485323665)

        val lambda = ThreadMap_jvmKt.rememberComposableLambda(-277344875,
                HomeScreen2Item5_3(viewModel, change, canAct), composer)
        composer.end(false)
        lambda
      } else {
        // This empty group keeps the same group layout as the other two cases while producing no
        // action.
        composer.startReplaceGroup(485494071)

        composer.end(false)
        null
        }

      }
      composer.startReplaceGroup(-1092710605)

      val clickChanged = composer.changed(selected) or composer.changed(change)
      var clickValue = composer.rememberedValue()
      // The callback is rebuilt only on first use or when selected or change differs from the last
      // composition; otherwise the stored instance is reused.
      if(clickChanged || clickValue === `Composer$Companion`.Empty) {
        clickValue = HistoryScreen3Callback(change, selected, 0)
        composer.updateRememberedValue(clickValue)
      }
      val onClick = clickValue as Function0<*>

      composer.end(false)
      composer.startReplaceGroup(-1092713266)

      val longClickChanged = composer.changed(selected) or composer.changed(change)
      var longClickValue = composer.rememberedValue()
      // The same rule applies here, with kind 1 and a separate group for the long press.
      if(longClickChanged || longClickValue === `Composer$Companion`.Empty) {
        longClickValue = HistoryScreen3Callback(change, selected, 1)
        composer.updateRememberedValue(longClickValue)
      }
      val onLongClick = longClickValue as Function0<*>

      composer.end(false)
      val modifier: Modifier = ImageKt.`combinedClickable_cJG_KMw$default`(onClick, onLongClick)

      val headline = ThreadMap_jvmKt.rememberComposableLambda(-588932313,
              MainScreen7(2, change), composer)
      val supporting = ThreadMap_jvmKt.rememberComposableLambda(-1909550204,
              AppSheetLinkSection4(context, 5, change), composer)
      ListItemKt.ListItem_HXNGIdc(headline, modifier,
        supporting, null, action, null, 0f, 0f, composer, 3078, 468)
      composer.end(false)
    }
  }
}
