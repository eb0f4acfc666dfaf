package app.zalnedor.ui

import app.zalnedor.catalog.DnsProvider
import app.zalnedor.engine.Engine

// Switch the device DNS to the given provider.
suspend fun Engine.setDnsFor(provider: DnsProvider) =
    setDns(provider)
