package app.zalnedor.ui

import androidx.compose.runtime.MutableState

internal class AppsScreenAddPackageLambda(
    private val model: MainViewModel,
    private val state: MutableState<List<String>>,
) : (String) -> Unit {
    /**
     * Duplicates are not filtered, so adding the same package twice lists it twice.
     */
    override fun invoke(pkg: String) {
        // Only packages known to the model are added.
        if (model.rowFor(pkg) != null) state.value = state.value + pkg
    }
}
