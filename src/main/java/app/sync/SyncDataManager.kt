/*
 * Copies one user's farm records between child nodes of a Firebase Realtime Database reference and
 * the local Room tables, in both directions. downloadData starts a chain of eight single-value
 * reads. Each read decodes its snapshot on the IO dispatcher, inserts the rows through one DAO and
 * then registers the next read, so at most one read is pending at a time. The last step closes the
 * loading dialog and sets the synced-at-sign-in preference. A cancelled read shows the failure
 * dialog and ends the chain. uploadData goes the other way and writes every local row under a key
 * built from its id.
 */
package app.sync

import android.content.Context
import app.base.BaseActivity
import app.helpers.DialogUtils
import app.helpers.FirebaseRefs
import logging.Logger
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.data.ApplicationModules
import com.dorrovo.quachatho.data.local.db.AppDatabase
import com.dorrovo.quachatho.data.local.db.DiseasePreventDao
import com.dorrovo.quachatho.data.local.db.MatingDao
import com.dorrovo.quachatho.data.local.db.RabbitDao
import com.dorrovo.quachatho.data.local.db.RabbitTypeDao
import com.dorrovo.quachatho.data.local.db.TaskDao
import com.dorrovo.quachatho.data.local.db.TaskDateDao
import com.dorrovo.quachatho.data.local.db.TaskTypeDao
import com.dorrovo.quachatho.data.local.db.WeightDao
import com.dorrovo.quachatho.data.models.DateTask
import com.dorrovo.quachatho.data.models.DiseasePrevent
import com.dorrovo.quachatho.data.models.Mating
import com.dorrovo.quachatho.data.models.Rabbit
import com.dorrovo.quachatho.data.models.RabbitType
import com.dorrovo.quachatho.data.models.Task
import com.dorrovo.quachatho.data.models.TaskType
import com.dorrovo.quachatho.data.models.Weight
import com.google.firebase.auth.ktx.auth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The caller supplies the activity whose loading dialog the sync closes, and the scope that owns
 * every launched coroutine. Construction needs a signed-in Firebase user, because the !! on
 * currentUser throws when nobody is signed in.
 */
class SyncDataManager(private val activity: BaseActivity, private val coroutineScope: CoroutineScope) {
    /**
     * Context used to open AppDatabase in init and to load the failure message string.
     */
    private val context: Context = activity.getActivity()
    private val userId = Firebase.auth.currentUser!!.uid
    /**
     * Parent reference for every child path read or written here. The same child names, such as
     * "task" and "rabbit", appear in both the download and upload methods, so a rename must be
     * made in both places.
     */
    private val database = FirebaseRefs.getDbRef()
    /**
     * The eight DAOs are assigned in the init block at the end of the class. Kotlin runs
     * initializers in declaration order, so context is already set when init uses it.
     */
    private val diseasePreventDao: DiseasePreventDao
    private val matingDao: MatingDao
    private val rabbitDao: RabbitDao
    private val rabbitTypeDao: RabbitTypeDao
    private val taskDao: TaskDao
    private val taskTypeDao: TaskTypeDao
    private val dateTaskDao: TaskDateDao
    private val weightDao: WeightDao

