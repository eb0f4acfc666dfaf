/*
 * Applies one fixed update, chosen by classId, to a single held Compose state. Most branches
 * assign a constant, and a few read the current value first.
 */
package app.zalnedor.ui

import androidx.compose.runtime.MutableState

/* Each classId writes a fixed value into the held state. */
class StateLambda(val state: MutableState<Any?>, val classId: Int) : () -> Unit {
    override fun invoke() {
        // Only classId 0 and 2 read the current value, and any id outside 0 to 22 writes false.
        when (classId) {
            // This throws if the state holds null or a non-Boolean.
            0 -> state.value = (state.value as Boolean).not()
            1 -> state.value = true
            // This removes the last element, so [a, b, c] becomes [a, b], and an empty list stays
            // empty.
            2 -> state.value = (state.value as List<*>).dropLast(1)
            3 -> state.value = emptyList<Any?>()
            4 -> state.value = null
            5 -> state.value = emptySet<Any?>()
            6 -> state.value = null
            7 -> state.value = emptySet<Any?>()
            8 -> state.value = false
            9 -> state.value = false
            10 -> state.value = false
            11 -> state.value = emptySet<Any?>()
            12 -> state.value = true
            13 -> state.value = true
            14 -> state.value = false
            15 -> state.value = false
            16 -> state.value = false
            17 -> state.value = Tab.HOME
            18 -> state.value = true
            19 -> state.value = false
            20 -> state.value = false
            21 -> state.value = true
            22 -> state.value = true
            else -> state.value = false
        }
    }
}
