package app.zalnedor.ui

import androidx.compose.runtime.MutableState

/** Writes a tab (classId 0) or a text (otherwise) into the state. */
class MainScreenSetterLambda(
	private val state: MutableState<Any?>,
	private val classId: Int
) : (Any) -> Unit {

	/**
	 * The cast enforces the state's type: classId 0 accepts only a Tab and any other only a
	 * String, and anything else throws.
	 */
	override operator fun invoke(it: Any) {
		when (classId) {
			0 -> state.value = it as Tab
			else -> state.value = it as String
		}
	}
}
