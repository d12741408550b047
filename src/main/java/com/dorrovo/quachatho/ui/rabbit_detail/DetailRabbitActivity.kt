/*
 * Shows one rabbit's details and actions. The rabbit id arrives as an int intent extra; loadData
 * then fetches the Rabbit from the local database on an IO coroutine and, back on the main thread,
 * sets the title and which breeding buttons are shown. Each action button opens a fragment for the
 * loaded rabbit, so those clicks rely on loadData having finished. An EventBus subscription,
 * registered in onCreate and removed in onDestroy, reloads the rabbit when RELOAD_RABBIT_DATA is
 * posted. Deleting asks for confirmation, then removes the rabbit, its linked rows and their
 * Firebase copies, unlinks or deletes its matings, and closes the screen.
 */
package com.dorrovo.quachatho.ui.rabbit_detail

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.FileUtils
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.base.BaseApplication
import com.dorrovo.quachatho.data.local.db.AppDatabase
import com.dorrovo.quachatho.data.models.Event
import com.dorrovo.quachatho.data.models.Rabbit
import app.base.BaseActivity
import app.binding.ActivityRabbitDetailBinding
import app.helpers.DialogUtils
import app.helpers.FirebaseRefs
import app.helpers.Utils2
import app.mating.MatingFragment
import app.rabbit.add.AddRabbitFragment
import app.taskfilter.TaskFragment
import app.ui.diseaseprevent.DiseasePreventFragment
import app.weight.WeightFragment
import logging.Logger
import com.blankj.utilcode.util.FragmentUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

