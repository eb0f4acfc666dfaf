/*
 * Fills two slots backed by one MutableState. classId 0 emits a navigation bar item for every Tab
 * entry and marks the one whose instance is stored in the state as selected. classId 1 emits a
 * full-width rounded search field bound to the state's String. Both branches cast the untyped
 * scope, composer and flags arguments first, and each cached callback writes back into the same
 * state.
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

/** Navigation bar items (classId 0) or the search field item (otherwise). */
class MainScreenTabLambda(
	private val tabState: MutableState<Any?>,
	private val classId: Int
) : kotlin.jvm.functions.Function3<Any, Any, Any, Unit> {

	override operator fun invoke(scope: Any, composer: Any, flags: Any) {
		when (classId) {
			0 -> {
				val rowScope = scope as RowScopeInstance
				var composer = composer as ComposerImpl
				var dirty = (flags as Number).toInt()
				// When the caller left these bits unset, the row scope itself is tested and 4 is
				// added if it changed, 2 if not, so the skip test below has defined bits.
				if ((dirty and 6) == 0) dirty = dirty or if (composer.changed(rowScope)) 4 else 2
				// The loop is skipped only when the masked flags equal 18 and the composer may
				// skip.
				if ((dirty and 19) == 18 && composer.skipping) composer.skipToGroupEnd()
				else for (tab in Tab.entries) {
					val state = tabState
					// Selection compares identity, so at most one item is highlighted, and a
					// non-Tab value highlights none.
					val selected = state.value === tab
					composer.startReplaceGroup(89481922)
					// The click handler, an AppSheetLambda4 carrying the tab and state, is cached
					// per item and rebuilt when either the state object or the tab changes.
					val invalid = composer.changed(state) or composer.changed(tab)
					var remembered = composer.rememberedValue()
					if (invalid || remembered === Composer.Companion.Empty) {
						remembered = AppSheetLambda4(tab, 7, state)
						composer.updateRememberedValue(remembered)
					}
					val onClick: kotlin.jvm.functions.Function0<Unit> = remembered as kotlin.jvm.functions.Function0<Unit>
					composer.end(false)
					// The label slot is MainScreenContentLambda with classId 4, which prints
					// tab.label; the low scope bits of dirty are passed on with fixed flags.
					NavigationBarKt.NavigationBarItem(rowScope, selected, onClick, ThreadMap_jvmKt.rememberComposableLambda(958587844, AppSheetLinkSection4_2(tab, 7, state), composer), null, false, ThreadMap_jvmKt.rememberComposableLambda(2055971937, MainScreenContentLambda(4, tab), composer), false, null, null, composer, dirty and 14 or 1575936)
				}
			}
			else -> {
				val itemScope = scope as LazyItemScopeImpl
				var composer = composer as ComposerImpl
				var dirty = (flags as Number).toInt()
				// This test is the reverse of the first branch's: the field is drawn unless the
				// masked flags equal 16 while the composer may skip.
				if ((dirty and 17) != 16 || !composer.skipping) {
					val state = tabState
					// The state must hold a String here, or the cast fails; the field shows it as
					// the current query.
					val query = state.value as String
					val shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(28)
					var modifier = SpacerKt.padding_VpY3zN4(SizeKt.FillWholeMaxWidth, 16, 4)
					composer.startReplaceGroup(986436317)
					val invalid = composer.changed(state)
					var remembered = composer.rememberedValue()
					if (invalid || remembered === Composer.Companion.Empty) {
						// MainScreenSetterLambda with classId 1 stores each typed String back into
						// the state, keeping the field and the state in step; it is rebuilt when
						// the state object changes.
						remembered = MainScreenSetterLambda(state, 1)
						composer.updateRememberedValue(remembered)
					}
					composer.end(false)
					OutlinedTextFieldKt.OutlinedTextField(query, remembered as kotlin.jvm.functions.Function1<String, Unit>, modifier, false, false, null, null, `ComposableSingletons$AppsScreenKt`.lambda_7, `ComposableSingletons$AppsScreenKt`.lambda_8, null, null, null, null, false, null, null, null, true, 0, 0, null, shape, null, composer, 113246592, 12582912, 0, 6159992)
				} else composer.skipToGroupEnd()
			}
		}
	}
}
