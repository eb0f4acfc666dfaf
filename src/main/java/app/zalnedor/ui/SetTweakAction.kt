/*
 * Binds a tweak and its target on/off state into an engine action yielding setTweak's single
 * outcome.
 */
package app.zalnedor.ui

import app.zalnedor.catalog.Tweak
import app.zalnedor.engine.Engine
import app.zalnedor.engine.Outcome

class SetTweakAction(private val tweak: Tweak, private val on: Boolean) : suspend (Engine) -> List<Outcome> {
    override suspend fun invoke(engine: Engine) = listOf(engine.setTweak(tweak, on))
}
