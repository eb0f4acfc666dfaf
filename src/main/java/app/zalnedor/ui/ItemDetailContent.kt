/*
 * Shows a plan item's detail string as a single Text.
 */
package app.zalnedor.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable private fun ItemDetailText(it: PlanItem) {
    Text(it.detail)
}
