/*
 * Draws a LargeTopAppBar with scroll passed as its last value, choosing the title lambda by
 * classId: 0 takes the home screen's lambda_1, any other value the privacy screen's lambda_1.
 * Apart from the title both branches are identical.
 */
package app.zalnedor.ui

import androidx.compose.material3.AppBarKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.text.android.LayoutHelper

class HomeScreenTopBar(val scroll: LayoutHelper, val classId: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(singleton: Any?, k: Any?): Any? {
        when (classId) {
            0 -> {
                val composer = singleton as ComposerImpl
                // Skips when the flags masked with 3 equal 2 and the composer allows skipping; k =
                // 2 skips, k = 3 recomposes.
                if (((k as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AppBarKt.LargeTopAppBar_oKE7A98(
                        `ComposableSingletons$HomeScreenKt`.lambda_1, null, null, null,
                        0f, 0f, null, null, scroll, composer, 6, 254
                    )
                }
            }
            else -> {
                val composer = singleton as ComposerImpl
                if (((k as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AppBarKt.LargeTopAppBar_oKE7A98(
                        `ComposableSingletons$PrivacyScreenKt`.lambda_1, null, null, null,
                        0f, 0f, null, null, scroll, composer, 6, 254
                    )
                }
            }
        }
        return Unit
    }
}
