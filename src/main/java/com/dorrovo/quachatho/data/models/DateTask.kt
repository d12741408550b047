/*
 * Wraps one date value. Equality and hashCode both depend only on date, so two instances with the
 * same date compare equal.
 */
package com.dorrovo.quachatho.data.models

data class DateTask (var date: Long = 0) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DateTask

        return date == other.date
    }

    override fun hashCode(): Int {
        return date.hashCode()
    }
}
