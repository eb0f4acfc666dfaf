package app.zalnedor.catalog

/** A Private DNS provider. */
data class DnsProvider(
    val id: String, val name: String,
    val hostname: String?, val summary: String,
)
