package app.mating.save

import com.dorrovo.quachatho.data.models.DateTask
import com.dorrovo.quachatho.data.models.Mating
import com.dorrovo.quachatho.data.models.Rabbit
import com.dorrovo.quachatho.data.models.Task
import app.helpers.CalendarUtils
import app.helpers.FirebaseRefs
import app.helpers.Utils2
import logging.Logger
import com.dorrovo.quachatho.data.local.db.AppDatabase
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MatingAddDataFragment {
    class SaveDataCoroutine(
        private val code: String,
        private val fragment: MatingAddDataFragment
    ) {
        /**
         * Database work runs on the calling dispatcher, and every dialog, toast and the final
         * success action switches to Main.
         */
        suspend fun saveData() {
            if (code.isEmpty()) {
                withContext(Dispatchers.Main) {
                    MotherCodeEmptyFocus(fragment)
                }
                return
            }
            val femaleRabbit =
                AppDatabase.getInstance(fragment.requireContext()).rabbitDao()
                    .getRabbitByCode(code)
            // Only a rabbit of type 1 counts as the mother; a code for any other type is reported
            // as not existing.
            if (femaleRabbit == null || femaleRabbit.rabbitType != 1) {

                withContext(Dispatchers.Main) {

                    FemaleRabbitNotExistDialog(fragment, code)

                }
                return
            }

            // -1 means no buck was entered; an entered code must belong to a rabbit of type 2.
            var rabbitIdD = -1
            var maleRabbit: Rabbit? = null
            val maleCode =
                fragment.mBinding.edtMaleRabbitCode.text.toString().trim()
            if (maleCode.isNotEmpty()) {
                maleRabbit = AppDatabase.getInstance(fragment.requireContext())
                    .rabbitDao().getRabbitByCode(maleCode)
                if (maleRabbit == null || maleRabbit.rabbitType != 2) {
                    withContext(Dispatchers.Main) {
                        BuckNotExistDialog(fragment, maleCode)
                    }
                    return
                } else {
                    rabbitIdD = maleRabbit.id
                }
            }

            // A new mating is saved with id 0, and an edited one keeps its own id.
            val matingIdToSave = fragment.mating?.id ?: 0

            // Both counts start cleared on every save, so only status 4 can ever store child
            // counts.
            fragment.selectedDayA = null
            fragment.selectedDayB = null
            if (fragment.statusPosition == 4)

                fragment.mBinding.run {
                    val numberChildText = edtNumberChild.text.toString().trim()
                    if (numberChildText.isNotEmpty()) {
                        // toInt throws on text that is not a whole number, so this relies on the
                        // field accepting digits only.
                        fragment.selectedDayA = numberChildText.toInt()
                    }
                    val numberLiveChildText = edtNumberLiveChild.text.toString().trim()
                    if (numberLiveChildText.isNotEmpty()) {
                        fragment.selectedDayB = numberLiveChildText.toInt()
                    }

                    // A live count needs a total to be checked against, so a live count without a
                    // total is rejected before anything is written.
                    if (fragment.selectedDayA == null && fragment.selectedDayB != null) {
                        withContext(Dispatchers.Main) {
                            NumberChildNullToast(fragment)
                        }
                        return
                    }
                    // The live count may equal the total but never exceed it.
                    if (fragment.selectedDayB != null && fragment.selectedDayA != null &&
                        fragment.selectedDayB!! > fragment.selectedDayA!!
                    ) {
                        withContext(Dispatchers.Main) {
                            LiveChildExceedsToast(fragment)
                        }
                        return
                    } else if(fragment.selectedDayA!=null && fragment.selectedDayB==null){
                        fragment.selectedDayB=fragment.selectedDayA
                    }
                }

            val note = fragment.mBinding.tvNote.text.toString().trim()

            // Child counts and weaning date only apply when the status is past giving birth
            val weaningDate = if(fragment.statusPosition==1
                || fragment.statusPosition==3
                || fragment.statusPosition==0
            ){
                // Statuses 0, 1 and 3 store no child counts and no weaning date, even if the
                // fields still hold values.
                fragment.selectedDayA=null
                fragment.selectedDayB=null
                null
            } else {
                fragment.mCalendarWeaning.timeInMillis
            }

            val newMating = Mating(
                matingIdToSave,

                femaleRabbit.id,
                rabbitIdD,
                CalendarUtils.startOfDayMillis(fragment.mCalendarMating),
                fragment.mCalendarAntetanalCheck.timeInMillis,
                fragment.statusPosition,
                fragment.mCalendarGivingBirth.timeInMillis,
                fragment.selectedDayA,
                fragment.selectedDayB,
                weaningDate,
                note,
                false
            )

            val matingId = AppDatabase.getInstance(fragment.requireContext())
                .matingDao().insert(newMating).toInt()
            // The row id returned by insert is set on the mating before it is pushed, so the
            // remote key and the pushed object match the local row.
            newMating.id = matingId

            FirebaseRefs.getMatingRef().child("$matingId").setValue(newMating)

            // The last-used rabbits are remembered only after the mating row is written.
            Utils2.saveLastMatingFemaleRabbit(fragment.requireContext(), femaleRabbit)
            maleRabbit?.let {
                Utils2.saveLastMatingMaleRabbit(fragment.requireContext(), it)
            }

            Utils2.saveDateTask(
                fragment.requireContext(),
                CalendarUtils.startOfDayMillis(fragment.mCalendarAntetanalCheck)
            )
            Utils2.saveDateTask(
                fragment.requireContext(),
                CalendarUtils.startOfDayMillis(fragment.mCalendarGivingBirth)
            )
            val task3Id = Utils2.givingBirthTaskId(matingId)
            val task2Id = Utils2.antenatalCheckTaskId(matingId)
            // The existing note and done flag are carried over, so editing a mating does not reset
            // work already logged on its tasks.
            val oldTask2 = AppDatabase.getInstance(fragment.requireContext()).taskDao()
                .getTask(task2Id)
            val task2 = Task(
                task2Id,
                femaleRabbit.id,
                2,
                fragment.mCalendarAntetanalCheck.timeInMillis,
                oldTask2?.note ?: "",
                oldTask2?.done ?: false,
                false
            )

            val oldTask3 = AppDatabase.getInstance(fragment.requireContext()).taskDao()
                .getTask(task3Id)
            val task3 = Task(
                task3Id,
                femaleRabbit.id,
                3,
                fragment.mCalendarGivingBirth.timeInMillis,
                oldTask3?.note ?: "",
                oldTask3?.done ?: false,
                false
            )

            AppDatabase.getInstance(fragment.requireContext()).taskDao()
                .insert(task2)
            FirebaseRefs.getTaskRef().child(task2Id).setValue(task2)

            // This uses the same status set as the weaning date above. For these statuses the
            // giving-birth task and every follow-up task built from it are removed both locally
            // and remotely.
            if (fragment.statusPosition== 1
                || fragment.statusPosition == 3
                || fragment.statusPosition == 0
            ) {
                AppDatabase.getInstance(fragment.requireContext()).taskDao()
                    .delete(task3Id)
                FirebaseRefs.getTaskRef().child(task3Id).removeValue()

                for (taskType in fragment.mAdapterTaskAfterGivingBirth.getTaskTypes()) {
                    val taskExtId = task3Id + taskType.id
                    AppDatabase.getInstance(fragment.requireContext()).taskDao()
                        .delete(taskExtId)
                    FirebaseRefs.getTaskRef().child(taskExtId).removeValue()
                }

            } else {
                AppDatabase.getInstance(fragment.requireContext()).taskDao()
                    .insert(task3)
                FirebaseRefs.getTaskRef().child(task3Id).setValue(task3)

                for (taskType in fragment.mAdapterTaskAfterGivingBirth.getTaskTypes()) {
                    // The giving-birth calendar is cloned for each task type; without the clone
                    // the day offsets would pile up across loop turns and shift later tasks.
                    val calendar = fragment.mCalendarGivingBirth.clone() as Calendar
                    calendar.add(Calendar.DAY_OF_MONTH, taskType.numberDayAfter)
                    val taskExtId = task3Id + taskType.id
                    val oldTaskExt = AppDatabase.getInstance(fragment.requireContext()).taskDao()
                        .getTask(taskExtId)
                    val taskExt = Task(
                        taskExtId,
                        femaleRabbit.id,
                        taskType.id,
                        calendar.timeInMillis,
                        oldTaskExt?.note ?: "",
                        oldTaskExt?.done ?: false,
                        false
                    )
                    Logger.log("DevTask: " + Utils2.formatCalendarTime(calendar))
                    Utils2.saveDateTask(
                        fragment.requireContext(),
                        Utils2.startOfDay(calendar)
                    )
                    Utils2.saveTask(fragment.requireContext(), taskExt)

                }
            }

            val task5Id = Utils2.weaningTaskId(matingId)
            // A weaning task and its date entry exist only for status 4, and any other status
            // deletes them.
            if (fragment.statusPosition != 4) {
                AppDatabase.getInstance(fragment.requireContext()).taskDao()
                    .delete(task5Id)
                FirebaseRefs.getTaskRef().child(task5Id).removeValue()
            } else {
                val weaningDay = CalendarUtils.startOfDayMillis(fragment.mCalendarWeaning)
                val dateTaskWean = DateTask(
                    weaningDay
                )
                AppDatabase.getInstance(fragment.requireContext()).dateTaskDao()
                    .insert(
                        dateTaskWean
                    )
                FirebaseRefs.getDateTaskRef().child("$weaningDay")
                    .setValue(dateTaskWean)
                val oldTask5 = AppDatabase.getInstance(fragment.requireContext()).taskDao()
                    .getTask(task5Id)
                val task5 = Task(
                    task5Id,
                    femaleRabbit.id,
                    5,
                    fragment.mCalendarWeaning.timeInMillis,
                    oldTask5?.note ?: "",
                    oldTask5?.done ?: false,
                    false
                )
                AppDatabase.getInstance(fragment.requireContext()).taskDao()
                    .insert(task5)
                FirebaseRefs.getTaskRef().child(task5Id).setValue(task5)
            }


            withContext(Dispatchers.Main) {
                AddDataSuccessAction(fragment)

            }
        }
    }
}
