/*
 * Invoking it passes onTab one tab chosen by classId: 0 APPS, 1 or 2 PRIVACY, anything else
 * HISTORY.
 */
package app.zalnedor.ui

class HomeScreenTabAction(
    val classId: Int,
    val onTab: (Tab) -> Unit,
) : () -> Unit {

    override operator fun invoke(): Unit = when (classId) {
        0 -> onTab(Tab.APPS)
        1 -> onTab(Tab.PRIVACY)
        2 -> onTab(Tab.PRIVACY)
        else -> onTab(Tab.HISTORY)
    }
}
