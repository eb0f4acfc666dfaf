/*
 * Renders one of eleven small pieces of UI for app rows, change history, tabs and undo actions. It
 * builds a composable lambda and runs it on the caller's composer. Callers pass the two values a
 * branch needs as first and second, and any classId outside 0 to 9 falls through to the note text
 * branch. The checkbox and button branches write back to the MutableState they are given, so the
 * selection, open flag or busy flag is owned by the caller.
 */
package app.zalnedor.ui

import android.content.Context
import android.text.format.DateFormat
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import app.zalnedor.R
import app.zalnedor.catalog.MicTarget
import app.zalnedor.catalog.Tier
import app.zalnedor.data.Change
import app.zalnedor.device.Link
import app.zalnedor.shell.ShizukuState

/**
 * Each classId selects one small composable; first and second carry the values that branch needs,
 * and their types depend on classId.
 */
@Suppress("UNCHECKED_CAST")
class ContentLambda(
    private val first: Any?,
    private val classId: Int,
    private val second: Any?,
) : Function2<Any?, Any?, Any?> {
  /**
   * Builds the content lambda anew on each call and then invokes it at once. composer must be a
   * Composer and changed must be an Int, or the casts at the end throw.
   */
  override fun invoke(composer: Any?, changed: Any?): Any? {
    val content: @Composable () -> Unit = {
      when (classId) {
        0 -> {
          // row may be null, and then the label falls back to the package name, so second must be a
          // Link here.
          val row = first as AppRow?
          Text(
            text = row?.app?.label ?: (second as Link).pkg,
          )
        }
        1 -> {
          val tier = first as Tier
          val rows = second as State<List<AppRow>?>
          Text(
            text = "${tier.label} (${rows.value.orEmpty().count { it.tier == tier }})",
          )
        }
        2 -> {
          val selected = second as MutableState<Set<String>>
          val row = first as AppRow
          // The set is replaced rather than mutated, so the MutableState receives a new value and
          // recomposes. The callback's boolean is ignored, and the current membership decides
          // whether the package is added or removed.
          Checkbox(
            checked = row.app.pkg in selected.value,
            onCheckedChange = {
              selected.value = if (row.app.pkg in selected.value) selected.value - row.app.pkg else selected.value + row.app.pkg
            },
          )
        }
        3 -> {
          val action = first as () -> Unit
          val open = second as MutableState<Boolean>
          // open is set to false before the action runs, so the flag is already cleared when the
          // retry work starts.
          TextButton(
            onClick = {
              open.value = false
              action()
            },
          ) {
            Text(text = stringResource(id = R.string.retry))
          }
        }
        4 -> {
          val selected = second as MutableState<Set<Long>>
          val c = first as Change
          // This toggles by change id in the same way as the package checkbox, always storing a
          // new set.
          Checkbox(
            checked = c.id in selected.value,
            onCheckedChange = {
              selected.value = if (c.id in selected.value) selected.value - c.id else selected.value + c.id
            },
          )
        }
        5 -> {
          val context = first as Context
          val c = second as Change
          Column {
            // The time uses the device's time format. undone is checked before ok, so an undone
            // change reads "Undone" even if it failed, a failed change reads "Not changed", and a
            // successful one gets no suffix.
            Text(
              text = "${DateFormat.getTimeFormat(context).format(c.time)}${when { c.undone -> " · Undone" else -> if (c.ok) "" else " · Not changed" }}",
            )
            // The error line appears only when the change carries an error message.
            c.error?.let {
              Text(
                text = it,
                color = MaterialTheme.colorScheme.error,
                style = androidx.compose.material3.MaterialTheme.typography.bodySmall,
              )
            }
          }
        }
        6 -> {
          val vm = first as MainViewModel
          val busy = second as MutableState<Boolean>
          TextButton(
            enabled = !busy.value && vm.access.collectAsState().value == ShizukuState.READY,
            onClick = {
              busy.value = true
              vm.undoToday(false) {
                  _: Int ->
                vm.onUndone()
                busy.value = false
              }
            },
          ) {
            Text(text = stringResource(id = R.string.undo_today))
          }
        }
        7 -> {
          val current = second as MutableState<Tab>
          val t = first as Tab
          // The selected icon is shown when this tab equals the current one. A null
          // contentDescription gives the icon no accessibility label of its own.
          Icon(
            imageVector = if (current.value == t) t.selected else t.unselected,
            contentDescription = null,
          )
        }
        8 -> {
          val vm = first as MainViewModel
          val m = second as MicTarget
          Text(
            text = "Block: ${vm.labelOf(m.pkg)}",
          )
        }
        9 -> {
          val vm = first as MainViewModel
          val pkg = second as String
          Text(
            text = vm.labelOf(pkg),
          )
        }
        else -> {
          // Shows the note of the first row with this package. It falls back to the package name
          // when rows is null, no row matches, or the matching row has no note.
          val pkg = first as String
          val rows = second as State<List<AppRow>?>
          Text(
            text = rows.value.orEmpty().firstOrNull { it.app.pkg == pkg }?.entry?.note ?: pkg,
            maxLines = 3,
          )
        }
      }
    }
    // A composable lambda compiles to a (Composer, Int) function, so it can run on the caller's composer.
    (content as Any as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
    return Unit
  }
}
