@file:JvmName("CollectionToArray")

package gc

/**
 * Zero-length, so returning this one shared instance for every empty input is harmless.
 */
private val EMPTY = emptyArray<Any?>()

/**
 * Copies the collection into a new array and tolerates its size changing while it is iterated.
 */
public fun collectionToArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    return if (size == 0) { EMPTY
    } else {
        val it = collection.iterator()
        if (!it.hasNext()) EMPTY
        else { var result = arrayOfNulls<Any>(size)
            var i = 0
            while (true) {
                result[i++] = it.next()
                if (i >= result.size) {
                    // We ran out of space here.
                    if (!it.hasNext()) return result

                    // Otherwise, grow the array
                    var newCapacity = (result.size * 3 + 1).ushr(1)
                    // Grows by about 1.5x: 10 becomes (31 ushr 1) = 15. If size * 3 + 1 overflows,
                    // the result can fall to size or below, so capacity is capped at Int.MAX_VALUE
                    // - 2.
                    if (newCapacity <= result.size) {
                        // Check if we've reached the maximum size of an array
                        if (result.size >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                        // Use the maximum possible array size
                        newCapacity = Int.MAX_VALUE - 2
                    }
                    result = result.copyOf(newCapacity)
                } else if (!it.hasNext()) {
                    // fewer elements than expected: trim to the real count
                    return result.copyOf(i)
                }
            }
        }
    } as Array<Any?>
}

/**
 * Reuses array when the collection fits, otherwise allocates one of the same component type; a
 * null array throws NullPointerException.
 */
public fun collectionToArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    if (array == null) throw NullPointerException()
    val size = collection.size
    return if (size == 0) {
        // A null in slot 0 marks that no elements were copied.
        if (array.isNotEmpty()) array[0] = null
        array
    } else {
        val it = collection.iterator()
        if (!it.hasNext()) {
            if (array.isNotEmpty()) {
                array[0] = null
            }
            array
        } else {
            @Suppress("UNCHECKED_CAST")
            var result = if (size <= array.size) {
                array
            } else {
                // Reflection keeps the caller's runtime component type, so the result can be cast
                // back to it.
                java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
            }
            var i = 0
            while (true) {
                result[i++] = it.next()
                if (i >= result.size) {
                    // We ran out of space here.
                    if (!it.hasNext()) return result

                    // Otherwise, grow the array
                    var newCapacity = (result.size * 3 + 1).ushr(1)
                    if (newCapacity <= result.size) {
                        // Check if we've reached the maximum size of an array
                        if (result.size >= Int.MAX_VALUE - 2) throw OutOfMemoryError()

                        // Use the maximum possible array size
                        newCapacity = Int.MAX_VALUE - 2
                    }

                    result = result.copyOf(newCapacity)
                } else if (!it.hasNext()) {
                    // A new array is trimmed to the count. The caller's array keeps its length,
                    // and here i < size, so array[i] is in range.
                    if (result !== array) {
                        return result.copyOf(i)
                    } else {
                        // mark the end of the copied elements in the caller's array
                        array[i] = null
                    }
                    return result
                }
            }
        }
    } as Array<Any?>
}
