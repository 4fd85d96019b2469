package app.datastore

/** Throws a [NullPointerException] with [message] when [value] is null. */
fun requireNonNull(value: Any?, message: String) {
    if (value == null) {
        throw NullPointerException(message)
    }
}

fun requirePositive(value: Int, message: String) {
    if (value <= 0) {
        throw IllegalArgumentException("$message > 0 required but it was $value")
    }
}

/** Returns the last element reached by a progression from [start] towards [end] with [step]. */
fun progressionLastElement(
    start: Int,
    end: Int,
    step: Int
): Int {
    // Example: start 0, end 10, step 3 gives 10 - 1 = 9; start 10, end 0, step -3 gives 0 + 1 = 1.
    if (step > 0) {
        if (start < end) {
            return end - differenceModulo(end, start, step)
        }
    } else {
        if (step >= 0) {
            throw IllegalArgumentException("Step is zero.")
        }
        if (start > end) {
            return end + differenceModulo(start, end, -step)
        }
    }
    // With start equal to end, or start beyond end in the step direction, end is returned
    // unchanged.
    return end
}

// Modulo whose result is never negative for a positive divisor.
private fun positiveMod(value: Int, divisor: Int): Int {
    val mod = value % divisor
    return if (mod < 0) mod + divisor else mod
}

/**
 * Both operands are reduced first, so their difference lies strictly between -divisor and divisor
 * and cannot overflow.
 */
private fun differenceModulo(a: Int, b: Int, divisor: Int): Int =
    positiveMod(positiveMod(a, divisor) - positiveMod(b, divisor), divisor)
