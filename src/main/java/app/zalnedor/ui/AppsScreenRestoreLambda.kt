/*
 * Runs a one-off model action on a captured target and then resets a shared state holder. classId
 * 0 casts the target to AppRow and restores it, while any other value casts it to DnsProvider and
 * sets DNS with reboot.
 */
package app.zalnedor.ui

import androidx.compose.runtime.MutableState
import app.zalnedor.catalog.DnsProvider

internal class AppsScreenRestoreLambda(
    private val model: MainViewModel,
    private val target: Any?,
    private val state: MutableState<Any>,
    private val classId: Int,
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> listOf(target as AppRow).let { list ->
                    model.act(confirm = true) {
                        restore(
                            list
                        )
                    }
                }.also { state.value = emptyList<AppRow>() }

            else -> (target as DnsProvider).let { provider ->
                    model.act(reboot = true) { setDns(provider) }
                }.also { state.value = false }
        }
    }
}