    /**
     * Final link of the download chain, reached only after every earlier read succeeded. It is the
     * only step that ends the sync: it closes the loading dialog and records that the sign-in sync
     * has happened.
     */
    private fun downloadTaskData(){
        Logger.log("Alex download data")
        database.child("task").addListenerForSingleValueEvent(object : ValueEventListener{
            override fun onCancelled(error: DatabaseError) {
                Logger.log("Alex download data failed $error")
                showSyncFailedDialog()
            }

            override fun onDataChange(snapshot: DataSnapshot) {
                Logger.log("Alex download TaskData")
                // Decoding and Room inserts run on IO so the main thread, where the listener
                // callback arrives, is not blocked.
                coroutineScope.launch(Dispatchers.IO) {
                    // An empty "task" node still counts as a finished sync: the dialog is closed
                    // and the flag is set before returning early.
                    if (snapshot.value == null){
                        // The dialog is UI, so it is dismissed on Main even though this coroutine
                        // runs on IO.
                        withContext(Dispatchers.Main){
                            Logger.log("Alex mActivity: $activity")
                            activity?.dismissLoadingDialog()
                        }
                        ApplicationModules.instant.preferencesHelper.setIsSyncedDataWhenSignin(true)
                        return@launch
                    }
                    // The Realtime Database returns a List when the child keys look like array
                    // indexes, and a map otherwise, so both shapes are decoded.
                    if (snapshot.value is List<*>){
                        val typeIndicator = object : GenericTypeIndicator<List<Task>?>() {}
                        // In the list shape, missing indexes arrive as null entries. For example,
                        // keys 0 and 2 give [task0, null, task2], and filterNotNull keeps two
                        // tasks.
                        val taskList = snapshot.getValue(typeIndicator)?.filterNotNull()
                        if (taskList != null){
                            taskDao.insertList(*taskList.toTypedArray())
                        }
                    } else if (snapshot.value is HashMap<*, *>){
                        val typeIndicator = object : GenericTypeIndicator<HashMap<String?, Task?>?>() {}
                        // In the map shape only the values are kept; the string keys are dropped,
                        // and the id is expected inside each Task.
                        val taskList = snapshot.getValue(typeIndicator)?.values?.filterNotNull()
                        if (taskList != null){
                            taskDao.insertList(*taskList.toTypedArray())
                        }
                    }
                    Logger.log("Alex setIsSyncedDataWhenSignin ${ApplicationModules.instant.preferencesHelper.isSyncedDataWhenSignin()}")
                    // Reached after the inserts, so the dialog stays open until the local table
                    // holds the downloaded tasks.
                    withContext(Dispatchers.Main){
                        Logger.log("Alex mActivity: $activity")
                        activity?.dismissLoadingDialog()
                    }
                    // This preference is set only in this last step. A failure at any earlier link
                    // stops the chain before this point and leaves the flag unchanged.
                    ApplicationModules.instant.preferencesHelper.setIsSyncedDataWhenSignin(true)
                }
            }
        })
    }

    /**
     * Second link, after rabbit types. An empty "task_type" node is not an error here: the chain
     * simply moves on to date tasks.
     */
    private fun downloadTaskTypeData(){
        Logger.log("Alex download data")
        database.child("task_type").addListenerForSingleValueEvent(object : ValueEventListener{
            override fun onCancelled(error: DatabaseError) {
                Logger.log("Alex download data failed $error")
                showSyncFailedDialog()
            }

            override fun onDataChange(snapshot: DataSnapshot) {
                coroutineScope.launch(Dispatchers.IO) {
                    Logger.log("Alex $snapshot")
                    if (snapshot.value != null){
                        if (snapshot.value is List<*>){
                            val typeIndicator = object : GenericTypeIndicator<List<TaskType>?>() {}
                            val taskTypeList = snapshot.getValue(typeIndicator)?.filterNotNull()
                            if (taskTypeList != null){
                                taskTypeDao.insertList(*taskTypeList.toTypedArray())
                            }
                        } else if (snapshot.value is HashMap<*, *>){
                            val typeIndicator = object : GenericTypeIndicator<HashMap<String?, TaskType?>?>() {}
                            val taskTypeList = snapshot.getValue(typeIndicator)?.values?.filterNotNull()
                            if (taskTypeList != null){
                                taskTypeDao.insertList(*taskTypeList.toTypedArray())
                            }
                        }
                    }
                    // Called from inside the IO coroutine after the insert returns, so the next
                    // read is registered only once this table is written.
                    downloadDateTaskData()
                }
            }
        })
    }

    /**
     * Seventh link, after disease prevents. It decodes both snapshot shapes the same way as the
     * other steps and then hands off to the final task download.
     */
    private fun downloadWeightData(){
        Logger.log("Alex download data")
        database.child("weight").addListenerForSingleValueEvent(object : ValueEventListener{
            override fun onCancelled(error: DatabaseError) {
                Logger.log("Alex download data failed $error")
                showSyncFailedDialog()

            }

            override fun onDataChange(snapshot: DataSnapshot) {
                coroutineScope.launch(Dispatchers.IO) {
                    // Logs which of the two shapes the snapshot came in, which is what decides the
                    // decoding branch below.
                    Logger.log("Alex: ${snapshot.value is List<*>} ${snapshot.value is HashMap<*, *>}")
                    if (snapshot.value != null){
                        if (snapshot.value is List<*>){
                            val typeIndicator = object : GenericTypeIndicator<List<Weight>?>() {}
                            val weightList = snapshot.getValue(typeIndicator)?.filterNotNull()
                            if (weightList != null){
                                weightDao.insertList(*weightList.toTypedArray())
                            }
                        } else if (snapshot.value is HashMap<*, *>){
                            val typeIndicator = object : GenericTypeIndicator<HashMap<String?, Weight?>?>() {}
                            val weightList = snapshot.getValue(typeIndicator)?.values?.filterNotNull()
                            if (weightList != null){
                                weightDao.insertList(*weightList.toTypedArray())
                            }
                        }
                    }
                    // Starts the last link. Completion and the synced flag are handled there, not
                    // here.
                    downloadTaskData()
                }
            }
        })
    }

