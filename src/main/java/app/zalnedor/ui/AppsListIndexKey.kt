/*
 * Maps each list index to null, after reading the item at that index.
 */
package app.zalnedor.ui

/** Content type for list items: looks the item up and gives no type. */
internal class AppsListIndexKey(
    private val items: List<Any?>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        // This read throws on an out-of-range index.
        items[index]
        return null
    }
}
