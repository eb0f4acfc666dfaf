/*
 * Maps a list index to the key computed for that item.
 */
package app.zalnedor.ui

class AppItemKey(val key: (Any?) -> Any?, val items: List<*>, val classId: Int) : (Int) -> Any? {
    override fun invoke(i: Int) = key(items[i])
}
