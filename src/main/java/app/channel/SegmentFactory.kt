package app.channel

// Creates the segment that follows [prev], attached to the same channel.
val CREATE_SEGMENT: (id: Long, prev: ChannelSegment<Any?>) -> ChannelSegment<Any?> =
    { id, prev -> ChannelSegment(id, prev, prev.channel!!, 0) }
