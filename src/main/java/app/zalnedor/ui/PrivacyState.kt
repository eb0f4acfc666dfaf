/*
 * Immutable snapshot of privacy settings: loaded flag, DNS id, firewall flag, maps.
 */
package app.zalnedor.ui

data class PrivacyState(
    val loaded: Boolean,
    val tweaks: Map<*, *>,
    val dns: String?,
    val mic: Map<*, *>,
    val firewall: Boolean,
    val net: Map<*, *>,
)
