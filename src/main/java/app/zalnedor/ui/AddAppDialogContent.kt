/*
 * Renders the dialog body, with the search field writing straight into the caller's query state so
 * each keystroke recomposes and refilters the rows. Whether choices is null picks the branch: null
 * gives a centred progress indicator, a list gives a height-capped lazy column. Filtering runs
 * during composition, so changes to the exclusions or the query take effect on the next
 * recomposition. Tapping a row passes the whole InstalledApp to onPick.
 */
package app.zalnedor.ui

import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.zalnedor.device.InstalledApp

/** Body of the add-app dialog: a search field above the apps that are not yet in [exclude]; a spinner while [choices] loads. */
@Composable
internal fun AddAppDialogContent(query: MutableState<String>, choices: State<List<InstalledApp>?>, exclude: Set<String>, onPick: (InstalledApp) -> Unit) {
  Column(modifier = Modifier) {
    OutlinedTextField(value = query.value, onValueChange = { query.value = it }, modifier = Modifier.fillMaxWidth(), placeholder = { Text("Search apps") }, leadingIcon = { Icon(Icons.Default.Search, null) }, singleLine = true)
    val value = choices.value
    // Only null counts as loading; an empty list shows no rows and no spinner.
    if (value == null) {
      Box(modifier = Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
      }
    } else {
      // Capped at 400dp so a long list scrolls inside the dialog instead of growing it.
      LazyColumn(modifier = Modifier.heightIn(max = 400.dp)) {
        // Skip apps already listed, then match the query against label or package name
        val list = value.filter {
          // For example, the query "map" matches the label "Maps" or any package containing "map"
          // in any case; a blank query, even spaces only, keeps every non-excluded app.
          it.pkg !in exclude && (query.value.isBlank() || it.label.contains(query.value, ignoreCase = true) || it.pkg.contains(query.value, ignoreCase = true))
        }
        // Rows are keyed by package name, so each package may appear only once in the filtered
        // list.
        items(list, key = { it.pkg }) { app ->
          ListItem(
            headlineContent = { Text(app.label) },
            modifier = Modifier.clickable { onPick(app) },
            supportingContent = { Text(app.pkg, maxLines = 1) },
            leadingContent = { AppIcon(app.pkg) },
          )
        }
      }
    }
  }
}
