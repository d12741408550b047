package com.dorrovo.quachatho.ui.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.base.BaseActivity
import app.binding.ActivityMainBinding
import com.blankj.utilcode.util.FragmentUtils
import com.dorrovo.quachatho.R

/**
 * The launcher: the main menu. Each menu button opens its screen over the menu in R.id.container.
 */
class MainActivity : BaseActivity(), View.OnClickListener {
    private lateinit var mBinding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        init()
    }

    private fun init() {
        with(mBinding.contentMain) {
            btnMotherRabbit.setOnClickListener(this@MainActivity)
            btnMating.setOnClickListener(this@MainActivity)
            btnPregnancy.setOnClickListener(this@MainActivity)
            btnGivingBirth.setOnClickListener(this@MainActivity)
            btnTaskToday.setOnClickListener(this@MainActivity)
            btnDiseasePrevent.setOnClickListener(this@MainActivity)
            btnStatistic.setOnClickListener(this@MainActivity)
            btnHistory.setOnClickListener(this@MainActivity)
            btnSettings.setOnClickListener(this@MainActivity)
            ivSetting.setOnClickListener(this@MainActivity)
        }
    }

    // TODO(base): gate with Utils2.isClickAllowed() like DetailRabbitActivity once Utils2 compiles.
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_mother_rabbit -> openRabbitList()
            R.id.btn_mating -> openMating()
            R.id.btnPregnancy -> openPregnancy()
            R.id.btnGivingBirth -> openGivingBirth()
            R.id.btn_task_today -> openTaskToday()
            R.id.btn_disease_prevent -> openDiseasePrevent()
            R.id.btnStatistic -> openStatistic()
            R.id.btn_history -> openHistory()
            R.id.btn_settings, R.id.ivSetting -> openSettings()
        }
    }

    /**
     * Opens a screen over the main menu, the way DetailRabbitActivity opens its fragments.
     */
    private fun openScreen(fragment: Fragment) {
        FragmentUtils.add(
            supportFragmentManager, fragment,
            R.id.container, true, R.anim.fade_in, R.anim.fade_out
        )
    }

    // One method per menu button. Each screen's part joins its button here, e.g.
    // openScreen(RabbitListFragment.newInstance(type)).

    private fun openRabbitList() {
    }

    private fun openMating() {
    }

    private fun openPregnancy() {
    }

    private fun openGivingBirth() {
    }

    private fun openTaskToday() {
    }

    private fun openDiseasePrevent() {
    }

    private fun openStatistic() {
    }

    private fun openHistory() {
    }

    private fun openSettings() {
    }
}
