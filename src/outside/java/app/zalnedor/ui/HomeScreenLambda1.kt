/*
 * Stores the arguments of a call to ResultKt.HomeScreen (classId 0) or ResultKt.AddAppDialog
 * (classId 1) and makes that call again when invoked with a composer. Each constructor fixes
 * classId, and argument holds the Modifier or the Set to match; the cast in invoke fails on a
 * wrong pairing.
 */
package app.zalnedor.ui

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import kotlin.ResultKt

class HomeScreenLambda1 : Function2<Any?, Any?, Any?> {
    val classId: Int
    val model: MainViewModel

    /** A [Modifier] for the home screen, a [Set] for the add-app dialog. */
    val argument: Any?
    val action: Function0<*>
    val callback: Function1<*, *>
    /**
     * The changed flags of the stored call, passed on again on each invoke.
     */
    val changed: Int

    constructor(
        model: MainViewModel,
        modifier: Modifier,
        action: Function0<*>,
        callback: Function1<*, *>,
        changed: Int,
    ) {
        classId = 0
        this.model = model
        argument = modifier
        this.action = action
        this.callback = callback
        this.changed = changed
    }

    /**
     * Takes callback before action, the reverse of the first constructor, matching the parameter
     * order of AddAppDialog.
     */
    constructor(
        model: MainViewModel,
        items: Set<*>,
        callback: Function1<*, *>,
        action: Function0<*>,
        changed: Int,
    ) {
        classId = 1
        this.model = model
        argument = items
        this.callback = callback
        this.action = action
        this.changed = changed
    }

    override fun invoke(singleton: Any?, k: Any?): Any? {
        when (classId) {
            0 -> {
                val composer = singleton as ComposerImpl
                // Setting bit 0 before updateChangedFlags, e.g. changed 6 becomes 7, marks the
                // call as forced, and the result goes to HomeScreen as its flags.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                ResultKt.HomeScreen(model, argument as Modifier, action, callback, composer, updateChangedFlags)
            }
            else -> {
                val composer = singleton as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                ResultKt.AddAppDialog(model, argument as Set<*>, callback, action, composer, updateChangedFlags)
            }
        }
        return Unit
    }
}
