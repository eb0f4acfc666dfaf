package app.zalnedor.ui

import app.zalnedor.engine.Engine
import app.zalnedor.engine.Outcome

/**
 * One step of a plan: its key, title, detail, whether it is checked,
 * and the action that carries it out.
 */
data class PlanItem(
  val key: String,
  val title: String,
  val detail: String,
  val checked: Boolean,
  val run: suspend (Engine) -> List<Outcome>
)