    /**
     * Shared by every onCancelled handler. Firebase delivers these callbacks on the main thread,
     * so it closes the loading dialog and shows an OK dialog directly. The chain is not resumed,
     * because the cancelled step never calls its successor.
     */
    private fun showSyncFailedDialog(){
        activity?.dismissLoadingDialog()
        DialogUtils.showOkDialog(context, context.getString(R.string.txt_sync_failed)){ dialog, _ ->
            dialog.dismiss()
        }
    }

    /**
     * Third link, after task types; its successor is the rabbit download.
     */
    private fun downloadDateTaskData(){
        Logger.log("Alex download data")
        database.child("date_task").addListenerForSingleValueEvent(object : ValueEventListener{
            override fun onCancelled(error: DatabaseError) {
                Logger.log("Alex download data failed $error")
                showSyncFailedDialog()
            }

            override fun onDataChange(snapshot: DataSnapshot) {
                Logger.log("Alex downloadDateTaskData: $snapshot\n${snapshot.value}")
                coroutineScope.launch(Dispatchers.IO) {
                    if (snapshot.value != null){
                        // In the map shape, each key is the date itself, matching the keys that
                        // uploadData writes, and the values are ignored. The unchecked cast
                        // therefore never touches the value type. For example, key "42" becomes
                        // DateTask(42). Each key must parse as a Long, or toLong throws inside the
                        // coroutine.
                        if (snapshot.value is HashMap<*, *>){
                            val dates =(snapshot.value as Map<String, DateTask>).keys.map { DateTask(it.toLong()) }
                            dateTaskDao.insertList(*dates.toTypedArray())
                        } else if (snapshot.value is List<*>){
                            // In the list shape, whole DateTask objects are decoded, and null gaps
                            // from missing indexes are dropped.
                            val typeIndicator = object : GenericTypeIndicator<List<DateTask>?>() {}
                            val dateTasks = snapshot.getValue(typeIndicator)?.filterNotNull()
                            if (dateTasks != null) {
                                dateTaskDao.insertList(*dateTasks.toTypedArray())
                            }
                        }
                    }
                    // Continues the chain with rabbits only after the dates are inserted.
                    downloadRabbitData()
                }
            }

        })
    }

    /**
     * Sixth link, after matings; its successor is the weight download.
     */
    private fun downloadDiseasePrevent(){
        Logger.log("Alex download data")
        database.child("disease_prevent").addListenerForSingleValueEvent(object : ValueEventListener{
            override fun onCancelled(error: DatabaseError) {
                Logger.log("Alex download data failed $error")
                showSyncFailedDialog()
            }

            override fun onDataChange(snapshot: DataSnapshot) {
                // Runs the null check, shape test and insert on IO, like every other step, before
                // starting the next read.
                coroutineScope.launch(Dispatchers.IO) {
                    if (snapshot.value != null){
                        if (snapshot.value is List<*>){
                            val typeIndicator = object : GenericTypeIndicator<List<DiseasePrevent>?>() {}
                            val diseasePreventList = snapshot.getValue(typeIndicator)?.filterNotNull()
                            if (diseasePreventList != null){
                                diseasePreventDao.insertList(*diseasePreventList.toTypedArray())
                            }
                        } else if (snapshot.value is HashMap<*, *>){
                            val typeIndicator = object : GenericTypeIndicator<HashMap<String?, DiseasePrevent?>?>() {}
                            val diseasePreventList = snapshot.getValue(typeIndicator)?.values?.filterNotNull()
                            if (diseasePreventList != null){
                                diseasePreventDao.insertList(*diseasePreventList.toTypedArray())
                            }
                        }
                    }
                    // Hands off to the weight download whether or not this node held any data.
                    downloadWeightData()
                }
            }
        })
    }

