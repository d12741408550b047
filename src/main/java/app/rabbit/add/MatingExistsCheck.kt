/*
 * Sets exists.element from a mating-DAO query chosen by the current rabbit's type.
 */
package app.rabbit.add

import com.dorrovo.quachatho.data.local.db.AppDatabase
import kotlin.jvm.internal.Ref.BooleanRef

internal fun checkMatingExists(fragment: AddRabbitFragment, exists: BooleanRef) {
    // Type 1 uses the female query and 2 the male one. A result other than 1 gives false, and any
    // other type leaves the flag untouched.
    when (fragment.rabbit!!.rabbitType) {
        1 -> {
            exists.element = AppDatabase.getInstance(fragment.requireContext()).matingDao()
                .getExistFemaleRabbitMatingDat(fragment.rabbit!!.id) == 1
        }

        2 -> {
            exists.element = AppDatabase.getInstance(fragment.requireContext()).matingDao()
                .getExistMaleRabbitMatingDat(fragment.rabbit!!.id) == 1
        }
    }
}
