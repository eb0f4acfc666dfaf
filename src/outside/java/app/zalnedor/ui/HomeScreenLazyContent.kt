/*
 * Fills the home screen's lazy list by adding items in a fixed order: the first row, the zalnedor
 * card, the apps row, the privacy row, the fifth and sixth rows, then three fixed items. The rows
 * that read state get their MutableState objects passed down, and each such row is wrapped in a
 * ComposableLambdaImpl with its own key. The list shows items in the order item$default is called
 * here, so reordering the calls reorders the screen.
 */
package app.zalnedor.ui

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl

class HomeScreenLazyContent(
    removable: Int,
    removed: Int,
    firstRowState: MutableState<*>,
    appsState: MutableState<*>,
    privacyState: MutableState<*>,
    fifthRowState: MutableState<*>,
    fifthRowDetailState: MutableState<*>,
    sixthRowState: MutableState<*>,
    model: MainViewModel,
    onZalnedor: () -> Unit,
    onTab: (Tab) -> Unit,
    ready: Boolean,
) : Function1<Any?, Any?> {
    val model: MainViewModel = model
    val firstRowState: State<*> = firstRowState
    val onZalnedor: () -> Unit = onZalnedor
    val ready: Boolean = ready
    val appsState: State<*> = appsState
    val onTab: (Tab) -> Unit = onTab
    val removable: Int = removable
    val removed: Int = removed
    val privacyState: State<*> = privacyState
    val fifthRowState: State<*> = fifthRowState
    val fifthRowDetailState: State<*> = fifthRowDetailState
    val sixthRowState: State<*> = sixthRowState

    /**
     * scope must be the LazyListIntervalContent the list is being built on, or the cast fails.
     */
    override fun invoke(scope: Any?): Any? {
        val content = scope as LazyListIntervalContent
        val firstRow = `AppsScreenKt$AppsScreen$2$2$1$1`(model, firstRowState as MutableState<*>, 1)
        // Every item is added with a null key and the default mask 3; each dynamic row's lambda is
        // tracked and has a distinct fixed key.
        LazyListIntervalContent.`item$default`(content, null, ComposableLambdaImpl(-238498413, true, firstRow), 3)
        val apps = appsState as MutableState<*>
        // classId 0 selects the zalnedor card. Its button enables only once ready is true and the
        // apps list is non-null.
        val zalnedorCard = HomeScreenItem(onZalnedor, ready, apps, 0)
        LazyListIntervalContent.`item$default`(content, null, ComposableLambdaImpl(1686195146, true, zalnedorCard), 3)
        // The apps row gets onTab, the apps state and both the removable and removed counts.
        val appsRow = `HomeScreenKt$HomeScreen$2$1$1$3`(onTab, removable, apps, removed)
        LazyListIntervalContent.`item$default`(content, null, ComposableLambdaImpl(-1342701365, true, appsRow), 3)
        // The second HomeScreenItem constructor fixes classId 2, which composes the privacy row
        // and counts tweaks from privacyState.
        val privacyRow = HomeScreenItem(onTab, privacyState as MutableState<*>, ready)
        LazyListIntervalContent.`item$default`(content, null, ComposableLambdaImpl(-76630580, true, privacyRow), 3)
        val fifthRow = `HomeScreenKt$HomeScreen$2$1$1$5`(
            onTab, fifthRowState as MutableState<*>, ready, fifthRowDetailState as MutableState<*>, 0
        )
        LazyListIntervalContent.`item$default`(content, null, ComposableLambdaImpl(1189440205, true, fifthRow), 3)
        val sixthRow = `AppsScreenKt$AppsScreen$1$4`(onTab, sixthRowState as MutableState<*>, 1)
        LazyListIntervalContent.`item$default`(content, null, ComposableLambdaImpl(-1839456306, true, sixthRow), 3)
        // The last three items are fixed lambdas that capture no state from this class.
        LazyListIntervalContent.`item$default`(content, null, `ComposableSingletons$HomeScreenKt`.lambda_8, 3)
        LazyListIntervalContent.`item$default`(content, null, `ComposableSingletons$HomeScreenKt`.lambda_9, 3)
        LazyListIntervalContent.`item$default`(content, null, `ComposableSingletons$HomeScreenKt`.lambda_10, 3)
        return Unit
    }
}
