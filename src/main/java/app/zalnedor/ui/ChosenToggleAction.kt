/*
 * Renders a selection toggle row for a block of changes and applies it to a shared set of chosen
 * change ids. ChosenToggle builds the label and the add-or-remove action, then hands both to
 * SectionToggle, which draws a descriptive label beside a separate clickable link.
 */
package app.zalnedor.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.zalnedor.data.Change

/** A grouped toggle that adds a block of changes to, or removes it from, the chosen ids. */
@Composable
private fun ChosenToggle(changes: List<Change>, checked: Boolean, state: MutableState<Set<Long>>) {
    // With state {1, 2, 5} and change ids {2, 3}, a checked toggle yields {1, 5} and an unchecked
    // one yields {1, 2, 3, 5}. The label lists at most four distinct non-null targets and always
    // ends with an ellipsis.
    SectionToggle(
        checked = checked,
        onToggle = {
            val ids = changes.map { it.id }.toSet()
            state.value = if (checked) state.value - ids else state.value + ids
        },
        label = changes.mapNotNull { it.target }.distinct().take(4).joinToString(", ") + "…",
    )
}

@Composable
private fun SectionToggle(checked: Boolean, onToggle: () -> Unit, label: String) {
    Row(Modifier.fillMaxWidth().padding(start = 30.dp, end = 14.dp, top = 4.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically) {
        Text(if (checked) "Deselect $label" else "Select $label",
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurface.copy(0.6f),
            modifier = Modifier.weight(1f))
        // Only this link handles taps; the weighted label beside it takes the remaining width but
        // is not clickable.
        Text(if (checked) "Unselect all" else "Select all",
            style = MaterialTheme.typography.labelSmall,
            fontWeight = FontWeight.SemiBold,
            color = MaterialTheme.colorScheme.primary,
            modifier = Modifier.clickable(onClick = onToggle).padding(horizontal = 6.dp))
    }
}
