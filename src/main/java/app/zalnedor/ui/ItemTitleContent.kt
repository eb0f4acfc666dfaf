/*
 * Shows a plan item's title string as a single Text.
 */
package app.zalnedor.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable private fun ItemTitleText(it: PlanItem) {
    Text(it.title)
}
