/*
 * Wraps a Double in a Parcelable value class with arithmetic and comparison operators, so Int,
 * Float and Long inputs all compute as doubles and print without a trailing ".0" when whole.
 */
package com.evneren.master4d.common.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@JvmInline
@Parcelize
value class Num(private val value: Double) : Parcelable {
    constructor(value: Int) : this(value.toDouble())
    constructor(value: Float) : this(value.toDouble())
    /**
     * Longs beyond 2^53 lose precision here, e.g. 9007199254740993 becomes 9007199254740992.
     */
    constructor(value: Long) : this(value.toDouble())

    operator fun plus(other: Num) = Num(this.value + other.value)
    operator fun minus(other: Num) = Num(this.value - other.value)
    operator fun times(other: Num) = Num(this.value * other.value)
    /**
     * Division follows Double rules, so dividing by Num(0) yields Infinity or NaN instead of
     * throwing.
     */
    operator fun div(other: Num) = Num(this.value / other.value)
    operator fun times(other: Int) = Num(this.value * other)
    operator fun compareTo(other: Num) = this.value.compareTo(other.value)
    operator fun rem(other: Num) = Num(this.value % other.value)
    operator fun unaryMinus() = Num(-this.value)
    /**
     * Both ends must be whole, e.g. Num(1)..Num(3) gives 1..3, while Num(1.5)..Num(3) fails the
     * require with IllegalArgumentException.
     */
    operator fun rangeTo(other: Num): IntRange {
        require(this.isInt() && other.isInt()) { "Cannot create range with non-integer Num values" }
        return this.toInt()..other.toInt()
    }

    fun toLong() = value.toLong()
    /**
     * Truncates toward zero, e.g. Num(-2.7).toInt() is -2.
     */
    fun toInt() = value.toInt()
    /**
     * True for 3.0 and -4.0 and false for 2.5; NaN and infinities also give false because their
     * remainder is NaN.
     */
    fun isInt() = value % 1.0 == 0.0
    fun toDouble() = value

    /**
     * Num(3.0) prints "3" and Num(2.5) prints "2.5".
     */
    override fun toString() = if (isInt()) this.toInt().toString() else this.value.toString()
}
