/*
 * Comparison helpers: nulls sort before any non-null value, plus a plain ascending comparator.
 */
package app.util.compare

internal fun <T : Comparable<T>?> compareNullable(
    a: T,
    b: T
): Int = when {
    // Identity also covers two nulls, which compare as equal.
    a === b -> 0
    a == null -> -1
    b == null -> 1
    else -> a.compareTo(b)
}

fun <T : Comparable<T>> naturalOrder(): Comparator<T> = java.util.Comparator { a, b ->
    a.compareTo(b)
}
