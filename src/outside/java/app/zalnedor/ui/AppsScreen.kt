/*
 * Builds the top bar and the lazy list of an apps screen by driving a ComposerImpl directly.
 * appsScreenBars shows a selection bar while the selected set is non-empty and a large title bar
 * otherwise. appsScreenList adds to a LazyListIntervalContent, in order: a Shizuku item, an
 * optional notice, a row of tier chips, an empty-state item when there are no entries, and one
 * item per entry. The Function classes at the end hold MutableState objects and forward to these
 * functions, and two of them pick a helper by their variant field. Each helper caches its click
 * callback in the composer's remembered-value slot, so every startReplaceGroup must be closed by
 * exactly one end(false) before the next sibling group starts.
 */
package app.zalnedor.ui

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.`ScrollKt$scroll$2`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.material3.AppBarKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.ChipKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.ListItemKt
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.`Recomposer$effectJob$1$1$1$1`
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.Modifier_jvmKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.emoji2.text.MetadataRepo
import app.zalnedor.catalog.Tier
import app.zalnedor.data.Change
import app.zalnedor.shell.ShizukuState

/**
 * Shows an icon button whose click callback is kept in the composition and rebuilt only when
 * searching or query reports a change, or when the slot still holds Composer.Companion.Empty on
 * first composition.
 */
private fun searchAction(query: MutableState<*>, searching: MutableState<*>,
    impl: ComposerImpl, ) {
    impl.startReplaceGroup(-85121433)
    // The non-short-circuit or makes both changed checks run on every pass; with || the query
    // check would be skipped whenever searching changed.
    val changed = impl.changed(searching) or impl.changed(query)
    var value = impl.rememberedValue()
    if (changed || value == Composer.Companion.Empty) {
        value = `AppSheetKt$$ExternalSyntheticLambda4`(searching, 1, query)
        impl.updateRememberedValue(value)
    }
    val function = value as Function0<kotlin.Unit>
    // Closes the replace group opened above, before the button itself is emitted outside it.
    impl.end(false)
    CardKt.IconButton(
        function, null,
        false,
        null,
        `ComposableSingletons$AppsScreenKt`.lambda_6,
        impl,
        196608, /* 0x30000 */
        30
    )
}

/**
 * Emits the Row layout node by hand: measure policy, composition locals, key hash and modifier are
 * written to the node, then the chips are composed as its children.
 */
