/*
 * Draws one line of text chosen by classId: 0 shows the removable app count, or a checking message
 * while the apps state holds null; any other value shows how many privacy settings are set out of
 * Privacy.tweaks.size once PrivacyState.loaded is true, otherwise a plain title. The text is read
 * from the state on every composition.
 */
package app.zalnedor.ui

import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import app.zalnedor.catalog.Privacy

class HomeScreenItemText(
    removable: Int,
    appsDelegate: MutableState<*>,
    classId: Int,
) : Function2<Any?, Any?, Any?> {
    val classId: Int = classId
    val removable: Int = removable
    val appsDelegate: State<*> = appsDelegate

    override operator fun invoke(singleton: Any?, k: Any?): Any? {
        when (classId) {
            0 -> {
                val composer = singleton as ComposerImpl
                // Skips when the flags masked with 3 equal 2 and the composer allows it, e.g. k =
                // 2 skips and k = 3 recomposes.
                if (((k as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(
                        if ((appsDelegate.value as List<*>?) == null) "Checking apps…"
                        else "$removable apps safe to remove",
                        null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                }
            }
            else -> {
                val composer = singleton as ComposerImpl
                if (((k as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val s = if ((appsDelegate.value as PrivacyState).loaded) {
                        // For example, removable 3 and ten entries in Privacy.tweaks give "3 of 10
                        // privacy settings set"; in the privacy row, removable is the enabled
                        // tweak count.
                        val size = Privacy.tweaks.size
                        "$removable of $size privacy settings set"
                    } else {
                        "Privacy settings"
                    }
                    TextKt.Text__4IGK_g(
                        s, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 0, 0, 131070
                    )
                }
            }
        }
        return Unit
    }
}
