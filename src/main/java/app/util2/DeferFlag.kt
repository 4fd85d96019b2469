/*
 * An immutable boolean flag with value equality, plus shared instances for the false and true
 * values.
 */
package app.util2

class DeferFlag(
    @JvmField
    val defer: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        return other is DeferFlag && defer == other.defer
    }

    // Same value as Objects.hash(-1, defer).
    override fun hashCode(): Int = ((-1).hashCode() + 31) * 31 + defer.hashCode()

    /**
     * Produces text such as "-1 defer:true"; the null locale means no localization.
     */
    override fun toString() = String.format(null, "%d defer:%b", -1, defer)

    companion object {
        @JvmField
        val NO_DEFER = DeferFlag(false)
        @JvmField
        val DEFER = DeferFlag(true)
    }
}
