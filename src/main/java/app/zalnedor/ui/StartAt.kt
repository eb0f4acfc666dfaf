/*
 * Optional start target: tab and sheet default to null, review to false.
 */
package app.zalnedor.ui

data class StartAt(val tab: Tab? = null, val review: Boolean = false, val sheet: String? = null)
