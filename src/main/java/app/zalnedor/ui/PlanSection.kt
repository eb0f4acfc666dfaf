/*
 * Groups a list of plan items under one section title.
 */
package app.zalnedor.ui

data class PlanSection(val title: String, val items: List<PlanItem>)
