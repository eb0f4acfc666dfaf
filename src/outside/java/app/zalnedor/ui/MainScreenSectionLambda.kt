/*
 * Supplies composable slots for the screens' bars, titles and buttons, chosen by classId, and all
 * of them read one shared MutableState. classId 0 draws the navigation bar, whose items come from
 * MainScreenTabLambda over the same state, and classId 1 shows how many elements the state's Set
 * holds. The other branches draw icon or text buttons whose click handler is an AppSheetLambda2,
 * built on the state with a fixed number and cached in the composition. Each branch skips its
 * group when the low two bits of flags are 2 and the composer may skip.
 */
package app.zalnedor.ui

import androidx.compose.material3.CardKt
import androidx.compose.material3.NavigationBarKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ThreadMap_jvmKt

/** Bar, title and button slots of the screens, chosen by classId. */
class MainScreenSectionLambda(
	private val tabState: MutableState<Any?>,
	private val classId: Int
) : kotlin.jvm.functions.Function2<ComposerImpl, Int, Unit> {

	override operator fun invoke(composer: ComposerImpl, flags: Int) {
		// The state holds different values depending on the branch; classId 1 needs a Set, or the
		// cast fails.
		when (classId) {
			0 -> {
				if ((flags and 3) == 2 && composer.skipping) composer.skipToGroupEnd()
				else NavigationBarKt.NavigationBar_HsRjFd4(null, 0L, 0L, 0f, null, ThreadMap_jvmKt.rememberComposableLambda(230678881, MainScreenTabLambda(tabState, 0), composer), composer, 196608)
			}
			1 -> {
				// A Set of three elements reads "3 selected"; an empty Set reads "0 selected".
				if ((flags and 3) == 2 && composer.skipping) composer.skipToGroupEnd()
				else TextKt.Text__4IGK_g((tabState.value as Set<*>).size.toString() + " selected", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
			}
			2 -> {
				if ((flags and 3) == 2 && composer.skipping) composer.skipToGroupEnd()
				else {
					// The replace group gives the handler its own slot, so rememberedValue and
					// updateRememberedValue read and write the value cached for this button alone.
					composer.startReplaceGroup(-85157686)
					val state = tabState
					val invalid = composer.changed(state)
					var remembered = composer.rememberedValue()
					// The handler is rebuilt on first composition or when the state object differs
					// from the last one seen, so the click acts on the current state object.
					if (invalid || remembered === Composer.Companion.Empty) {
						remembered = AppSheetLambda2(state, 5)
						composer.updateRememberedValue(remembered)
					}
					composer.end(false)
					// IconButton receives the cached handler as onClick; its icon is a shared
					// fixed lambda.
					CardKt.IconButton(remembered as kotlin.jvm.functions.Function0<Unit>, null, false, null, null, `ComposableSingletons$AppsScreenKt`.lambda_1, composer, 196608, 30)
				}
			}
			3 -> {
				if ((flags and 3) == 2 && composer.skipping) composer.skipToGroupEnd()
				else {
					composer.startReplaceGroup(-84969277)
					var remembered = composer.rememberedValue()
					// Unlike classIds 2 and 5, this handler is built once on first composition and
					// kept afterwards, even if a different state object is passed; classIds 4, 6
					// and the last branch follow the same rule.
					if (remembered === Composer.Companion.Empty) {
						remembered = AppSheetLambda2(tabState, 6)
						composer.updateRememberedValue(remembered)
					}
					composer.end(false)
					CardKt.TextButton(remembered as kotlin.jvm.functions.Function0<Unit>, null, false, null, null, null, null, null, null, `ComposableSingletons$AppsScreenKt`.lambda_11, composer, 805306374, 510)
				}
			}
			4 -> {
				if ((flags and 3) == 2 && composer.skipping) composer.skipToGroupEnd()
				else {
					composer.startReplaceGroup(-1601699458)
					var remembered = composer.rememberedValue()
					if (remembered === Composer.Companion.Empty) {
						remembered = AppSheetLambda2(tabState, 10)
						composer.updateRememberedValue(remembered)
					}
					composer.end(false)
					CardKt.TextButton(remembered as kotlin.jvm.functions.Function0<Unit>, null, false, null, null, null, null, null, null, `ComposableSingletons$HistoryScreenKt`.lambda_12, composer, 805306374, 510)
				}
			}
			5 -> {
				if ((flags and 3) == 2 && composer.skipping) composer.skipToGroupEnd()
				else {
					composer.startReplaceGroup(688431938)
					val state = tabState
					val invalid = composer.changed(state)
					var remembered = composer.rememberedValue()
					// This follows the same rule as classId 2: a change of state object replaces
					// the cached handler.
					if (invalid || remembered === Composer.Companion.Empty) {
						remembered = AppSheetLambda2(state, 11)
						composer.updateRememberedValue(remembered)
					}
					composer.end(false)
					CardKt.IconButton(remembered as kotlin.jvm.functions.Function0<Unit>, null, false, null, null, `ComposableSingletons$HistoryScreenKt`.lambda_1, composer, 196608, 30)
				}
			}
			6 -> {
				if ((flags and 3) == 2 && composer.skipping) composer.skipToGroupEnd()
				else {
					composer.startReplaceGroup(-1601716575)
					var remembered = composer.rememberedValue()
					if (remembered === Composer.Companion.Empty) {
						remembered = AppSheetLambda2(tabState, 14)
						composer.updateRememberedValue(remembered)
					}
					composer.end(false)
					CardKt.TextButton(remembered as kotlin.jvm.functions.Function0<Unit>, null, false, null, null, null, null, null, null, `ComposableSingletons$HistoryScreenKt`.lambda_9, composer, 805306374, 510)
				}
			}
			else -> {
				if ((flags and 3) == 2 && composer.skipping) composer.skipToGroupEnd()
				else {
					// The handler is built once, as in classIds 3, 4 and 6, here with the number
					// 23 passed to AppSheetLambda2.
					composer.startReplaceGroup(1497963315)
					var remembered = composer.rememberedValue()
					if (remembered === Composer.Companion.Empty) {
						remembered = AppSheetLambda2(tabState, 23)
						composer.updateRememberedValue(remembered)
					}
					composer.end(false)
					CardKt.TextButton(remembered as kotlin.jvm.functions.Function0<Unit>, null, false, null, null, null, null, null, null, `ComposableSingletons$PrivacyScreenKt`.lambda_16, composer, 805306374, 510)
				}
			}
		}
	}
}
