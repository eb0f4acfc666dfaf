/*
 * A result value that pairs a message with a success flag, where two results are equal only when
 * both fields match.
 */
package app.zalnedor.engine

class Outcome(val message: String, val ok: Boolean) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Outcome) return false
        return ok == other.ok && message == other.message
    }

    /**
     * The hash uses the same two fields that equals compares, so equal outcomes hash alike.
     */
    override fun hashCode(): Int = ok.hashCode() * 31 + message.hashCode()

    override fun toString(): String = "Outcome(ok=$ok, message=$message)"
}
