@file:JvmName("BufferPools")

package graphics.pool

import graphics.decode.PoolFactory
import java.nio.ByteBuffer
import util.pool.BufferPool
import util.pool.SizedBufferPool

// Creates a pool of buffers used as temporary storage (16KB each) for decoding operations
fun createBufferPool(poolFactory: PoolFactory): BufferPool<ByteBuffer> {
    val maxPoolSize = poolFactory.pools.bufferPool.maxSize
    val bufferPool =
        SizedBufferPool<ByteBuffer>(maxPoolSize,
        )
    // Fills the pool to capacity up front; maxSize 2 allocates 2 × 16384 = 32768 bytes, and
    // maxSize 0 leaves it empty.
    for (i in 0 until maxPoolSize) {
        val buffer = ByteBuffer.allocate(16384)
        bufferPool.release(buffer)
    }
    return bufferPool
}
