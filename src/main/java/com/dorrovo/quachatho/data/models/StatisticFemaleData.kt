/*
 * Holds one female rabbit's breeding statistics. The hand-written equals and hashCode compare all
 * five properties, so two instances match by value.
 */
package com.dorrovo.quachatho.data.models

class StatisticFemaleData(
    val femaleRabbitCode: String,
    var age: Float,
    var numberGivingBirth: Int,
    var numberChildren: Int,
    var ratioNumberChildren: Float
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never equals a base
        // instance.
        if (other?.javaClass != javaClass) return false

        other as StatisticFemaleData

        if (femaleRabbitCode != other.femaleRabbitCode) return false
        // Floats compare with IEEE equality here, so a NaN age or ratio keeps two separate
        // instances unequal.
        if (age != other.age) return false
        if (numberGivingBirth != other.numberGivingBirth) return false
        if (numberChildren != other.numberChildren) return false
        if (ratioNumberChildren != other.ratioNumberChildren) return false

        return true
    }

    /**
     * Folds the fields with multiply-by-31, in the same order as equals.
     */
    override fun hashCode(): Int {
        var result = femaleRabbitCode.hashCode()
        result = 31 * result + age.hashCode()
        result = 31 * result + numberGivingBirth
        result = 31 * result + numberChildren
        result = 31 * result + ratioNumberChildren.hashCode()
        return result
    }
}
