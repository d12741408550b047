/*
 * Shows the main menu, routes each of its buttons through one click handler, and on creation
 * refreshes the premium and sign-in state and starts a first sync. A click passes a tap throttle,
 * is refused for record screens while no Firebase user is signed in, and then adds a screen over
 * the menu, starts the history activity, or shows the sign-in or subscription UI. A successful
 * email sign-in refreshes the banner and runs the sync, which uploads and then downloads on an IO
 * coroutine unless PreferencesHelper says it already ran. EventBus is registered only between
 * onStart and onStop, so a SIGN_OUT event refreshes the banner while the menu is visible.
 * BillingManager callbacks enable the subscription buttons and refresh the premium state.
 */
package com.dorrovo.quachatho.ui.main

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.binding.ActivityMainBinding
import app.helpers.Utils2
import app.sync.SyncDataManager
import billing.BillingListener
import billing.BillingManager
import billing.UserPreferences
import com.afollestad.materialdialogs.MaterialDialog
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import app.taskfilter.TaskFragment
import com.blankj.utilcode.util.FragmentUtils
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.base.BaseApplication
import com.dorrovo.quachatho.data.ApplicationModules
import com.dorrovo.quachatho.data.models.Event
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import settings.RabbitSettingFragment
import com.dorrovo.quachatho.ui.history.HistoryActivity
import statistic.StatisticFragment

/**
 * The launcher: the main menu. Each menu button opens its screen over the menu in R.id.container.
 */
