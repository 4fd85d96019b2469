/*
 * Finds which segment holds a byte position by binary search over directory, whose leading
 * segments.size entries are treated as cumulative segment end offsets.
 */
package app.buffer

import okio.SegmentedByteString

fun SegmentedByteString.binarySearchSegment(position: Int): Int {
    val directory = this.directory
    // Position 3 with directory [3, 7] searches for 4, misses with insertion point 1, and yields
    // segment 1.
    val value = position + 1
    val size = this.segments.size
    var left = 0
    var right = size - 1
    var index: Int
    while (true) {
        if (left > right) {
            index = -left - 1
            break
        }
        index = (left + right) ushr 1
        val midVal = directory[index]
        if (midVal < value) {
            left = index + 1
            continue
        }
        if (midVal <= value) {
            break
        }
        right = index - 1
    }
    // A miss yields the encoded insertion point, which is decoded here.
    return if (index >= 0) index else index.inv()
}