private fun tierFilterChips(selected: MutableState<*>, query: MutableState<*>,
    impl: ComposerImpl, ) {
    // Horizontally scrollable row holding one filter chip per tier.
    val scrollState = ImageKt.rememberScrollState(impl)
    val modifier = SpacerKt.`padding_VpY3zN4$default`(
        Modifier_jvmKt.composed(Modifier, `ScrollKt$scroll$2`(scrollState, false)), 16f, 0.0f, 2
    )
    // Children are spaced 8 units apart and aligned to the top.
    val measurePolicy = RowKt.rowMeasurePolicy(Arrangement.SpacedAligned(8f), Alignment.Companion.Top, impl, 6)
    val compoundKeyHash = impl.compoundKeyHash
    val localMap = impl.currentCompositionLocalScope()
    val materialized = Modifier_jvmKt.materializeModifier(impl, modifier)
    val constructor = ComposeUiNode.Companion.Constructor
    // A node is created only while the composer is inserting; on recomposition the existing node
    // is reused through useNode.
    impl.startReusableNode()
    if (impl.inserting) {
        impl.createNode(constructor)
    } else {
        impl.useNode()
    }
    AnchoredGroupPath.set_impl(impl, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
    AnchoredGroupPath.set_impl(impl, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
    val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
    // The key hash is written to the node only on insert or when it differs from the remembered
    // one, so an unchanged hash costs no node update.
    if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
        impl.updateRememberedValue(compoundKeyHash)
        impl.apply(compoundKeyHash, setKeyHash)
    }
    AnchoredGroupPath.set_impl(impl, materialized, ComposeUiNode.Companion.SetModifier)
    impl.startReplaceGroup(554526566)
    // Chips follow the declaration order of Tier.entries; a chip is shown selected exactly when
    // the set in selected contains that tier, so an empty set leaves every chip unselected.
    for (tier in Tier.entries) {
        val values = (selected.value as Set<*>).contains(tier)
        impl.startReplaceGroup(1266840769)
        // Each chip keys its callback on both selected and its own tier, so the callbacks of
        // different chips are cached separately within the loop.
        val changed = impl.changed(selected) or impl.changed(tier)
        var value = impl.rememberedValue()
        if (changed || value == Composer.Companion.Empty) {
            value = `AppSheetKt$$ExternalSyntheticLambda4`(tier, 2, selected)
            impl.updateRememberedValue(value)
        }
        val function = value as Function0<kotlin.Unit>
        impl.end(false)
        ChipKt.FilterChip(
            values, function,
            ThreadMap_jvmKt.rememberComposableLambda(1631838372,
            `AppSheetKt$LinkSection$4$2`(tier, 1, query), impl),
            null,
            false,
            null,
            null,
            null,
            null,
            impl,
            384
        )
    }
    // end(false) closes the replace group around the loop and end(true) closes the node opened by
    // startReusableNode; the two must stay in this order.
    impl.end(false)
    impl.end(true)
}

/**
 * Shows an icon button only while the list in changes is non-empty; with an empty list nothing is
 * emitted, not even the replace group.
 */
private fun historyAction(changes: MutableState<*>,
    query: MutableState<*>, impl: ComposerImpl, ) {
    val value = changes.value as List<*>
    if (!value.isEmpty()) {
        impl.startReplaceGroup(688456316)
        var value = impl.rememberedValue()
        // The callback has no change keys, so it is built once on first composition and keeps the
        // query object it captured then, even if a different state object is passed later.
        if (value == Composer.Companion.Empty) {
            value = `AppSheetKt$$ExternalSyntheticLambda2`(query, 13)
            impl.updateRememberedValue(value)
        }
        val function = value as Function0<kotlin.Unit>
        impl.end(false)
        CardKt.IconButton(
           function, null,
            false,
            null,
        `ComposableSingletons$HistoryScreenKt`.lambda_5,
        impl,
        196614, /* 0x30006 */
        30
        )
    }
}

/**
 * Shows a list item that is clickable only while searching holds false.
 */
private fun privacyItem(searching: MutableState<*>,
    query: MutableState<*>, companion: Modifier,
    impl: ComposerImpl, ) {
    // z is the enabled flag for clickable, the negation of the searching value.
    val z = !(searching.value as Boolean)
    impl.startReplaceGroup(272169487)
    var value = impl.rememberedValue()
    // As in historyAction, the callback is built once and never rebuilt, since no change keys are
    // checked.
    if (value == Composer.Companion.Empty) {
        value = `AppSheetKt$$ExternalSyntheticLambda2`(query, 21)
        impl.updateRememberedValue(value)
    }
    val function = value as Function0<kotlin.Unit>
    impl.end(false)
    ListItemKt.ListItem_HXNGIdc(
        `ComposableSingletons$PrivacyScreenKt`.lambda_13,
        ImageKt.`clickable_XHw0xAI$default`(
            companion,
            z, null,
            function, 6
        ),
        null,
        `ComposableSingletons$PrivacyScreenKt`.lambda_14,
        null,
        null,
        0.0f,
        0.0f,
        impl,
        24582, /* 0x6006 */
        492
    )
}

/**
 * Casts the state's value to ShizukuState and hands it with the view model to the shared card.
 */
private fun shizukuItem(vm: MainViewModel, shizuku: MutableState<*>, impl: ComposerImpl, ) {
    CommonKt.ShizukuCard(
        shizuku.value as ShizukuState,
        vm,
       null,
        impl,
        0
    )
}

/**
 * Shows a list item whose text is built from i; for changes [ok, ok but undone, failed] the loop
 * counts only the first, so i is 1.
 */
private fun changesItem(vm: Any?, shizuku: MutableState<*>, impl: ComposerImpl, ) {
    val value = shizuku.value as List<*>?
    var i: Int
    // Counts the changes that succeeded and were not undone.
    if (value == null || !value.isEmpty()) {
        i = 0
        for (change in value!!) {
            change as Change
            // ++i < 0 holds only if the count wraps past Int.MAX_VALUE, which raises
            // ArithmeticException instead of yielding a negative count.
            if (change.ok && !change.undone && ++i < 0) {
                throw ArithmeticException("Count overflow has happened.")
            }
        }
    } else {
        i = 0
    }
    val companion = Modifier
    impl.startReplaceGroup(-1622060717)
    // vm is cast to a one-argument function; the click callback built from it is rebuilt whenever
    // the composer sees that function change.
    val function = vm as Function1<*, kotlin.Unit>
    val changed = impl.changed(function)
    var o3 = impl.rememberedValue()
    if (changed || o3 == Composer.Companion.Empty) {
        o3 = `HomeScreenKt$HomeScreen$2$1$1$3$$ExternalSyntheticLambda0`(function, 3)
        impl.updateRememberedValue(o3)
    }
    val function1 = o3 as Function0<kotlin.Unit>
    impl.end(false)
    // Unlike privacyItem, the clickable call here passes false as its flag argument.
    ListItemKt.ListItem_HXNGIdc(
        `ComposableSingletons$HomeScreenKt`.lambda_6,
        ImageKt.`clickable_XHw0xAI$default`(
            companion,
            false, null,
            function1, 7
        ),
        ThreadMap_jvmKt.rememberComposableLambda(-813707985,
        `HomeScreenKt$HomeScreen$2$1$1$3$3`(i, 1), impl),
        `ComposableSingletons$HomeScreenKt`.lambda_7,
        null,
        null,
        0.0f,
        0.0f,
        impl,
        27654, /* 0x6C06 */
        484
    )
}

/**
 * Chooses the top bar from the selection: a non-empty selected set gives a TopAppBar built from
 * lambdas capturing the selection, action state and view model; an empty set gives a
 * LargeTopAppBar whose action is the search button and whose scroll argument is passed through.
 */
fun appsScreenBars(
    selected: MutableState<*>, chosen: ArrayList<*>, ready: Boolean,
    confirm: MutableState<*>, busy: MutableState<*>,
    searching: MutableState<*>, query: MutableState<*>,
    vm: MainViewModel, scroll: MetadataRepo, impl: ComposerImpl, changed: Int, ) {
    // When the change flags report no change and the composer allows skipping, the whole bar is
    // skipped and the previous output is kept.
    if ((changed and 3) == 2 && impl.skipping) {
        impl.skipToGroupEnd()
    } else if ((selected.value as Set<*>).isNotEmpty()) {
       impl.startReplaceGroup(1304060723)
        val impl1 = ThreadMap_jvmKt.rememberComposableLambda(514319437,
            `MainScreenKt$MainScreen$6`(selected, 1), impl)
        val impl2 = ThreadMap_jvmKt.rememberComposableLambda(-1680909429,
            `MainScreenKt$MainScreen$6`(selected, 2), impl)
        val impl3 = ThreadMap_jvmKt.rememberComposableLambda(1601428610, `AppsScreenKt$AppsScreen$1$3`(
            vm, chosen,selected, ready, confirm, busy), impl
        )
        val f = TopAppBarDefaults.TopAppBarExpandedHeight
        // The selection bar's colors come from the secondaryContainer color of the current
        // ColorScheme read from LocalColorScheme.
        AppBarKt.TopAppBar_GHTll3U(
           impl1, null,
            impl2,
            impl3,
            0.0f,
            null,
            TopAppBarDefaults.topAppBarColors_zjMxDiM(
                (impl.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).secondaryContainer,
                impl
            ),
            impl,
            3462, /* 0xD86 */
            178
        )
        impl.end(false)
    } else {
        impl.startReplaceGroup(1305180474)
        val lambda5 = `ComposableSingletons$AppsScreenKt`.lambda_5
        AppBarKt.LargeTopAppBar_oKE7A98(
            lambda5, null,
            null,
            ThreadMap_jvmKt.rememberComposableLambda(-1695180354,
                `AppsScreenKt$AppsScreen$1$4`(searching, query, 0), impl),
            0.0f,
            0.0f,
            null,
            null,
            scroll,
            impl,
            3078, /* 0xC06 */
            246
        )
        impl.end(false)
    }
}

/**
 * Entries are appended in call order, so the Shizuku item is always first and the per-entry items
 * always last; for an empty items list with ready false the list holds three items: Shizuku, chips
 * and the empty-state item.
 */
fun appsScreenList(items: List<*>, vm: MainViewModel, ready: MutableState<*>, shizuku: MutableState<*>, notice: MutableState<*>, tiers: MutableState<*>, query: MutableState<*>, selected: MutableState<*>, chosen: MutableState<*>, content: LazyListIntervalContent, ) {
    LazyListIntervalContent.`item$default`(
        content,
        null,
        ComposableLambdaImpl(-1589606611, true, `AppsScreenKt$AppsScreen$2$2$1$1`(vm, shizuku, 0)),
        3
    )
    // The notice item exists only while ready holds true, placed between the Shizuku item and the
    // chips.
    if(ready.value as Boolean) {
        LazyListIntervalContent.`item$default`(content, null, ComposableLambdaImpl(-751996174, true, `MainScreenKt$MainScreen$6$1`(notice, 1)), 3)
    }
    LazyListIntervalContent.`item$default`(
        content,
        null,
        ComposableLambdaImpl(1831091094, true, `AppsScreenKt$AppsScreen$1$4`(tiers, query, 1)),
        3
    )
    // The empty-state item is added in addition to the header items, and the items call below then
    // adds zero entries.
    if (items.isEmpty()) {
        LazyListIntervalContent.`item$default`(
            content,
            null,
            `ComposableSingletons$AppsScreenKt`.lambda_9,
            3
        )
    }
    val keySelector = `AppsScreenKt$$ExternalSyntheticLambda8`(2)
    // One entry per element of items, with a key and content type derived from each element and
    // content that also reads chosen and selected.
    content.items(
        items.size,
        `Recomposer$effectJob$1$1$1$1`(keySelector, 13, items),
        `AppsScreenKt$AppsScreen$2$invoke$lambda$6$lambda$5$$inlined$items$default$3`(0, items),
        ComposableLambdaImpl(-632812321, true,
            `AppsScreenKt$AppsScreen$2$invoke$lambda$6$lambda$5$$inlined$items$default$4`(items, chosen, selected))
    )
}

/**
 * Holds two states and a variant, and forwards to one of four helpers; the field names fit variant
 * 0 only, as variant 1 treats searching as the tier selection set and variant 2 treats it as the
 * changes list.
 */
class `AppsScreenKt$AppsScreen$1$4`(
    val searching: MutableState<*>,
    val query: MutableState<*>,
    val variant: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val impl = composer as ComposerImpl
        val intValue = (changed as Number).toInt()
        // Skips the content when the change flags say nothing changed and the composer allows
        // skipping.
        if ((intValue and 0x11) == 16 && impl.skipping) {
            impl.skipToGroupEnd()
        } else {
            when (variant) {
                // Any variant above 2 falls through to the privacy item with a plain Modifier.
                0 -> searchAction(query, searching, impl)
                1 -> tierFilterChips(searching, query, impl)
                2 -> historyAction(searching, query, impl)
                else -> privacyItem(searching, query, Modifier, impl)
            }
        }
        return Unit
    }
}

