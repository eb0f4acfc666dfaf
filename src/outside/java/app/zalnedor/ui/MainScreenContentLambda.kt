/*
 * Draws one of six small composable slots picked by classId, each reading its single arg as a
 * different type: a snackbar host, a 32-unit app icon for a link's package, a change title, a
 * block-count summary, a tab label, or a text button whose click runs arg.
 */
package app.zalnedor.ui

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration

import app.zalnedor.data.Change
import app.zalnedor.data.ProtectionState
import app.zalnedor.device.Link

/** Small content slots (snackbar host, icons, labels, button), chosen by classId. */
class MainScreenContentLambda(
	private val classId: Int,
	private val arg: Any?
) : kotlin.jvm.functions.Function2<ComposerImpl, Int, Unit> {

	override operator fun invoke(composer: ComposerImpl, flags: Int) {
		val o2 = arg
		// arg must have the type its branch casts to, or the cast throws ClassCastException.
		when (classId) {
			0 -> {
				// Every branch skips the whole group when the low two bits of flags equal 2 and
				// the composer reports it may skip.
				if ((flags and 3) == 2 && composer.skipping) composer.skipToGroupEnd()
				else CardKt.SnackbarHost(o2 as SnackbarHostState, null, null, composer, 6)
			}
			1 -> {
				if ((flags and 3) == 2 && composer.skipping) composer.skipToGroupEnd()
				else CommonKt.AppIcon((o2 as Link).pkg, SizeKt.size_3ABfNKs(Modifier.Companion, 32), composer, 48, 0)
			}
			2 -> {
				if ((flags and 3) == 2 && composer.skipping) composer.skipToGroupEnd()
				else {
					val ch = o2 as Change
					// An undone change keeps its title but is drawn struck through; otherwise no
					// decoration is applied.
					TextKt.Text__4IGK_g(ch.title, null, 0L, 0L, null, null, null, 0L, if (ch.undone) TextDecoration.LineThrough else null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 130814)
				}
			}
			// With 2 mic and 5 net entries in the current ProtectionState, this reads "2
			// microphone and 5 network blocks".
			3 -> {
				if ((flags and 3) == 2 && composer.skipping) composer.skipToGroupEnd()
				else TextKt.Text__4IGK_g((o2 as State<ProtectionState>).value.mic.size.toString() + " microphone and " + o2.value.net.size + " network blocks", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
			}
			4 -> {
				if ((flags and 3) == 2 && composer.skipping) composer.skipToGroupEnd()
				else TextKt.Text__4IGK_g((o2 as Tab).label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
			}
			else -> {
				if ((flags and 3) == 2 && composer.skipping) composer.skipToGroupEnd()
				else CardKt.TextButton(o2 as kotlin.jvm.functions.Function0<Unit>, null, false, null, null, null, null, null, null, `ComposableSingletons$PrivacyScreenKt`.lambda_18, composer, 805306368, 510)
			}
		}
	}
}
