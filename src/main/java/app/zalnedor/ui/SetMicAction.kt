/*
 * When invoked, fetches the package's label from the model and returns the single outcome of
 * setMicBlocked.
 */
package app.zalnedor.ui

import app.zalnedor.engine.Engine
import app.zalnedor.engine.Outcome

class SetMicAction(private val pkg: String, private val model: MainViewModel, private val blocked: Boolean) : suspend (Engine) -> List<Outcome> {
    override suspend fun invoke(engine: Engine) = listOf(engine.setMicBlocked(pkg, model.labelOf(pkg), blocked))
}
