/*
 * Calls setTweak with the inverse of the on value captured at construction, not a re-read
 * state.
 */
package app.zalnedor.ui

import app.zalnedor.catalog.Tweak

/** Flips a tweak to the opposite of its current state. */
class TweakToggle(
    private val viewModel: MainViewModel,
    private val tweak: Tweak,
    private val on: Boolean,
) : () -> Unit {
    override fun invoke() { viewModel.setTweak(tweak, !on) }
}
