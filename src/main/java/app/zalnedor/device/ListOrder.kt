package app.zalnedor.device

/**
 * Comparators for the sorted lists: [classId] 0 orders apps by lower-case label, any other value
 * orders links by kind.
 */
class ListOrder(private val classId: Int) : Comparator<Any> {
  /**
   * The casts throw ClassCastException if the items do not match classId; links compare by
   * LinkKind declaration order.
   */
  override fun compare(a: Any, b: Any): Int {
      return when (classId) {
          0 -> compareValues((a as InstalledApp).label.lowercase(), (b as InstalledApp).label.lowercase())
          1 -> compareValues((a as Link).kind.ordinal, (b as Link).kind.ordinal)
          else -> compareValues((a as Link).kind.ordinal, (b as Link).kind.ordinal)
      }
  }
}
