/*
 * Shows a settings screen whose rows all report to one click handler. Most rows first require a
 * signed-in Firebase user, and several also require either the subscription flag or
 * Utils2.isWithinFirstMonth. Allowed actions open another fragment in the activity's container,
 * flip a stored preference, or start a dialog whose callbacks lead to the next step. For example,
 * sign-out goes from an info dialog to a yes/no confirm to performSignOut. onCreate must run
 * before setupViews and onResume, because it reads the subscription flag from the newInstance
 * arguments and obtains the FirebaseAuth handle that both later methods use.
 */
package settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.base.BaseFragment
import app.binding.RabbitSettingBinding
import app.helpers.DialogUtils
import app.helpers.FirebaseRefs
import app.helpers.TestUtils
import app.helpers.Utils2
import app.photoupload.UploadPhotoFragment
import app.rabbit.type.RabbitTypeFragment
import app.ui.language.Navigator
import com.blankj.utilcode.util.FragmentUtils
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.base.BaseApplication
import com.dorrovo.quachatho.data.ApplicationModules
import com.dorrovo.quachatho.data.models.Event
import com.dorrovo.quachatho.ui.main.MainActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import appinfo.AppInfo
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import about.AboutDialog
import ui.task_type.TaskTypeFragment

/**
 * Registers itself as the listener for every row, so onClick picks the action by comparing the
 * clicked view's id with the binding's ids.
 */
