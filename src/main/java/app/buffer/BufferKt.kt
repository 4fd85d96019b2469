/*
 * Walks a Buffer's segments, which link through next and wrap back to head, to compare bytes, read
 * a line and pick an Options entry. Each routine keeps the current segment's data, pos and limit
 * in locals and reloads all three from seg.next once pos reaches limit. selectFromOptions only
 * reads and returns the matched option index, -1 for no match, or -2 when selectTruncated is set
 * and the bytes run out before the trie decides.
 */
package app.buffer

import app.buffer.Buffer
import okio.Options
import okio.Segment

@JvmField
val HEX_DIGITS: ByteArray = "0123456789abcdef".toByteArray()

// Compares bytes[1 until bytesLimit] with the data starting at segmentPos, following the segment chain
fun rangeEquals(
    segment: Segment,
    segmentPos: Int,
    bytes: ByteArray,
    bytesLimit: Int
): Boolean {
    var seg = segment
    var segPos = segmentPos
    var segmentLimit = seg.limit
    var segmentData = seg.data
    for (i in 1 until bytesLimit) {
        // The current segment's readable bytes are used up, so comparison continues in the next
        // one.
        if (segPos == segmentLimit) {
            seg = seg.next!!
            segmentData = seg.data
            segPos = seg.pos
            segmentLimit = seg.limit
        }
        if (segmentData[segPos] != bytes[i]) return false
        segPos++
    }
    return true
}

fun Buffer.readUtf8Line(newline: Long): String {
    // newline is the index of the '\n'; for "ab\r\n" it is 3, byte 2 is '\r', so "ab" is read and
    // both terminators are skipped, otherwise newline bytes are read and only the '\n' is skipped.
    return if (newline > 0 && this.getByte(newline - 1) == '\r'.toByte()) {
        val result = this.readString(newline - 1, kotlin.text.Charsets.UTF_8)
        this.skip(2)
        result
    } else {
        val result = this.readString(newline, kotlin.text.Charsets.UTF_8)
        this.skip(1)
        result
    }
}

fun Buffer.selectFromOptions(options: Options, selectTruncated: Boolean): Int {
    // An empty buffer has no segments to match against.
    val head = this.head ?: return if (selectTruncated) -2 else -1

    var seg: Segment? = head
    var data = head.data
    var pos = head.pos
    var limit = head.limit

    val trie = options.trie
    var result = -1
    var node = 0

    while (true) {
        // A node starts with a score and a result slot; a negative score marks a scan node of
        // -score literal bytes, a positive one a select node of score bytes followed by score
        // child entries.
        val score = trie[node++]
        val possibleResult = trie[node++]
        // Keeps a shorter option that already matched, so a later mismatch falls back to it.
        if (possibleResult != -1) result = possibleResult

        val isEOF = seg == null
        if (isEOF) {
            return if (selectTruncated) -2 else result
        }

        // Compute the next node.
        var selectChoice: Int
        if (score < 0) {
            val end = node + score * -1
            while (true) {
                val byte = data[pos++].toInt() and 0xff
                if (byte != trie[node++]) return result // Fail 'cause it didn't match.
                val nodeIsPrefix = node == end
                if (pos == limit) {
                    seg = seg!!.next!!
                    pos = seg.pos
                    data = seg.data
                    limit = seg.limit
                    // Wrapping back to head means the buffer is exhausted; stopping inside a scan
                    // is a truncated match.
                    if (seg === head) {
                        if (!nodeIsPrefix) return if (selectTruncated) -2 else result
                        seg = null
                    }
                }
                if (nodeIsPrefix) {
                    selectChoice = trie[node]
                    break
                }
            }
            // If the trie dictates a result, return it.
            if (selectChoice >= 0) return selectChoice
            // A negative entry is the negated offset of the next node to visit.
            node = -selectChoice
        } else {
            // This is an inner node in the trie; find a byte in the following list.
            val byte = data[pos++].toInt() and 0xff
            val end = node + score
            while (true) {
                if (node == end) return result // Fail
                if (byte == trie[node]) break
                node++
            }
            // With score 2 and a match on the byte at node + 1, the child entry is trie[node + 3].
            selectChoice = trie[node + score]

            // If the trie dictates a result, return it.
            if (selectChoice >= 0) return selectChoice
            node = -selectChoice

            // Move on to the next segment once this one is exhausted.
            if (pos == limit) {
                seg = seg!!.next!!
                pos = seg.pos
                data = seg.data
                limit = seg.limit
                if (seg === head) {
                    seg = null
                }
            }
        }
    }
}
