/*
 * Draws the history screen's top bar, choosing between a contextual bar for selected changes and a
 * large title bar. The `chosen` list picks the branch; the selection count, navigation icon and
 * actions are built from the captured state holders, so the bar switches as soon as `chosen`
 * becomes empty or non-empty. The undo list, canAct and confirmUndo reach only the selection
 * actions, while changes and clearing reach only the large bar's actions.
 */
package app.zalnedor.ui

import androidx.compose.material3.AppBarKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.text.android.LayoutHelper

import app.zalnedor.data.Change

class HistoryScreenLambda2(
    private val chosen: List<Change>,
    private val scroll: LayoutHelper,
    private val selected: MutableState<Set<String>>,
    private val undoable: List<Change>,
    private val canAct: Boolean,
    private val confirmUndo: MutableState<Boolean>,
    private val changes: MutableState<List<Change>>,
    private val clearing: MutableState<Boolean>,
) : (ComposerImpl, Int) -> Unit {
    override fun invoke(
        composer: ComposerImpl,
        changed: Int,
    ) {
        // Low bits equal to 2 mean the inputs reported no change, so the bar is skipped only if
        // the composer is also skipping.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // A selection shows the contextual bar, otherwise the large title bar
            if (chosen.isNotEmpty()) {
                // Each branch has its own group key, so switching bars replaces the old bar's
                // slots instead of reusing them.
                composer.startReplaceGroup(1881323524)
                // Title uses HistoryScreenLambda7 kind 1, giving text such as "3 selected"; the
                // bar takes the theme's secondaryContainer colour read from LocalColorScheme.
                AppBarKt.TopAppBar_GHTll3U(
                    ThreadMap_jvmKt.rememberComposableLambda(2090259464, HistoryScreenLambda7(chosen, 1), composer),
                    null,
                    ThreadMap_jvmKt.rememberComposableLambda(-1859879670, MainScreenKt_NavigationIcon(selected, 5), composer),
                    ThreadMap_jvmKt.rememberComposableLambda(
                        -922713805,
                        selectedLambda(selected, undoable, canAct, confirmUndo, 1),
                        composer
                    ),
                    0.0f,
                    null,
                    TopAppBarDefaults.topAppBarColors_zjMxDiM(
                        (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).secondaryContainer,
                        composer
                    ),
                    null,
                    composer,
                    3462,
                    178
                )
                composer.end(false)
            } else {
                composer.startReplaceGroup(1882036400)
                // The fixed title comes from lambda_4; scroll is passed only to this bar, never to
                // the contextual one.
                AppBarKt.LargeTopAppBar_oKE7A98(
                    ComposableSingletons_HistoryScreenKt.lambda_4,
                    null,
                    null,
                    ThreadMap_jvmKt.rememberComposableLambda(-336319369, HistoryScreenLambda8(changes, clearing, 1), composer),
                    0.0f,
                    0.0f,
                    null,
                    null,
                    scroll,
                    composer,
                    3078,
                    246
                )
                composer.end(false)
            }
        }
    }
}