    /**
     * Fifth link, after rabbits; its successor is the disease-prevent download.
     */
    private fun downloadMatingData(){
        Logger.log("Alex download data")
        database.child("mating").addListenerForSingleValueEvent(object : ValueEventListener{
            override fun onCancelled(error: DatabaseError) {
                Logger.log("Alex download data failed $error")
                showSyncFailedDialog()
            }

            override fun onDataChange(snapshot: DataSnapshot) {
                coroutineScope.launch(Dispatchers.IO) {
                    if (snapshot.value != null){
                        if (snapshot.value is List<*>){
                            val typeIndicator = object : GenericTypeIndicator<List<Mating>?>() {}
                            val matingData = snapshot.getValue(typeIndicator)?.filterNotNull()
                            if (matingData != null){
                                matingDao.insertList(*matingData.toTypedArray())
                            }
                        } else if (snapshot.value is HashMap<*, *>){
                            val typeIndicator = object : GenericTypeIndicator<HashMap<String?, Mating?>?>() {}
                            val matingData = snapshot.getValue(typeIndicator)?.values?.filterNotNull()
                            if (matingData != null){
                                matingDao.insertList(*matingData.toTypedArray())
                            }
                        }
                    }
                    // The next read starts only after the mating rows are inserted.
                    downloadDiseasePrevent()
                }
            }
        })
    }

    /**
     * Fourth link, after date tasks; its successor is the mating download.
     */
    private fun downloadRabbitData(){
        Logger.log("Alex download data")
        database.child("rabbit").addListenerForSingleValueEvent(object : ValueEventListener{
            override fun onCancelled(error: DatabaseError) {
                Logger.log("Alex download data failed $error")
                showSyncFailedDialog()
            }

            override fun onDataChange(snapshot: DataSnapshot) {
                coroutineScope.launch(Dispatchers.IO) {
                    // Logs the raw snapshot before the null check, so empty reads also show up in
                    // the log.
                    Logger.log("Alex dataSnapshot: $snapshot")
                    if (snapshot.value != null){
                        Logger.log("Alex dataSnapshot: ${snapshot.value}")
                        if (snapshot.value is List<*>){
                            val typeIndicator = object : GenericTypeIndicator<List<Rabbit>?>() {}
                            val rabbitList = snapshot.getValue(typeIndicator)?.filterNotNull()
                            if (rabbitList != null){
                                rabbitDao.insertList(*rabbitList.toTypedArray())
                            }
                        } else if (snapshot.value is HashMap<*, *>){
                            val typeIndicator = object : GenericTypeIndicator<HashMap<String?, Rabbit?>?>() {}
                            val rabbitList = snapshot.getValue(typeIndicator)?.values?.filterNotNull()
                            if (rabbitList != null){
                                rabbitDao.insertList(*rabbitList.toTypedArray())
                            }
                        }
                    }
                    // Moves on to matings once the rabbit rows are in Room.
                    downloadMatingData()
                }
            }
        })
    }

    /**
     * First link of the chain, started by downloadData.
     */
    private fun downloadRabbitTypeData(){
        Logger.log("Alex download data")
        database.child("rabbit_type").addListenerForSingleValueEvent(object : ValueEventListener{
            override fun onCancelled(error: DatabaseError) {
                Logger.log("Alex download data failed $error")
                showSyncFailedDialog()
            }

            override fun onDataChange(snapshot: DataSnapshot) {
                // Logged on the callback thread before the IO coroutine is launched.
                Logger.log("Alex data snapshot: ${snapshot.value}")
                coroutineScope.launch(Dispatchers.IO) {
                    if (snapshot.value != null){
                        if (snapshot.value is List<*>){
                            val typeIndicator = object : GenericTypeIndicator<List<RabbitType>?>() {}
                            val rabbitTypeList = snapshot.getValue(typeIndicator)?.filterNotNull()
                            if (rabbitTypeList != null){
                                rabbitTypeDao.insertList(*rabbitTypeList.toTypedArray())
                            }
                        } else if (snapshot.value is HashMap<*, *>){
                            val typeIndicator = object : GenericTypeIndicator<HashMap<String?, RabbitType?>?>() {}
                            val rabbitTypeList = snapshot.getValue(typeIndicator)?.values?.filterNotNull()
                            if (rabbitTypeList != null){
                                rabbitTypeDao.insertList(*rabbitTypeList.toTypedArray())
                            }
                        }
                    }
                    // Rabbit types are stored before the rest of the chain begins.
                    downloadTaskTypeData()
                }
            }
        })
    }

