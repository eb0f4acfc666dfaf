/*
 * Creates a fresh Compose state holder chosen by classId: a RECOMMENDED tier filter, empty text, a
 * false flag or an empty string set.
 */
package app.zalnedor.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import app.zalnedor.catalog.Tier
import java.util.Collections

internal class AppsScreenStateLambda(private val classId: Int) : () -> Any? {
    override fun invoke(): Any? = when (classId) {
        // neverEqualPolicy treats every write as a change, even when the new value is equal.
        0 -> mutableStateOf<Set<Tier>>(Collections.singleton(Tier.RECOMMENDED), neverEqualPolicy())
        1 -> mutableStateOf("", neverEqualPolicy())
        2 -> mutableStateOf(false, neverEqualPolicy())
        3 -> mutableStateOf(emptySet<String>(), neverEqualPolicy())
        else -> mutableStateOf(emptySet<String>(), neverEqualPolicy())
    }
}
