/*
 * Supplies randomness from the calling thread's ThreadLocalRandom. nextInt2 returns a value from
 * `from` inclusive up to `until` exclusive, and throws when `from` is not below `until`.
 */
package randomutil

import app.random.RandomSourceBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource() : RandomSourceBase() {

    /**
     * The Int argument is ignored.
     */
    constructor(ignored: Int) : this()

    override fun random(): Random {
        return ThreadLocalRandom.current()
    }

    override fun nextInt2(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }
}
