package app.channel

import app.coroutine.Interrupted
import app.coroutine.SuspensionHandle
import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.coroutines.CoroutineContext

class ChannelSegment<E>(id: Long, prev: ChannelSegment<E>?, @JvmField val channel: Channel<E>?, pointers: Int) : Segment<ChannelSegment<E>>(id, prev, pointers) {
    // Two cells per slot: index * 2 holds the waiter, index * 2 + 1 the slot state.
    val slots = AtomicReferenceArray<Any?>(SEGMENT_SIZE * 2)
    override val maxSlots get() = SEGMENT_SIZE

    fun getState(index: Int): Any? = slots[index * 2 + 1]
    fun setState(index: Int, value: Any?) { slots[index * 2 + 1] = value }
    fun casState(index: Int, from: Any?, to: Any?) = slots.compareAndSet(index * 2 + 1, from, to)
    /**
     * lazySet is an ordered write without a full fence, so other threads may briefly still see the
     * old waiter.
     */
    fun setWaiter(index: Int, value: SuspensionHandle?) { slots.lazySet(index * 2, value) }

    /**
     * When [sender] is set, reports the slot's global index to the channel; then calls [remove].
     */
    fun onSlotProcessed(index: Int, sender: Boolean) {
        if (sender) {
            channel!!.onSegmentProcessed(id * SEGMENT_SIZE + index)
        }
        remove()
    }

    override fun onCancellation(index: Int, context: CoroutineContext) {
        var i = index
        // Indices from SEGMENT_SIZE upwards belong to the sending side.
        val sender = i >= SEGMENT_SIZE
        // Maps a sending-side index back into the slot range; for example, SEGMENT_SIZE + 3
        // becomes slot 3.
        if (sender) i -= SEGMENT_SIZE
        slots[i * 2]
        while (true) {
            val state = getState(i)
            when {
                state is Interrupted || state is Request2 -> {
                    // A failed CAS means the state changed concurrently, so the loop re-reads it.
                    if (!casState(i, state, if (sender) DONE_RCV else DONE_SND)) continue
                    setWaiter(i, null)
                    // The global index is reported only when the cancelled side is the receiver.
                    onSlotProcessed(i, !sender)
                    if (sender) channel!!
                }
                state === DONE_RCV || state === DONE_SND -> {
                    setWaiter(i, null)
                    if (sender) channel!!
                }
                // These states are final; an earlier cancellation has already handled the slot.
                state === INTERRUPTED_SND || state === INTERRUPTED_RCV -> {}
                // These states leave the slot untouched.
                state === CHANNEL_CLOSED || state === BROKEN || state === RESUMING_BY_EB -> {}
                else -> throw IllegalStateException("unexpected state: $state")
            }
            break
        }
    }
}
