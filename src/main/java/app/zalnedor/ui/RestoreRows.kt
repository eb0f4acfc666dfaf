/*
 * Restores each row's package in list order, returning one outcome per row.
 */
package app.zalnedor.ui

import app.zalnedor.engine.Engine
import app.zalnedor.engine.Outcome

internal suspend fun Engine.restore(rows: List<AppRow>): List<Outcome> =
    rows.map { restore(it.app.pkg, it.app.label) }