class MainActivity : BaseActivity(), View.OnClickListener {
    private lateinit var mBinding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // init needs the binding set just above, because every step in it reads mBinding.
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
            btnSignin.setOnClickListener(this@MainActivity)
            ivWarning.setOnClickListener(this@MainActivity)
            btnSubscription1Month.setOnClickListener(this@MainActivity)
            btnSubscription3Months.setOnClickListener(this@MainActivity)
        }
        // billingManager is lateinit, so it must be set before the listener is added or subscribe
        // runs. billingListener is a property initialised when the object is built, so it already
        // exists here even though it is declared further down.
        billingManager = BillingManager.getOrCreate(this)
        billingManager.addListener(billingListener)
        // The stored premium state is shown at once, without waiting for a purchase callback.
        updatePremiumState()
        updateSignInState()
        // Runs on every creation; the guard inside makes it return at once when nobody is signed
        // in or the sync has already run.
        syncDataIfNeeded()
    }

    // The buttons that open record screens. Their saves go under the signed-in user's id (FirebaseRefs),
    // so while nobody is signed in they only ask for the sign-in.
    private val recordButtons = setOf(
        R.id.btn_mother_rabbit, R.id.btn_mating, R.id.btnPregnancy, R.id.btnGivingBirth,
        R.id.btn_task_today, R.id.btn_disease_prevent
    )

    override fun onClick(view: View) {
        // Checked first so a fast double tap cannot add the same screen twice.
        if (!Utils2.isClickAllowed()) return
        // Statistic, history, settings, sign-in and subscription clicks pass without a signed-in
        // user; only the ids in recordButtons stop here.
        if (view.id in recordButtons && Firebase.auth.currentUser == null) {
            Toast.makeText(this, getString(R.string.txt_not_signin), Toast.LENGTH_SHORT).show()
            return
        }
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
            R.id.btnSignin -> showSignInDialog()
            R.id.iv_warning -> toggleSubscriptionOffers()
            R.id.btnSubcription1Month -> subscribe("1month")
            R.id.btnSubcription3Months -> subscribe("3months")
        }
    }

    /**
     * Opens a screen over the main menu, the way DetailRabbitActivity opens its fragments.
     */
    private fun openScreen(fragment: Fragment) {
        // The screen is added rather than replaced, so the menu stays beneath it; the true
        // argument puts the add on the back stack so Back returns to the menu.
        FragmentUtils.add(
            supportFragmentManager, fragment,
            R.id.container, true, R.anim.fade_in, R.anim.fade_out
        )
    }

    // One method per menu button.

    private fun openRabbitList() {
        openScreen(app.rabbit.viewmodel.RabbitListFragment.newInstance(1))
    }

    private fun openMating() {
        // The mating, pregnancy and giving-birth buttons open the same fragment and pass 0, 1 and
        // 2 respectively.
        openScreen(app.mating.MatingFragment.newInstance(0))
    }

    private fun openPregnancy() {
        openScreen(app.mating.MatingFragment.newInstance(1))
    }

    private fun openGivingBirth() {
        openScreen(app.mating.MatingFragment.newInstance(2))
    }

    private fun openTaskToday() {
        openScreen(TaskFragment.newInstanceByDate(Utils2.getToday()))
    }

    private fun openDiseasePrevent() {
        openScreen(app.ui.diseaseprevent.DiseasePreventFragment.newInstance())
    }

    private fun openStatistic() {
        openScreen(StatisticFragment.newInstance())
    }

    private fun openHistory() {
        startActivity(Intent(this, HistoryActivity::class.java))
    }

    private fun openSettings() {
        // The settings screen gets the premium flag as it is at the moment of the tap.
        openScreen(RabbitSettingFragment.newInstance(UserPreferences.getInstance(this).isPremium()))
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * MAIN delivery lets updateSignInState change views even when the event is posted from a
     * background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Event) {
        if (event == Event.SIGN_OUT) updateSignInState()
    }

    // Sign-in (email, through Firebase Auth) and the sync that follows it.

    private fun updateSignInState() {
        // The not-signed-in banner is shown exactly while Firebase has no current user.
        mBinding.contentMain.llNotSignIn.visibility =
            if (Firebase.auth.currentUser == null) View.VISIBLE else View.GONE
    }

    private fun showSignInDialog() {
        // Inflated with no parent because the dialog takes the view as its custom content.
        val view = layoutInflater.inflate(R.layout.dialog_sign_in, null)
        MaterialDialog.Builder(this)
            .title(R.string.txt_sign_in)
            .customView(view, true)
            .positiveText(R.string.txt_sign_in)
            .negativeText(R.string.action_cancel)
            .onPositive { _, _ ->
                val email = view.findViewById<EditText>(R.id.edtEmail)!!.text.toString().trim()
                // The email is trimmed but the password is not, so spaces in a password are kept.
                val password = view.findViewById<EditText>(R.id.edtPassword)!!.text.toString()
                // With either field empty nothing is sent and no message is shown.
                if (email.isNotEmpty() && password.isNotEmpty()) {
                    // Passing the activity ties both listeners to it, so they are dropped when the
                    // activity stops instead of calling back into a stopped screen.
                    Firebase.auth.signInWithEmailAndPassword(email, password)
                        .addOnSuccessListener(this) { onSignedIn() }
                        .addOnFailureListener(this) { showToast(getString(R.string.msg_has_error)) }
                }
            }
            .show()
    }

    private fun onSignedIn() {
        updateSignInState()
        syncDataIfNeeded()
    }

    /**
     * Once per sign-in (SyncDataManager sets isSyncedDataWhenSignin when done; sign-out clears it):
     * the local rows go up to the account, then every node of the account comes down into Room.
     */
    private fun syncDataIfNeeded() {
        // Skipped when nobody is signed in, because the data belongs to an account, and skipped
        // once the flag says this sign-in has already been synced.
        if (Firebase.auth.currentUser == null ||
            ApplicationModules.instant.preferencesHelper.isSyncedDataWhenSignin()) return
        showNonCancelableMessage(getString(R.string.txt_syncing_data))
        val syncDataManager = SyncDataManager(this, lifecycleScope)
        // Upload is called before download on the same coroutine, so local rows are sent before
        // account data is written into Room; lifecycleScope cancels the work if the activity is
        // destroyed.
        lifecycleScope.launch(Dispatchers.IO + BaseApplication.getInstance()!!.exceptionHandler) {
            syncDataManager.uploadData()
            syncDataManager.downloadData()
        }
    }

    // Subscriptions, through BillingManager; the premium state is what it stores in UserPreferences.

    private lateinit var billingManager: BillingManager

    private val billingListener = object : BillingListener {
        override fun onConnected() {
        }

        override fun onPurchasesUpdated(purchases: List<Purchase>) {
            updatePremiumState()
        }

        override fun onProductDetailsUpdated(productDetails: List<ProductDetails>) {
            // A subscription button is enabled only when details for its product id ("1month" or
            // "3months") have loaded, the same ids subscribe looks up.
            mBinding.contentMain.btnSubscription1Month.isEnabled = billingManager.getProductDetails("1month") != null
            mBinding.contentMain.btnSubscription3Months.isEnabled = billingManager.getProductDetails("3months") != null
        }
    }

    private fun updatePremiumState() {
        val isPremium = UserPreferences.getInstance(this).isPremium()
        mBinding.contentMain.ivWarning.visibility = if (isPremium) View.GONE else View.VISIBLE
        // Offers are only hidden for premium users; for others their visibility stays under the
        // warning icon's toggle.
        if (isPremium) mBinding.contentMain.layoutSubscription.visibility = View.GONE
    }

    private fun toggleSubscriptionOffers() {
        val offers = mBinding.contentMain.layoutSubscription
        // Each tap on the warning icon flips the offers between shown and hidden.
        offers.visibility = if (offers.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    private fun subscribe(productId: String) {
        val productDetails = billingManager.getProductDetails(productId)
        // Details are null until the billing client has loaded that product, so an early tap shows
        // an error instead of starting a purchase.
        if (productDetails == null) {
            showToast(getString(R.string.msg_has_error))
            return
        }
        // The outcome comes back through billingListener.onPurchasesUpdated, which refreshes the
        // premium state.
        billingManager.launchPurchaseFlow(productDetails, this)
    }
}
