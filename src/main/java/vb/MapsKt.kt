@file:JvmMultifileClass
@file:JvmName("MapsKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package vb

/**
 * Empty and single-entry maps are replaced by emptyMap() and toSingletonMap(); larger maps are
 * returned as they are.
 */
fun <K, V> Map<K, V>.optimizeReadOnlyMap(): Map<K, V> {
    return when (size) {
        0 -> emptyMap()
        1 -> toSingletonMap()
        else -> this
    }
}

fun <K, V> MutableMap<in K, in V>.putAll(pairs: Iterable<Pair<K, V>>) {
    for ((key, value) in pairs) {
        put(key, value)
    }
}

fun <K, V> Iterable<Pair<K, V>>.toMap(): Map<K, V> {
    if (this is Collection<Pair<K, V>>)
        return when (size) {
            0 -> emptyMap()
            // A List reads its only element by index; other collections take it from an iterator.
            1 -> mapOf(if (this is List<Pair<K, V>>) get(0) else iterator().next())
            else -> toMap(LinkedHashMap<K, V>(mapCapacity(size)))
        }

    // A plain Iterable has no known size, so the map grows as needed and optimizeReadOnlyMap() then
    // reduces it.
    return toMap(LinkedHashMap<K, V>()).optimizeReadOnlyMap()
}

fun <K, V> Map<out K, V>.toMap(): Map<K, V> {
    return when(size) {
        0 -> emptyMap()
        1 -> toSingletonMap()
        else -> toMutableMap() // copy
    }
}

fun <K, V> emptyMap(): Map<K, V> = kotlin.collections.emptyMap()

fun <K, V> Map<K, V>.getValue(key: K): V = getOrImplicitDefault(key)

fun <K, V, M : MutableMap<in K, in V>> Iterable<Pair<K, V>>.toMap(destination: M): M {
    destination.putAll(this)
    return destination
}

fun <K, V> Map<out K, V>.toMutableMap(): Map<K, V> = LinkedHashMap(this)
