@file:JvmMultifileClass
@file:JvmName("e0_2")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package vb

/**
 * Empty and single-entry maps are replaced by g() and f(); larger maps are returned as they are.
 */
fun <K, V> Map<K, V>.i(): Map<K, V> {
    return when (size) {
        0 -> g()
        1 -> toSingletonMap()
        else -> this
    }
}

fun <K, V> MutableMap<in K, in V>.j(pairs: Iterable<Pair<K, V>>) {
    for ((key, value) in pairs) {
        put(key, value)
    }
}

fun <K, V> Iterable<Pair<K, V>>.k(): Map<K, V> {
    if (this is Collection<Pair<K, V>>)
        return when (size) {
            0 -> g()
            // A List reads its only element by index; other collections take it from an iterator.
            1 -> mapOf(if (this is List<Pair<K, V>>) get(0) else iterator().next())
            else -> l(LinkedHashMap<K, V>(mapCapacity(size)))
        }

    // A plain Iterable has no known size, so the map grows as needed and i() then reduces it.
    return l(LinkedHashMap<K, V>()).i()
}

fun <K, V> Map<out K, V>.m(): Map<K, V> {
    return when(size) {
        0 -> g()
        1 -> toSingletonMap()
        else -> n() // copy
    }
}

fun <K, V> g(): Map<K, V> = emptyMap()

fun <K, V> Map<K, V>.h(key: K): V = getOrImplicitDefault(key)

fun <K, V, M : MutableMap<in K, in V>> Iterable<Pair<K, V>>.l(destination: M): M {
    destination.j(this)
    return destination
}

fun <K, V> Map<out K, V>.n(): Map<K, V> = LinkedHashMap(this)
