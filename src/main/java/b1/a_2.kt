/*
 * Keeps the given function unchanged in public field a, mapping a1.a_2 to T.
 */
package b1

class a_2<T>(produceNewData: (a1.a_2) -> T) {
    @JvmField
    val a: (a1.a_2) -> T = produceNewData
}
