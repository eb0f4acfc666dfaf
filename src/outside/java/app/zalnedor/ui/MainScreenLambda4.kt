/*
 * Re-invokes MainScreen with the stored model and start target when its group is recomposed; both
 * classId branches make the same call.
 */
package app.zalnedor.ui

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl

import kotlin.ResultKt

/** Recomposes the main screen with the given model and start target. */
class MainScreenLambda4(
	private val model: MainViewModel,
	private val at: StartAt,
	private val changed: Int,
	private val classId: Int
) : kotlin.jvm.functions.Function2<ComposerImpl, Int, Unit> {

	override operator fun invoke(composer: ComposerImpl, flags: Int) {
		when (classId) {
			// changed is passed with its lowest bit set, run through updateChangedFlags.
			0 -> ResultKt.MainScreen(model, at, composer, AnchoredGroupPath.updateChangedFlags(changed or 1))
			else -> ResultKt.MainScreen(model, at, composer, AnchoredGroupPath.updateChangedFlags(changed or 1))
		}
	}
}
