/*
 * Renders a clickable list row headed "History" whose supporting text counts the changes in the
 * query state that succeeded and were not undone. Reading query.value inside Content makes the row
 * recompose whenever that state changes, and tapping it calls onClick with 3.
 */
package app.zalnedor.ui

import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.zalnedor.data.Change

private class AppsScreenItemContent(
    private val onClick: (Int) -> Unit,
    private val query: State<List<Change>>
) {
    @Composable
    fun Content() {
        // Only entries with ok true and undone false are counted, so three changes with one undone
        // give 2.
        val count = query.value.count { it.ok && !it.undone }
        // Keyed on onClick, so the same click lambda is reused across recompositions until onClick
        // changes.
        val click = remember(onClick) { { onClick(3) } }
        ListItem(headlineContent = { Text("History", fontWeight = FontWeight.Bold) }, supportingContent = {
            Text(
                when (count) {
                    // Zero shows the placeholder; 1 gives "1 change" and 2 gives "2 changes".
                    0 -> "No changes yet"
                    else -> "$count change${if (count == 1) "" else "s"}"
                }
            )
        }, leadingContent = {
            Icon(Icons.AutoMirrored.Rounded.KeyboardArrowRight, "Open")
        }, modifier = Modifier.clickable(onClick = click))
    }
}
