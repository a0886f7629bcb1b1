/*
 * Copies a collection's elements into object arrays, taking size only as a first guess. Each copy
 * follows the iterator, growing the array when more elements arrive and trimming it when fewer do.
 */
package unnamed

@JvmField
val EMPTY_ARRAY = emptyArray<Any?>()

fun Collection<*>.toArray(): Array<Any?> {
    val size = this.size
    // An empty collection, or one whose iterator yields nothing, returns the shared EMPTY_ARRAY
    // rather than a new array.
    if (size != 0) {
        val it = this.iterator()
        if (it.hasNext()) {
            var result = arrayOfNulls<Any?>(size)
            var index = 0
            while (true) {
                result[index++] = it.next()
                if (index >= result.size) {
                    if (!it.hasNext()) return result
                    // more elements than expected: grow the result by about half
                    var newSize = (index * 3 + 1) ushr 1
                    // Clamp on overflow: with index 1,500,000,000 the product wraps, and newSize
                    // comes out as 102,516,352, below index, so the cap Int.MAX_VALUE - 2 is used;
                    // at the cap itself no growth is possible.
                    if (newSize <= index) {
                        if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                        newSize = Int.MAX_VALUE - 2
                    }
                    result = result.copyOf(newSize)
                } else if (!it.hasNext()) {
                    return result.copyOf(index)
                }
            }
        }
    }
    return EMPTY_ARRAY
}

public fun Collection<*>.toArrayInto(array: Array<Any?>): Array<Any?> {
    val size = this.size
    if (size == 0) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    val it = this.iterator()
    if (!it.hasNext()) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    // The caller's array is reused when it has room; otherwise a new array of the same component
    // type is made, so every element must fit that type.
    @Suppress("UNCHECKED_CAST")
    var result: Array<Any?> = if (size <= array.size) array
    else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    var index = 0
    while (true) {
        result[index++] = it.next()
        if (index >= result.size) {
            if (!it.hasNext()) return result
            // more elements than expected: grow the result by about half
            var newSize = (index * 3 + 1) ushr 1
            if (newSize <= index) {
                if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else if (!it.hasNext()) {
            if (result === array) {
                // mark the end of the copied elements in the caller's array
                array[index] = null
                return array
            }
            return result.copyOf(index)
        }
    }
}