class RabbitSettingFragment : BaseFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView; any use before that throws because the property is lateinit.
     */
    private lateinit var binding: RabbitSettingBinding
    private lateinit var auth: FirebaseAuth

    /**
     * Null until setupViews runs, and the language row dereferences it with !!.
     */
    private var navigator: Navigator? = null

    /**
     * Stays false unless the arguments carry the key; when true, the first-month check is skipped
     * for gated rows.
     */
    private var isSubscribe: Boolean = false

    /**
     * Callback handed to Navigator; onReady re-runs initResources on the application singleton,
     * and the !! throws if that instance is null.
     */
    private class SyncCallback : Navigator.NavigationCallback {
        override fun onReady() {
            BaseApplication.getInstance()!!.initResources()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment created without newInstance has no arguments, so isSubscribe keeps its
        // default of false.
        if (arguments != null) {
            if (arguments!!.containsKey(ARG_IS_SUBSCRIBE)) {
                isSubscribe = arguments!!.getBoolean(ARG_IS_SUBSCRIBE)
            }
        }
        auth = Firebase.auth
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates without attaching to container; the framework attaches the returned root.
        binding = RabbitSettingBinding.inflate(layoutInflater)
        return binding.root
    }
    override fun onResume() {
        super.onResume()
        // Checked again on every resume, so the account row hides after a sign-out and reappears
        // once a user exists.
        binding.rlAccountGmail.visibility = if (auth.currentUser == null) View.GONE else View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        navigator = Navigator(requireContext(), SyncCallback())
        // Clears the email text when nobody is signed in.
        binding.tvGmail.text = if (auth.currentUser == null) null else auth.currentUser?.email

        binding.rlRabbitType.setOnClickListener(this)
        binding.rlTaskType.setOnClickListener(this)
        binding.rlSyncData.setOnClickListener(this)
        binding.rlFeedback.setOnClickListener(this)

        binding.rlGuide.setOnClickListener(this)
        binding.rlLanguage.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)

        binding.rlAboutSubscription.setOnClickListener(this)
        binding.rlTestUnit.setOnClickListener(this)
        binding.rlDisplayPhoto.setOnClickListener(this)
        binding.rlUploadPhoto.setOnClickListener(this)

        binding.tvSignOut.setOnClickListener(this)

        //Set text version
        binding.tvVersion.text = getString(R.string.txt_version) + " " + AppInfo.getVersion(requireContext())
        // Reads the stored display flag once to pick the starting switch icon; the rlDisplayPhoto
        // branch keeps the icon and the preference in step afterwards.
        val isDisplayPhoto = ApplicationModules.instant!!.preferencesHelper.isShowImageInRabbitList()
        binding.ivSwitchDisplayPhoto.setImageResource(if (isDisplayPhoto) R.drawable.ic_btn_on else R.drawable.ic_btn_off)

    }

    override fun onClick(view: View) {
        // When Utils2.isClickAllowed returns false, the whole click is dropped before any branch
        // runs.
        if (!Utils2.isClickAllowed()) return
        when(view.id) {
            binding.rlRabbitType.id -> {
                // Gate order: signed in, then subscribed or within the first month. For example, a
                // signed-in user who is not subscribed and is past the first month gets the
                // "cannot perform" toast and nothing opens.
                if (FirebaseAuth.getInstance().currentUser != null) {
                    if (!isSubscribe) {
                        if (!Utils2.isWithinFirstMonth()) {
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.txt_can_not_perform_this_action),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            return
                        }
                    }
                    // The container id comes from the utility library's R class, not the app's
                    // own.
                    FragmentUtils.add(requireActivity().supportFragmentManager,
                        RabbitTypeFragment.newInstance(),
                        com.blankj.utilcode.R.id.container,
                        true,
                        R.anim.fade_in,
                        R.anim.fade_out)
                } else {
                    Toast.makeText(requireContext(), getString(R.string.txt_not_signin), Toast.LENGTH_SHORT).show()
                }
            }

            // Same gate as the rabbit-type row, written with early returns instead of nesting.
            binding.rlTaskType.id -> {
                if (FirebaseAuth.getInstance().currentUser == null) {
                    Toast.makeText(requireContext(), getString(R.string.txt_not_signin), Toast.LENGTH_SHORT).show()
                    return
                }
                if (!isSubscribe && !Utils2.isWithinFirstMonth()) {
                    Toast.makeText(requireContext(), getString(R.string.txt_can_not_perform_this_action),
                        Toast.LENGTH_SHORT)
                        .show()
                    return
                }
                FragmentUtils.add(requireActivity().supportFragmentManager,
                    TaskTypeFragment.newInstance(),
                    com.blankj.utilcode.R.id.container,
                    true,
                    R.anim.fade_in,
                    R.anim.fade_out)
            }

            binding.rlSyncData.id -> {
                if (FirebaseAuth.getInstance().currentUser == null) {
                    Toast.makeText(requireContext(), getString(R.string.txt_not_signin), Toast.LENGTH_SHORT).show()
                }else {
                    // Only shows an explanation; the dialog's OK button just dismisses it.
                    DialogUtils.showOkDialog(requireContext(), getString(R.string.txt_description_sync_data), ::dismissSyncDialog)
                }
            }
            binding.rlLanguage.id -> {
                if (FirebaseAuth.getInstance().currentUser == null) {
                    Toast.makeText(requireContext(), getString(R.string.txt_not_signin), Toast.LENGTH_SHORT).show()
                }else {
                    // Relies on setupViews having created navigator; the callback's onReady then
                    // re-initialises resources.
                    navigator!!.navigateTo(MainActivity::class.java)
                }
            }
            binding.rlGuide.id -> {
                // Needs no sign-in; the analytics event is logged before the guide opens.
                FirebaseRefs.logEvent(requireContext(), "EVENT_OPEN_GUIDE")
                AppInfo.openGuide(requireContext())
            }

            binding.rlAboutSubscription.id -> {
                val goSubscribe = Intent(Intent.ACTION_VIEW, Uri.parse("https://support.google.com/googleplay/answer/2476088"))
                // Through context?, nothing starts if the fragment is detached.
                context?.startActivity(goSubscribe)
            }

            binding.rlFeedback.id -> {
                AboutDialog(requireContext()).show()
            }

            binding.ivBack.id -> {
                // Delegates to the activity's back handling, which pops this fragment when it was
                // added to the back stack.
                activity?.onBackPressed()
            }

            binding.rlTestUnit.id -> {
                // Has no sign-in gate: shows a loading dialog, builds test data on the IO
                // dispatcher, then dismisses the dialog back on Main.
                showLoadingDialog(getString(R.string.txt_please_wait))

                GlobalScope.launch(Dispatchers.IO) {

                    TestUtils.initTestData(requireContext())

                    withContext(Dispatchers.Main) {
                        dismissLoadingDialog()
                    }
                }
            }

            binding.tvSignOut.id -> {
                // Does nothing when no user is signed in; otherwise its OK button leads to
                // showSignOutConfirm.
                if (auth.currentUser != null) {
                    val message = getString(R.string.txt_signed_in_with) + ": " +auth.currentUser?.email + "\n" + getString(R.string.txt_warning_sign_out)
                    DialogUtils.showOkDialog(requireContext(), message, ::showSignOutConfirm)
                }
            }

            binding.rlDisplayPhoto.id -> {
                if (FirebaseAuth.getInstance().currentUser == null) {
                    Toast.makeText(requireContext(), getString(R.string.txt_not_signin), Toast.LENGTH_SHORT).show()
                    return
                }
                if (!isSubscribe && !Utils2.isWithinFirstMonth()) {
                    Toast.makeText(requireContext(), getString(R.string.txt_can_not_perform_this_action),
                        Toast.LENGTH_SHORT)
                        .show()
                    return
                }

                // Negates the stored value, saves it, then redraws the icon. For example, stored
                // true becomes false and ic_btn_off is shown.
                val isDisplayPhoto = !ApplicationModules.instant!!.preferencesHelper.isShowImageInRabbitList()

                ApplicationModules.instant!!.preferencesHelper.setIsShowImageInRabbitList(isDisplayPhoto)

                binding.ivSwitchDisplayPhoto.setImageResource(if (isDisplayPhoto) R.drawable.ic_btn_on else R.drawable.ic_btn_off)
            }

            // Same sign-in and subscription gate as the other content rows.
            binding.rlUploadPhoto.id -> {
                if (FirebaseAuth.getInstance().currentUser == null) {
                    Toast.makeText(requireContext(), getString(R.string.txt_not_signin), Toast.LENGTH_SHORT).show()
                    return
                }
                if (!isSubscribe && !Utils2.isWithinFirstMonth()) {
                    Toast.makeText(requireContext(), getString(R.string.txt_can_not_perform_this_action),
                        Toast.LENGTH_SHORT)
                        .show()
                    return
                }

                FragmentUtils.add(requireActivity().supportFragmentManager,
                    UploadPhotoFragment.newInstance(),
                    com.blankj.utilcode.R.id.container,
                    true,
                    R.anim.fade_in,
                    R.anim.fade_out)
            }


            else -> {}
        }
    }

    /**
     * Negative button of the sign-out confirm; closes the dialog and leaves the account signed in.
     */
    private fun dismissSignOutDialog(dialog: MaterialDialog, action: DialogAction) {
        dialog.dismiss()
    }

    /**
     * OK handler of the sync explanation dialog; closes it without doing anything else.
     */
    private fun dismissSyncDialog(dialog: MaterialDialog, action: DialogAction) {
        dialog.dismiss()
    }

    /**
     * Second sign-out stage, run from the info dialog's OK button. It offers yes/no, with
     * performSignOut on yes and dismissSignOutDialog on no.
     */
    private fun showSignOutConfirm(dialog: MaterialDialog, action: DialogAction) {
        val message = getString(R.string.txt_msg_sign_out)
        DialogUtils.showYesNoDialog(requireContext(),
            getString(R.string.txt_signout),
            message,
            ::performSignOut,
            ::dismissSignOutDialog)
    }

    /**
     * The order matters. The sync flag is reset and the user signed out before the local data is
     * cleared in the background.
     */
    private fun performSignOut(dialog: MaterialDialog, action: DialogAction) {
        // Opens the loading dialog that the coroutine later closes on Main once clearing finishes.
        showLoading(getString(R.string.msg_please_wait))

        ApplicationModules.instant!!.preferencesHelper.setIsSyncedDataWhenSignin(false)
        Firebase.auth.signOut()

        // Adding the application's exceptionHandler to the context sends uncaught exceptions from
        // clearAllData to that handler.
        GlobalScope.launch(Dispatchers.IO + BaseApplication.getInstance()!!.exceptionHandler) {

                Utils2.clearAllData(requireContext())

                withContext(Dispatchers.Main) {
                    // Runs only after clearAllData returns, so SIGN_OUT listeners and the back
                    // navigation see the already-cleared state.
                    dismissLoadingDialog()
                    //Post sign out
                    EventBus.getDefault().post(Event.SIGN_OUT)
                    activity?.onBackPressed()
                }
        }
        // Closes the confirm dialog at once, while clearing continues in the background.
        dialog.dismiss()

    }

    companion object Factory {
        /**
         * The argument key shared by newInstance, which writes it, and onCreate, which reads it.
         */
        private const val ARG_IS_SUBSCRIBE = "ARG_IS_SUBSCRIBE"

        /**
         * Puts the subscription flag into the arguments so it is restored when the framework
         * re-creates the fragment.
         */
        fun newInstance(isSubscribe: Boolean): RabbitSettingFragment {
            val fragment = RabbitSettingFragment()

            val bundle = Bundle()
            bundle.putBoolean(ARG_IS_SUBSCRIBE, isSubscribe)
            fragment.arguments = bundle
            return fragment
        }
    }

}
