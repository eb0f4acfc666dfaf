/*
 * Renders one change as a list row inside a lazy list, with click handling for selection. The
 * composer's changed flags decide whether the row can be skipped; otherwise it builds optional
 * trailing content, remembers two toggle handlers and passes everything to a Material3 ListItem.
 * Both handlers and the trailing content read the shared `selected` state, so a non-empty
 * selection changes how both clicks and the trailing slot behave.
 */
package app.zalnedor.ui

import android.content.Context

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.material3.ListItemKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Modifier

import app.zalnedor.data.Change

class HistoryScreenItemLambda(
    private val items: List<Change>,
    private val selected: MutableState<Set<String>>,
    private val model: MainViewModel,
    private val canAct: Boolean,
    private val context: Context,
) : (LazyItemScopeImpl, Int, ComposerImpl, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScopeImpl,
        index: Int,
        composer: ComposerImpl,
        changed: Int,
    ) {
        // Skip when neither the item scope nor the index changed
        var dirty = changed
        // A zero in bits 6 means the caller did not say whether scope changed, so it is compared
        // here: 4 means changed, 2 means same.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Example: changed = 0x80 with scope and index both unchanged gives 0x80 or 2 or 16 = 146,
        // so the row is skipped only while the composer is skipping.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        val idx = index
        val item = items[idx]
        composer.startReplaceGroup(484200474)

        // Rows that fail getUndoable get no trailing content; undoable rows get one content while
        // a selection exists and another, built from model and canAct, when none does.
        val trailingContent: ComposableLambdaImpl? = if (selected.value.isNotEmpty() && getUndoable(item)) {
            composer.startReplaceGroup(485123219)
            val lambda = ThreadMap_jvmKt.rememberComposableLambda(
                1877232684,
                AppSheetKt_LinkSection(item, 4, selected),
                composer
            )
            composer.end(false)
            lambda
        } else if ((selected.value.isEmpty()) && getUndoable(item)) {
            composer.startReplaceGroup(485323665)
            val lambda = ThreadMap_jvmKt.rememberComposableLambda(
                -277344875,
                HomeScreenKt_HomeScreen(model, item, canAct),
                composer
            )
            composer.end(false)
            lambda
        } else {
            // The empty group keeps the group structure of this branch in step with the two
            // branches that emit content.
            composer.startReplaceGroup(485494071)
            composer.end(false)
            null
        }

        val empty = Composer.Empty

        composer.startReplaceGroup(-1092710605)
        val clickInvalid = composer.changed(selected) or composer.changed(item)
        var onClick = composer.rememberedValue()
        // Composer.Empty means nothing is remembered yet; a change to selected or item also
        // rebuilds the handler so it never toggles a stale item.
        if (clickInvalid || onClick === empty) {
            onClick = HistoryScreenToggle(item, selected, 0)
            composer.updateRememberedValue(onClick)
        }
        @Suppress("UNCHECKED_CAST")
        val onClickAction = onClick as () -> Unit
        composer.end(false)

        composer.startReplaceGroup(-1092713266)
        val longClickInvalid = composer.changed(selected) or composer.changed(item)
        var onLongClick = composer.rememberedValue()
        if (longClickInvalid || onLongClick === empty) {
            // Kind 1 makes a long click toggle only while something is already selected, whereas
            // the plain click uses kind 0 and always toggles.
            onLongClick = HistoryScreenToggle(item, selected, 1)
            composer.updateRememberedValue(onLongClick)
        }
        @Suppress("UNCHECKED_CAST")
        val onLongClickAction = onLongClick as () -> Unit
        composer.end(false)

        val combinedModifier: Modifier = ImageKt.`combinedClickable_cJG_KMw$default`(onClickAction, onLongClickAction)

        // Arguments follow ListItem order: headline, modifier, overline, supporting, leading, then
        // trailing content.
        ListItemKt.ListItem_HXNGIdc(
            ThreadMap_jvmKt.rememberComposableLambda(-588932313, MainScreenKt_MainScreen(2, item), composer),
            combinedModifier,
            null,
            ThreadMap_jvmKt.rememberComposableLambda(-1909550204, AppSheetKt_LinkSection(context, 5, item), composer),
            null,
            trailingContent,
            null,
            0.0f,
            0.0f,
            composer,
            3078,
            468
        )
        // Closes the group opened before the trailing content was built.
        composer.end(false)
    }
}