class DetailRabbitActivity : BaseActivity(), View.OnClickListener {
    /**
     * Id from the ARG_RABBIT_ID extra; it stays 0 when the extra is absent, and getRabbitById is
     * still queried with that value.
     */
    private var rabbitId = 0
    /**
     * Written by loadData on an IO thread and read on the main thread; null until the first load
     * finishes or when no row matches the id.
     */
    private var rabbit: Rabbit? = null
    private lateinit var mBinding: ActivityRabbitDetailBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityRabbitDetailBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        if (intent != null) {
            rabbitId = intent.getIntExtra(ARG_RABBIT_ID, 0)
        }
        // Registering here means a RELOAD_RABBIT_DATA event posted while this activity exists
        // triggers loadData; the unregister in onDestroy stops EventBus from holding a destroyed
        // activity.
        EventBus.getDefault().register(this)
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread; any Event other than RELOAD_RABBIT_DATA is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onEvent(event: Event) {
        if (event == Event.RELOAD_RABBIT_DATA) {
            loadData()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplies button visibility when the screen returns to the front; it does nothing until
        // rabbit has been loaded.
        updateVisibility()
    }

    /**
     * Chooses breeding buttons by rabbitType: type 2 shows mating only, type 1 shows mating and
     * giving birth, types 3 to 7 show neither, and any other value leaves those two buttons as
     * they were. The pregnancy-check button is hidden for every type.
     */
    private fun updateVisibility() {
        val rabbit = this.rabbit ?: return
        mBinding.btnPregnancyCheck.visibility = View.GONE
        when (rabbit.rabbitType) {
            // male rabbit
            2 -> {
                mBinding.btnGivingBirth.visibility = View.GONE
                mBinding.btnMating.visibility = View.VISIBLE
            }

            // female rabbit
            1 -> {
                mBinding.btnGivingBirth.visibility = View.VISIBLE
                mBinding.btnMating.visibility = View.VISIBLE
            }

            // rabbits that are not used for breeding
            3, 4, 5, 6, 7 -> {
                mBinding.btnPregnancyCheck.visibility = View.GONE
                mBinding.btnGivingBirth.visibility = View.GONE
                mBinding.btnMating.visibility = View.GONE
            }
        }
    }
    private fun init() {
        FirebaseRefs.logEvent(this, "EVENT_OPEN_DETAIL_RABBIT")
        // Every button shares this activity's onClick, which dispatches on the view id.
        mBinding.ivBack.setOnClickListener(this)
        mBinding.btnInfo.setOnClickListener(this)
        mBinding.btnMating.setOnClickListener(this)
        mBinding.btnPregnancyCheck.setOnClickListener(this)
        mBinding.btnGivingBirth.setOnClickListener(this)
        mBinding.btnTask.setOnClickListener(this)
        mBinding.btnDiseasePrevent.setOnClickListener(this)
        mBinding.btnWeight.setOnClickListener(this)
        mBinding.btnDeleteRabbit.setOnClickListener(this)
        loadData()
    }

    override fun onClick(view: View) {
        // A tap is handled only when Utils2.isClickAllowed returns true; otherwise it is dropped.
        if (Utils2.isClickAllowed()) {
            when (view.id) {
                R.id.iv_back -> onBackPressed()

                // Each fragment below is added into R.id.container with fade animations and
                // receives the loaded Rabbit; the !! throws if loadData has not yet set it.
                R.id.btn_info -> supportFragmentManager?.let {
                    FragmentUtils.add(
                        it, AddRabbitFragment.newInstanceForRabbit(rabbit!!),
                        R.id.container, true, R.anim.fade_in, R.anim.fade_out
                    )
                }

                R.id.btn_task -> supportFragmentManager?.let {
                    FragmentUtils.add(
                        it, TaskFragment.newInstanceByRabbit(rabbit!!),
                        R.id.container, true, R.anim.fade_in, R.anim.fade_out
                    )
                }

                // Mating and giving birth open the same MatingFragment and differ only in the
                // second argument, 0 here and 2 below.
                R.id.btn_mating -> if (supportFragmentManager != null) {
                    FragmentUtils.add(
                        supportFragmentManager,
                        MatingFragment.newInstance(rabbit!!, 0),
                        R.id.container, true, R.anim.fade_in, R.anim.fade_out
                    )
                }

                R.id.btn_giving_birth -> supportFragmentManager?.let {
                    FragmentUtils.add(
                        it, MatingFragment.newInstance(rabbit!!, 2),
                        R.id.container, true, R.anim.fade_in, R.anim.fade_out
                    )
                }

                R.id.btn_disease_prevent -> supportFragmentManager?.let {
                    FragmentUtils.add(
                        it, DiseasePreventFragment.newInstanceWithRabbit(
                            rabbit!!
                        ),
                        R.id.container, true, R.anim.fade_in, R.anim.fade_out
                    )
                }

                // WeightFragment is given the nullable rabbit as is, without !!.
                R.id.btn_weight -> supportFragmentManager?.let {
                    FragmentUtils.add(
                        it, WeightFragment.newInstance(rabbit),
                        R.id.container, true, R.anim.fade_in, R.anim.fade_out
                    )
                }

                mBinding.btnDeleteRabbit.id -> deleteRabbit()
            }
        }
    }

    private fun deleteRabbit() {
        if (rabbit == null) return
        // The dialog title ends with the rabbit's code; only the first callback deletes, while the
        // second just dismisses the dialog.
        DialogUtils.showYesNoDialog(
            this,
            getString(R.string.txt_delete_data_rabbit) + " " + rabbit!!.rabbitCode,
            getString(R.string.txt_msg_delete_rabbit),
            { dialog, which ->
                GlobalScope.launch(Dispatchers.IO + BaseApplication.instance!!.exceptionHandler) {
                    // Checked again inside the coroutine because rabbit is a mutable field read
                    // from another thread.
                    if (rabbit == null) return@launch
                    withContext(Dispatchers.Main) {
                        showMessage(context.getString(R.string.txt_deleting_data))
                    }
                    val rabbitDao = AppDatabase.getInstance(this@DetailRabbitActivity).rabbitDao()
                    rabbitDao.delete(rabbit!!)
                    // The rabbit's Firebase node is keyed by its id converted to a string.
                    FirebaseRefs.getRabbitRef()
                        .child(rabbit!!.id.toString())
                        .removeValue()
                    // Child rows are read from the local database before they are deleted further
                    // down, so their ids can locate each Firebase node; task ids are used as keys
                    // directly, the other ids are converted to strings.
                    for (prevent in AppDatabase.getInstance(this@DetailRabbitActivity).diseasePreventDao()
                        .getAllData(rabbitId)) {
                        FirebaseRefs.getDiseasePreventRef()
                            .child(prevent.id.toString())
                            .removeValue()
                    }
                    for (task in AppDatabase.getInstance(this@DetailRabbitActivity).taskDao()
                        .getAllTaskByRabbit(rabbitId)) {
                        FirebaseRefs.getTaskRef()
                            .child(task.id)
                            .removeValue()
                    }
                    for (weight in AppDatabase.getInstance(this@DetailRabbitActivity).weightDao()
                        .getAllDataByRabbit(rabbitId)) {
                        FirebaseRefs.getWeightRef()
                            .child(weight.id.toString())
                            .removeValue()
                    }
                    // The local photo file is deleted only when a path is stored, and the result
                    // of FileUtils.delete is logged.
                    if (!rabbit!!.pathLocalImage.isNullOrEmpty()) {
                        Logger.log("AlexDeltePhoto: " + FileUtils.delete(File(rabbit!!.pathLocalImage!!)))
                    }
                    // The remote image delete is started without waiting, and both its success and
                    // failure listeners are empty.
                    FirebaseRefs.getRabbitImageRef(rabbit!!).delete()
                        .addOnSuccessListener { }
                        .addOnFailureListener { }
                    // Local child rows for this rabbitId are removed only after the loops above
                    // have read their ids.
                    AppDatabase.getInstance(this@DetailRabbitActivity).diseasePreventDao().deleteRabbit(rabbitId)
                    AppDatabase.getInstance(this@DetailRabbitActivity).taskDao().deleteRabbit(rabbitId)
                    AppDatabase.getInstance(this@DetailRabbitActivity).weightDao().deleteRabbit(rabbitId)
                    AppDatabase.getInstance(this@DetailRabbitActivity).diseasePreventDao().deleteRabbit(rabbitId)
                    AppDatabase.getInstance(this@DetailRabbitActivity).taskDao().deleteRabbit(rabbitId)
                    AppDatabase.getInstance(this@DetailRabbitActivity).weightDao().deleteRabbit(rabbitId)
                    // Matings are handled after the rabbit row has been deleted, so getRabbitById
                    // can only return the partner rabbit, or null if it is also gone.
                    val matingDao = AppDatabase.getInstance(context).matingDao()
                    // For a type 1 rabbit, a mating whose male no longer exists is deleted locally
                    // and in Firebase. Otherwise femaleRabbitId is set to -1 and the mating is
                    // passed back to insert: a mating with male 7 still present keeps male 7 and
                    // gets female -1.
                    if (rabbit != null && rabbit!!.rabbitType == 1) {
                        val listFemaleMating = matingDao.getFemaleRabbitMating(rabbitId)
                        for (mating in listFemaleMating) {
                            val male = rabbitDao.getRabbitById(mating.maleRabbitId)
                            if (male == null) {
                                matingDao.delete(mating)
                                FirebaseRefs.getMatingRef().child(mating.id.toString()).removeValue()
                            } else {
                                mating.femaleRabbitId = -1
                                matingDao.insert(mating)
                            }
                        }
                    }
                    // The same handling for a type 2 rabbit, checking the female partner and
                    // setting maleRabbitId to -1.
                    if (rabbit != null && rabbit!!.rabbitType == 2) {
                        val listMaleMating = matingDao.getMaleRabbitMating(rabbitId)
                        for (mating in listMaleMating) {
                            val female = rabbitDao.getRabbitById(mating.femaleRabbitId)
                            if (female == null) {
                                matingDao.delete(mating)
                                FirebaseRefs.getMatingRef().child(mating.id.toString()).removeValue()
                            } else {
                                mating.maleRabbitId = -1
                                matingDao.insert(mating)
                            }
                        }
                    }
                    // Back on the main thread, the loading dialog is dismissed, a success toast is
                    // shown and onBackPressed closes the screen.
                    withContext(Dispatchers.Main) {
                        dismissLoadingDialog()
                        Toast.makeText(
                            this@DetailRabbitActivity,
                            getString(R.string.txt_msg_delete_data_success),
                            Toast.LENGTH_SHORT
                        ).show()
                        onBackPressed()
                    }
                }
            }
        ) { dialog, _ -> dialog.dismiss() }
    }

    private fun loadData() {
        // lifecycleScope cancels this load if the activity is destroyed; uncaught errors go to the
        // application's exceptionHandler.
        lifecycleScope.launch(Dispatchers.IO + BaseApplication.instance!!.exceptionHandler) {
            rabbit = AppDatabase.getInstance(this@DetailRabbitActivity).rabbitDao().getRabbitById(rabbitId)
            // Copies the field into a local variable so the rest of the block works on one
            // non-null value; if no row matched, nothing on screen changes.
            val rabbit = this@DetailRabbitActivity.rabbit ?: return@launch
            // The title is the type name returned by Utils2 followed by a space and the rabbit's
            // code.
            val titleText = Utils2.getRabbitTypeName(this@DetailRabbitActivity, rabbit.rabbitType) + " " + rabbit.rabbitCode
            withContext(Dispatchers.Main) {
                mBinding.tvTitle.text = titleText
                updateVisibility()
            }
        }
    }

    companion object {
        /**
         * Key under which callers pass the rabbit id as an Int extra.
         */
        const val ARG_RABBIT_ID = "ARG_RABBIT_ID"
    }
}
