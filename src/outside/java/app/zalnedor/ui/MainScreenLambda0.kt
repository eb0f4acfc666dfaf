/*
 * Builds the initial mutable state for the main screen: classId 0 yields the starting tab, and any
 * other classId wraps at.review as it is.
 */
package app.zalnedor.ui

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.NeverEqualPolicy

/** Creates the initial tab state (classId 0) or the review state (otherwise). */
class MainScreenLambda0(
	private val at: StartAt,
	private val classId: Int
) : kotlin.jvm.functions.Function0<Any> {

	override operator fun invoke(): Any {
		when (classId) {
			0 -> {
				val start = at
				val tab = start.tab
				// An explicit tab wins; with none, a pending sheet opens APPS, and with neither
				// the screen opens on HOME.
				return AnchoredGroupPath.mutableStateOf<Tab>(if (tab != null) tab else if (start.sheet != null) Tab.APPS else Tab.HOME, NeverEqualPolicy.`INSTANCE$3`)
			}
			else -> return AnchoredGroupPath.mutableStateOf(at.review, NeverEqualPolicy.`INSTANCE$3`)
		}
	}
}
