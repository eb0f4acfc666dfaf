/*
 * Lays out one lazy-list entry by index, and classId picks which row builder runs. Each builder
 * reads the item at that index from items and casts it to its own type. It remembers its click
 * lambdas against the selection holder and the item instance, then passes composable slot lambdas
 * to ListItem. The shared fields change meaning per builder: selected holds a Set for app rows but
 * is a SnapshotStateMap for plan items. App rows cast trail back to a MutableState, while plan
 * items only read it as a Progress.
 */
package app.zalnedor.ui

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.material3.ListItemKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier

import app.zalnedor.device.AppState

import kotlin.jvm.internal.Lambda

// classId 0 lays out an AppRow of the app list, any other value a PlanItem of the review list.
class AppItemContent(val items: List<*>, val selected: Any?, trail: MutableState<*>, val classId: Int) :
    Lambda<Unit>(4), (LazyItemScopeImpl, Int, ComposerImpl, Int) -> Unit {
    /**
     * Kept as a read-only State, though appRow casts it back to MutableState for its click
     * handler.
     */
    val trail: State<*> = trail

    /**
     * Both builders take the same arguments, so classId must match the element type in items or
     * the cast inside the builder throws ClassCastException.
     */
    override fun invoke(`$this$items`: LazyItemScopeImpl, index: Int, `$composer`: ComposerImpl, `$changed`: Int) {
        when (classId) {
            0 -> appRow(`$this$items`, index, `$composer`, `$changed`)
            else -> planItem(`$this$items`, index, `$composer`, `$changed`)
        }
    }

    private fun appRow(`$this$items`: LazyItemScopeImpl, index: Int, `$composer`: ComposerImpl, `$changed`: Int) {
        var `$changed` = `$changed`
        // When the caller leaves bits 1-2 clear, the scope is compared here: 0b0100 means changed
        // and 0b0010 means the same.
        if (`$changed` and 0b0110 == 0)
            `$changed` = `$changed` or if (`$composer`.changed(`$this$items`))
                0b0100 else
                0b0010
        // The index gets the same treatment in bits 4-5, so an unchanged index adds 0b0001_0000.
        if (`$changed` and 0b00110000 == 0)
            `$changed` = `$changed` or if (`$composer`.changed(index))
                0b0010_0000 else
                0b0001_0000
        // Skips only when bits 1, 4 and 7 are set, bit 0 is clear and the composer is skipping.
        if (`$changed` and 0b10010011 == 0b10010010 && `$composer`.skipping)
            `$composer`.skipToGroupEnd()
        else {
            val row = items[index] as AppRow
            `$composer`.startReplaceGroup(516146503)
            val disabled = row.app.state != AppState.ENABLED
            // The replace group wraps the conditional, so the group structure stays the same
            // whether or not the trailing slot is built.
            `$composer`.startReplaceGroup(986507940)
            val selectedState = selected as MutableState<*>
            // A trailing slot is built only while the selection set is non-empty; an empty set
            // passes null.
            val trailing = if ((selectedState.value as Set<*>).isNotEmpty()) {
                ThreadMap_jvmKt.rememberComposableLambda(-1808432136, AppSheetLinkSectionLambda(row, 2, selectedState),
                    `$composer`)
            } else null
            `$composer`.end(false)
            `$composer`.startReplaceGroup(986525872)
            // A new click handler is built only when the selection state object or the row
            // instance changes. Otherwise the remembered one is reused. A tap opens the app, or
            // toggles it while selecting.
            var invalid = `$composer`.changed(selectedState) or `$composer`.changedInstance(row)
            var click = `$composer`.rememberedValue()
            if (invalid || click === Composer.Empty) {
                click = AppsRowTrailLambda(row, selectedState, trail as MutableState<*>)
                `$composer`.updateRememberedValue(click)
            }
            val onClick = click as () -> Unit
            `$composer`.end(false)
            `$composer`.startReplaceGroup(986517801)
            // This group checks the same inputs as the click handler but remembers its own
            // long-click lambda, which selects the app.
            invalid = `$composer`.changed(selectedState) or `$composer`.changedInstance(row)
            var longClick = `$composer`.rememberedValue()
            if (invalid || longClick === Composer.Empty) {
                longClick = AppsRowSelectLambda(row, 0, selectedState)
                `$composer`.updateRememberedValue(longClick)
            }
            val onLongClick = longClick as () -> Unit
            `$composer`.end(false)
            // One modifier carries both handlers, so tap and long press act on the same row.
            val modifier = ImageKt.`combinedClickable_cJG_KMw$default`(onClick, onLongClick)
            // In ListItem's slot order, row text 0 is the headline, row text 1 is the supporting
            // line, the icon is leading, and the overline is left out.
            ListItemKt.ListItem_HXNGIdc(
                ThreadMap_jvmKt.rememberComposableLambda(674029408, AppsRowTextLambda(row, 0), `$composer`),
                modifier, null,
                ThreadMap_jvmKt.rememberComposableLambda(711024611, AppsRowTextLambda(row, 1), `$composer`),
                ThreadMap_jvmKt.rememberComposableLambda(-708299420, AppsRowIconLambda(row, disabled), `$composer`),
                trailing, null, 0f, 0f, `$composer`, 27654, 452)
            // Closes the replace group opened before the item was read.
            `$composer`.end(false)
        }
    }

    private fun planItem(`$this$items`: LazyItemScopeImpl, index: Int, `$composer`: ComposerImpl, `$changed`: Int) {
        var `$changed` = `$changed`
        if (`$changed` and 0b0110 == 0)
            `$changed` = `$changed` or if (`$composer`.changed(`$this$items`))
                0b0100 else
                0b0010
        if (`$changed` and 0b00110000 == 0)
            `$changed` = `$changed` or if (`$composer`.changed(index))
                0b0010_0000 else
                0b0001_0000
        if (`$changed` and 0b10010011 == 0b10010010 && `$composer`.skipping)
            `$composer`.skipToGroupEnd()
        else {
            // The cast fails with ClassCastException if the element at this index is not a
            // PlanItem.
            val item = items[index] as PlanItem
            `$composer`.startReplaceGroup(-1503833707)
            `$composer`.startReplaceGroup(-1295431487)
            // Only keys starting with "app:" get a leading slot; any other key gets null.
            val leading = if (item.key.startsWith("app:")) {
                ThreadMap_jvmKt.rememberComposableLambda(-869605039, ReviewScreenItemLambda(item, 0), `$composer`)
            } else null
            `$composer`.end(false)
            // Rows accept taps only while trail holds no Progress, so they stay locked while a
            // progress value is present.
            val enabled = (trail.value as Progress?) == null
            `$composer`.startReplaceGroup(-1295417371)
            // In this builder selected must be a SnapshotStateMap, unlike the Set-holding state
            // used for app rows.
            val map = selected as SnapshotStateMap<*, *>
            val invalid = `$composer`.changed(map) or `$composer`.changedInstance(item)
            var click = `$composer`.rememberedValue()
            if (invalid || click === Composer.Empty) {
                // The same lambda class as the app row long click, with selector 2 and the map and
                // item as arguments.
                click = AppsRowSelectLambda(map, 2, item)
                `$composer`.updateRememberedValue(click)
            }
            val onClick = click as () -> Unit
            `$composer`.end(false)
            // With enabled false, clickable does not call onClick.
            val modifier = ImageKt.`clickable_XHw0xAI$default`(Modifier, enabled, null, onClick, 6)
            // Item text 1 is the headline and item text 2 the supporting line. The trailing slot
            // gets the map, the item and trail.
            ListItemKt.ListItem_HXNGIdc(
                ThreadMap_jvmKt.rememberComposableLambda(-1099821965, ReviewScreenItemLambda(item, 1), `$composer`),
                modifier, null,
                ThreadMap_jvmKt.rememberComposableLambda(1790363190, ReviewScreenItemLambda(item, 2), `$composer`),
                leading,
                ThreadMap_jvmKt.rememberComposableLambda(-2009469768, PrivacyScreenItemLambda(map, item, trail),
                    `$composer`),
                null, 0f, 0f, `$composer`, 199686, 452)
            `$composer`.end(false)
        }
    }
}
