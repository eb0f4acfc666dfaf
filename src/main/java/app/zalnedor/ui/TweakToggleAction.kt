package app.zalnedor.ui

import app.zalnedor.catalog.Tweak

/**
 * A [Tweak] row's click action: flips the tweak to the opposite of [on].
 */
class TweakToggleAction(
    private val viewModel: MainViewModel,
    private val tweak: Tweak,
    private val on: Boolean
) : () -> Unit {
    /**
     * This negates the captured on value and does not re-read the current state.
     */
    override fun invoke() {
        viewModel.setTweak(tweak, !on)
    }
}
