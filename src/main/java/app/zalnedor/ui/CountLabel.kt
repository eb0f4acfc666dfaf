package app.zalnedor.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

@Suppress("UNCHECKED_CAST")
class CountLabel(
    private val classId: Int,
    private val links: List<*>,
) : Function3<Any?, Any?, Any?, Any?> {
  override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
    val content: @Composable RowScope.() -> Unit = {
      when (classId) {
        0 -> Text(
            text = "Show all ${links.size}"
        )
        else -> Text(
            text = "Apply ${links.size} changes"
        )
      }
    }
    // A composable lambda compiles to a (receiver, Composer, Int) function, so it can run on the caller's composer.
    (content as Any as (RowScope, Composer, Int) -> Unit)(scope as RowScope, composer as Composer, changed as Int)
    return Unit
  }
}
