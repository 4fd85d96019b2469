/*
 * Defines the failure markers for channel operations: one shared generic failure, and a closed
 * outcome holding an optional cause and compared by that cause.
 */
package app.channel

class ChannelResult<out T> {
    companion object {
        /**
         * Represents a general failure of the channel operation.
         */
        @JvmField
        val FAILED = Failed()
    }

    open class Failed {

        override fun toString(): String = "Failed"
    }

    class Closed(@JvmField val cause: Throwable?) : Failed() {

        override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
        /**
         * A null cause hashes to 0 through Kotlin's nullable hashCode, which matches equals
         * treating two null causes as equal.
         */
        override fun hashCode(): Int = cause.hashCode()
        override fun toString(): String = "Closed($cause)"
    }
}
