package app.zalnedor.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap

/** Lays out each plan section as a header row followed by its item rows. */
fun LazyListScope.reviewSections(
    sections: List<PlanSection>,
    map: SnapshotStateMap<String, Boolean>,
    state: MutableState<Set<Long>>,
) {
    for (section in sections) {
        // The "h:" prefix keeps header keys apart from item keys, but two sections with one title
        // would still clash.
        item(key = "h:${section.title}") { SectionHeader(section, map, state) }
        items(section.items, key = { it.key }) { item ->
            SectionItem(item, map, state)
        }
    }
}
