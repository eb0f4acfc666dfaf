package app.zalnedor.device

/**
 * Comparators for the sorted lists: [classId] 0 orders apps by lower-case label, any other value
 * orders links by kind.
 */
class AppsAllInlinedSortedBy1(private val classId: Int) : Comparator<Any> {
  /**
   * The casts throw ClassCastException if the items do not match classId; links compare by
   * LinkKind declaration order.
   */
  override fun compare(p0: Any, p1: Any): Int {
      return when (classId) {
          0 -> compareValues((p0 as InstalledApp).label.lowercase(), (p1 as InstalledApp).label.lowercase())
          1 -> compareValues((p0 as Link).kind.ordinal, (p1 as Link).kind.ordinal)
          else -> compareValues((p0 as Link).kind.ordinal, (p1 as Link).kind.ordinal)
      }
  }
}