/**
 * Captures the screen's state and forwards it to appsScreenBars when invoked as the bar content.
 */
class `AppsScreenKt$AppsScreen$1`(
    val scroll: MetadataRepo,
    val selected: MutableState<*>,
    val vm: MainViewModel,
    val chosen: ArrayList<*>,
    val ready: Boolean,
    val confirm: MutableState<*>,
    val busy: MutableState<*>,
    val searching: MutableState<*>,
    val query: MutableState<*>,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // The change flags arrive as a boxed number and are unboxed before the skip check in
        // appsScreenBars reads them.
        appsScreenBars(selected, chosen, ready, confirm, busy, searching, query, vm, scroll,
            composer as ComposerImpl, (changed as Number).toInt())
        return Unit
    }
}

/**
 * Captures the list's state and entries so the lazy list builder can call appsScreenList with its
 * content scope.
 */
class `AppsScreenKt$AppsScreen$2$$ExternalSyntheticLambda0`(
    val shizuku: MutableState<*>,
    val ready: MutableState<*>,
    val notice: MutableState<*>,
    val tiers: MutableState<*>,
    val query: MutableState<*>,
    val chosen: MutableState<*>,
    val selected: MutableState<*>,
    val vm: MainViewModel,
    val items: List<*>,
) : Function1<Any?, Any?> {
    override fun invoke(content: Any?): Any? {
        appsScreenList(items, vm, ready, shizuku, notice, tiers, query, selected, chosen,
            content as LazyListIntervalContent)
        return Unit
    }
}

/**
 * Forwards to the Shizuku card for variants 0 to 2 and to the counted-changes item for any other
 * value; for the latter, vm must hold a function and shizuku a list.
 */
class `AppsScreenKt$AppsScreen$2$2$1$1`(
    val vm: Any?,
    val shizuku: MutableState<*>,
    val variant: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val impl = composer as ComposerImpl
        val intValue = (changed as Number).toInt()
        // Same skip rule as the other forwarding class: nothing is recomposed when the flags
        // report no change and skipping is allowed.
        if ((intValue and 0x11) == 16 && impl.skipping) {
            impl.skipToGroupEnd()
        } else {
            when (variant) {
                0, 1, 2 -> shizukuItem(vm as MainViewModel, shizuku, impl)
                else -> changesItem(vm, shizuku, impl)
            }
        }
        return Unit
    }
}