    // Downloads run as a chain: rabbit types, task types, date tasks, rabbits, matings,
    // disease prevents, weights and finally tasks; each step starts the next one.
    fun downloadData(){
        // Returns without starting anything when no user is signed in. The loading dialog is not
        // touched on this path.
        if (Firebase.auth.currentUser == null || activity == null){
            return
        }
        // Only the first read is started here. The rest of the chain continues from each step's
        // onDataChange, so this function returns long before the sync finishes.
        coroutineScope.launch(Dispatchers.IO) {
            downloadRabbitTypeData()
        }
    }

    /**
     * Reads all eight local tables first, then writes each row to the node
     * child(table).child(key). The key is the row id as a string; for date tasks it is the date.
     * Writing to the same key again overwrites that node instead of adding a duplicate. setValue
     * returns without being awaited, so returning from this function means the writes are queued,
     * not confirmed by the server. Rows that exist only remotely are left in place, because
     * nothing here removes them.
     */
    suspend fun uploadData(){
        Logger.log("Alex start upload data")
        val diseasePrevent = diseasePreventDao.getAll()
        val matingData = matingDao.getAllData()
        val rabbitData = rabbitDao.getAll()
        val rabbitTypeData = rabbitTypeDao.getAll()
        val taskData = taskDao.getAllTask()
        val taskTypeData = taskTypeDao.getAllTaskType()
        val dateTaskData = dateTaskDao.getAllTaskDate()
        val weightData = weightDao.getAll()

        diseasePrevent.forEach {
            Logger.log("Alex start upload data diseasePrevent")
            database.child("disease_prevent").child(it.id.toString()).setValue(it)
        }
        matingData.forEach {
            Logger.log("Alex start upload data matingData")
            database.child("mating").child(it.id.toString()).setValue(it)
        }
        rabbitData.forEach {
            Logger.log("Alex start upload data rabbitData")
            database.child("rabbit").child(it.id.toString()).setValue(it)
        }
        Logger.log("Alex start upload data rabbitTypeData ${rabbitTypeData.size}")
        rabbitTypeData.forEach {
            database.child("rabbit_type").child(it.id.toString()).setValue(it)
        }
        Logger.log("Alex start upload data taskData")
        taskData.forEach {
            // Task ids are used as the key directly, without toString, unlike the other tables.
            database.child("task").child(it.id).setValue(it)
        }
        Logger.log("Alex start upload data taskTypeData")
        taskTypeData.forEach {
            database.child("task_type").child(it.id.toString()).setValue(it)
        }
        Logger.log("Alex start upload data dateTaskData")
        dateTaskData.forEach {
            // Keyed by date so that the download's key-to-Long parsing can rebuild DateTask from
            // the keys alone.
            database.child("date_task").child(it.date.toString()).setValue(it)
        }
        Logger.log("Alex start upload data weightData")
        weightData.forEach {
            database.child("weight").child(it.id.toString()).setValue(it)
        }
        Logger.log("Alex finish upload data")
    }

    /**
     * Each DAO comes from the same AppDatabase.getInstance call on the context resolved above.
     * This block must stay after the context property, because initializers run in order.
     */
    init {
        diseasePreventDao = AppDatabase.getInstance(context).diseasePreventDao()
        matingDao = AppDatabase.getInstance(context).matingDao()
        rabbitDao = AppDatabase.getInstance(context).rabbitDao()
        rabbitTypeDao = AppDatabase.getInstance(context).rabbitTypeDao()
        taskDao = AppDatabase.getInstance(context).taskDao()
        taskTypeDao = AppDatabase.getInstance(context).taskTypeDao()
        dateTaskDao = AppDatabase.getInstance(context).dateTaskDao()
        weightDao = AppDatabase.getInstance(context).weightDao()
    }
}
