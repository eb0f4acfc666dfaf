/*
 * Shows one supporting line for a link: a state label and, optionally, the link kind with up to
 * three via entries, joined by " · ". When broken is true, the state text becomes a warning and
 * the line is drawn in the error colour.
 */
package app.zalnedor.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.zalnedor.device.AppState
import app.zalnedor.device.Link

@Suppress("UNCHECKED_CAST")
class LinkSupportingText(
    private val broken: Boolean,
    private val state: AppState?,
    private val showVia: Boolean,
    private val link: Link,
) : Function2<Any?, Any?, Any?> {
  override fun invoke(composer: Any?, changed: Any?): Any? {
    val content: @Composable () -> Unit = {
      val parts = listOfNotNull(when {
          // When broken is true, state must not be null, or !! throws.
          broken -> "${stateLabel(state!!)}: parts of this app may not work"
          else -> state?.takeIf {
            // Otherwise a null or ENABLED state adds nothing.
            it != AppState.ENABLED
          }?.let { stateLabel(it) }
        }, if (showVia) {
          "${link.kind.label}${if (link.via.isEmpty()) "" else ": ${link.via.take(3).joinToString()}"}"
        } else {
          // Without showVia the kind part is dropped. With it, a via list of four entries shows
          // only the first three, comma-separated, and an empty list shows just the kind label.
          null
        })
      if (parts.isNotEmpty()) {
        // Nothing is drawn when both parts are null.
        Text(
          text = parts.joinToString(separator = " · "),
          color = when {
              broken -> MaterialTheme.colorScheme.error
              else -> MaterialTheme.colorScheme.onSurfaceVariant
            },
          maxLines = 2,
        )
      }
    }
    // A composable lambda compiles to a (Composer, Int) function, so it can run on the caller's composer.
    (content as Any as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
    return Unit
  }
}
