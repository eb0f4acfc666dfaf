package app.zalnedor.ui

import app.zalnedor.engine.Engine
import app.zalnedor.engine.Outcome

/** Disables the rows one by one, in order, with one outcome per row. */
internal suspend fun Engine.disable(rows: List<AppRow>): List<Outcome> =
    rows.map { disable(it.app.pkg, it.app.label) }
