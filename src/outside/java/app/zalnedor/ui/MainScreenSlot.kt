/*
 * Renders one of two composable slots over a shared MutableState, chosen by classId. With id 0 it
 * fills a navigation bar's row with one item per Tab. With any other id it fills a lazy list item
 * with an outlined text field bound to the state's String value. Both paths check the incoming
 * change flags and skip when allowed, then cache their callbacks in keyed groups so the callbacks
 * survive recomposition until the state object changes.
 */
package app.zalnedor.ui

import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.NavigationBarKt
import androidx.compose.material3.OutlinedTextFieldKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ThreadMap_jvmKt

/**
 * classId is fixed per instance and picks the branch in invoke; tabDelegate holds a Tab for id 0
 * and a String for any other id.
 */
class MainScreenSlot(
    private val tabDelegate: MutableState<*>,
    private val classId: Int
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (classId) {
            0 -> {
                val instance = p1 as RowScopeInstance
                val composer = p2 as ComposerImpl
                var dirty = (p3 as Number).toInt()
                // When dirty and 6 is 0, the caller gave no verdict on the scope, so the composer
                // is asked: 4 marks it changed, 2 unchanged.
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if (composer.changed(instance)) 4 else 2)
                }
                // Example: flags 16 with an unchanged scope become 18, and 18 and 0x13 is 18, so
                // the row is skipped if the composer is skipping; flags 0 become 2 and the row is
                // always re-emitted.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // One navigation item per tab
                    for (tab in Tab.entries) {
                        // Enum entries are singletons, so an identity check marks exactly one item
                        // selected when the state holds a Tab.
                        val selected = tabDelegate.value === tab
                        // A replace group on each loop iteration gives each tab its own remembered
                        // slot, so cached callbacks don't mix between tabs.
                        composer.startReplaceGroup(89481922)
                        // The callback captures the state object, not its value, so it is rebuilt
                        // only when the state object or the tab changes, not on every selection.
                        val invalid = composer.changed(tabDelegate) or composer.changed(tab)
                        var rememberedValue = composer.rememberedValue()
                        if (invalid || rememberedValue === Composer.Companion.Empty) {
                            rememberedValue = AppSheetExternalLambda4(tab, 7, tabDelegate)
                            composer.updateRememberedValue(rememberedValue)
                        }
                        val onClick = rememberedValue as Function0<*>
                        composer.end(false)
                        // Only the scope's change bits (0xe) are forwarded; the label comes from
                        // MainScreenSnackbarContent with id 3, which shows the tab's label.
                        NavigationBarKt.NavigationBarItem(
                            instance, selected, onClick,
                            ThreadMap_jvmKt.rememberComposableLambda(958587844, AppSheetLinkLambda(tab, 7, tabDelegate), composer),
                            null, false,
                            ThreadMap_jvmKt.rememberComposableLambda(2055971937, MainScreenSnackbarContent(3, tab), composer),
                            false, null, composer, (dirty and 0xe) or 0x180c00
                        )
                    }
                }
            }
            else -> {
                p1 as LazyItemScopeImpl
                val composer2 = p2 as ComposerImpl
                val dirty2 = (p3 as Number).toInt()
                if ((dirty2 and 0x11) == 16 && composer2.skipping) {
                    composer2.skipToGroupEnd()
                } else {
                    // Reading the value during composition subscribes this slot, so each edit
                    // recomposes the field.
                    val value = tabDelegate.value as String
                    val shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(28)
                    val modifierPadding = SpacerKt.padding_VpY3zN4(SizeKt.FillWholeMaxWidth, 16, 4)
                    composer2.startReplaceGroup(986436317)
                    // The change callback is rebuilt only when a different state object is passed.
                    val invalid2 = composer2.changed(tabDelegate)
                    var rememberedValue2 = composer2.rememberedValue()
                    if (invalid2 || rememberedValue2 === Composer.Companion.Empty) {
                        rememberedValue2 = MainScreenLambda1(tabDelegate, 1)
                        composer2.updateRememberedValue(rememberedValue2)
                    }
                    val onValueChange = rememberedValue2 as Function1<*, *>
                    composer2.end(false)
                    OutlinedTextFieldKt.OutlinedTextField(
                        value, onValueChange, modifierPadding, false, null,
                        `ComposableSingletons$AppsScreenKt`.lambda_7, `ComposableSingletons$AppsScreenKt`.lambda_8,
                        null, null, null, true, 0, 0, shape, null, composer2, 113246592, 6159992
                    )
                }
            }
        }
    }
}
