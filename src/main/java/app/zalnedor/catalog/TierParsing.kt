/*
 * Turns tier and source strings into their enums by lowercasing before matching, so case is
 * ignored, and sends null or unrecognized text to UNKNOWN.
 */
package app.zalnedor.catalog

/** Anything unrecognized (or null) → UNKNOWN. */
fun Tier.Companion.parse(s: String?): Tier = when (s?.lowercase()) {
    "recommended" -> Tier.RECOMMENDED
    "advanced" -> Tier.ADVANCED
    "expert" -> Tier.EXPERT
    "unsafe" -> Tier.UNSAFE
    else -> Tier.UNKNOWN
}

/**
 * Null or unmatched input gives Source.UNKNOWN; for example "OEM" becomes Source.OEM.
 */
fun Tier.Companion.parseSource(s: String?): Source = when (s?.lowercase()) {
    "oem" -> Source.OEM
    "carrier" -> Source.CARRIER
    "aosp" -> Source.AOSP
    "google" -> Source.GOOGLE
    "misc" -> Source.MISC
    else -> Source.UNKNOWN
}
