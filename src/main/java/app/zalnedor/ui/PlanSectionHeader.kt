/*
 * Draws the header row of a plan section, with a checkbox, the uppercased title and an item count,
 * all driven by a shared map from item key to selection flag. Items with no entry in the map count
 * as selected. Every tap writes one flag for each item in the section.
 */
package app.zalnedor.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun SectionHeader(
    section: PlanSection,
    map: SnapshotStateMap<String, Boolean>,
    @Suppress("UNUSED_PARAMETER") marker: Any?,
) {
    val checked = section.items.all { map[it.key] ?: true }
    // Mixed means some but not all items are selected. With three items where only one is mapped
    // to false, checked is false, mixed is true and the count reads 2 of 3.
    val mixed = !checked && section.items.any { map[it.key] ?: true }
    // Tapping the row sets every item to the opposite of checked, so a mixed section becomes fully
    // selected.
    Row(
        Modifier.fillMaxWidth().clickable { section.items.forEach { map[it.key] = !checked } }
            .padding(horizontal = 2.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(checked = checked, onCheckedChange = { value -> section.items.forEach { map[it.key] = value } })
        Spacer(Modifier.width(8.dp))
        Text(
            text = section.title.uppercase(),
            style = MaterialTheme.typography.labelSmall,
            fontWeight = FontWeight.SemiBold,
            color = MaterialTheme.colorScheme.onSurface.copy(0.55f),
            modifier = Modifier.weight(1f),
        )
        Text(
            text = if (mixed) "${section.items.count { map[it.key] ?: true }} of ${section.items.size}"
                   else "${section.items.size}",
            style = MaterialTheme.typography.labelSmall,
            fontWeight = FontWeight.SemiBold,
            color = MaterialTheme.colorScheme.primary.copy(0.9f),
        )
    }
}
