/*
 * Wraps one DNS provider as a suspendable engine action returning the single outcome of setDns.
 */
package app.zalnedor.ui

import app.zalnedor.catalog.DnsProvider
import app.zalnedor.engine.Engine
import app.zalnedor.engine.Outcome

class SetDnsAction(private val provider: DnsProvider) : suspend (Engine) -> List<Outcome> {
    override suspend fun invoke(engine: Engine) = listOf(engine.setDns(provider))
}
