package app.zalnedor.ui

import app.zalnedor.engine.Engine
import app.zalnedor.engine.Outcome

/** Removes the rows one by one, collecting every outcome. */
internal suspend fun Engine.remove(rows: List<AppRow>): List<Outcome> =
    rows.map { remove(it.app.pkg, it.app.label) }
