/*
 * Passes the item key, minus any leading app: prefix, to AppIcon.
 */
package app.zalnedor.ui

import androidx.compose.runtime.Composable

@Composable private fun ItemIcon(it: PlanItem) {
    AppIcon(it.key.removePrefix("app:"))
}
