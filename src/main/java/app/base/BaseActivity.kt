/*
 * Provides a shared base for activities: it wraps the base context through LanguageHelper, clears
 * focus and hides the keyboard when a tap lands outside the focused EditText, and keeps one
 * loading dialog, one alert dialog and one toast per activity. It also registers a network
 * callback in onCreate that writes ToggleState.INSTANCE.enabled and unregisters it in onDestroy.
 * The show methods dismiss any current loading dialog before building a new one, so at most one is
 * referenced at a time.
 */
package app.base

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import app.helpers.ToggleState
import app.ui.language.LanguageHelper
import com.dorrovo.quachatho.R
import alerts.AlertDialogFactory
import androidx.lifecycle.Lifecycle
import dialogs.MessageDialog
import logging.Logger

/**
 * Super class Activity
 *
 */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * Replaced by each show method after the old one is dismissed, and set to null in onDestroy.
     */
    private var loadingDialog: MessageDialog? = null
    private var alertDialog: MessageDialog? = null
    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
    /**
     * Kept so showToast can cancel the previous toast before showing the next.
     */
    private var toast: Toast? = null
    // Handle network change
    private lateinit var mConnectivityManager: ConnectivityManager
    /**
     * The same instance must reach unregisterNetworkCallback in onDestroy, so it is created once
     * per activity.
     */
    private val networkCallback = NetworkStateCallback()

    /**
     * {@inheritDoc}
     * Clear focus and hide the keyboard when touching outside the focused EditText
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        try {
            // Only ACTION_DOWN is checked, so a gesture is tested once at its start and not on
            // every move.
            if (ev.action == MotionEvent.ACTION_DOWN) {
                val view = currentFocus

                if (view is EditText) {
                    val visibleRect = Rect()
                    view.getGlobalVisibleRect(visibleRect)
                    // Raw coordinates are tested against the field's global visible rectangle; for
                    // a field spanning x 0 to 500, a tap at x 600 clears focus and hides the
                    // keyboard.
                    if (!visibleRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                        view.clearFocus()
                        val inputMgr =
                            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMgr.hideSoftInputFromWindow(view.windowToken, 0)
                    }
                }
            }

        } catch (exception: Exception) {
            exception.printStackTrace()
            // An exception while clearing the focus is printed; the touch still reaches the views.
        }
        // Called after the try block, so the event is dispatched whether or not focus handling
        // succeeded.
        return super.dispatchTouchEvent(ev)

    }


    /**
     * dismiss alert dialog
     */
    fun dismissAlertDialog() {
        // Dismisses only a dialog that exists and is showing; otherwise nothing happens.
        if (alertDialog != null && alertDialog!!.isShowing) {
            alertDialog!!.dismiss()
        }
    }

    /**
     * Dismiss loading dialog
     */
    fun dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    /*
   * Update network status
   * */
    class NetworkStateCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // Every onAvailable call sets the shared flag to true and every onLost call sets it to
            // false.
            ToggleState.INSTANCE.enabled = true
        }

        override fun onLost(network: Network) {
            ToggleState.INSTANCE.enabled = false
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Wrapped again here even though attachBaseContext already wrapped the base context.
        this.mContext = LanguageHelper.wrapContext(this)
        // Set alert dialog
        applySlideAnimation()
        initAlertDialog()

        mConnectivityManager = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val builder = NetworkRequest.Builder()
        builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        builder.addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
        builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        // From API 24 the callback follows the default network; below that, the request built with
        // Wi-Fi, Ethernet and cellular transports is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mConnectivityManager.registerDefaultNetworkCallback(networkCallback)
        } else {
            mConnectivityManager.registerNetworkCallback(builder.build(), networkCallback)
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun onDestroy() {
        // Dialogs are dismissed before their references are cleared, and the callback is
        // unregistered before super.onDestroy.
        dismissLoadingDialog()
        dismissAlertDialog()
        alertDialog = null
        loadingDialog = null
        mConnectivityManager.unregisterNetworkCallback(networkCallback)
        dispatchLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        super.onDestroy()
    }

    /**
     * {@inheritDoc}
     */
    override fun onPause() {
        super.onPause()
        dispatchLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    /**
     * {@inheritDoc}
     */
    override fun onResume() {
        super.onResume()
        dispatchLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    /**
     * {@inheritDoc}
     */
    override fun onStart() {
        super.onStart()
        dispatchLifecycleEvent(Lifecycle.Event.ON_START)
    }

    /**
     * {@inheritDoc}
     */
    override fun onStop() {
        super.onStop()
        dispatchLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    /**
     * showLoading
     */
    fun showLoading() {
        // Any dialog already held is dismissed first, so repeated calls do not stack dialogs.
        dismissLoadingDialog()
        try {
            loadingDialog = MessageDialog.Builder(this)
                .setMessage(R.string.msg_please_wait)
                .setProgress(true, 0)
                .build()
        } catch (ex: Exception) {
            Logger.logException(ex)
        }

    }

    /**
     * Show loading dialog with the given message
     *
     * @param mess message to show
     */
    fun showMessage(mess: String?) {
        dismissLoadingDialog()
        try {
            // A null message makes mess!! throw inside the try block; it is logged and
            // loadingDialog keeps the dialog that was just dismissed.
            loadingDialog = MessageDialog.Builder(this)
                .setMessage(mess!!)
                .setProgress(true, 0)
                .build()
        } catch (ex: Exception) {
            Logger.logException(ex)
        }

    }

    /**
     * Show non cancelable loading dialog
     *
     * @param mess message to show
     */
    fun showNonCancelableMessage(mess: String?) {
        dismissLoadingDialog()
        try {
            // Same as showMessage but with setCancelable(false), so the user cannot cancel the
            // dialog.
            loadingDialog = MessageDialog.Builder(this)
                .setMessage(mess!!)
                .setCancelable(false)
                .setProgress(true, 0)
                .build()
        } catch (ex: Exception) {
            Logger.logException(ex)
        }

    }

    /**
     * Show custom toast with the same content
     *
     * @param message message to show
     */
    open fun showToast(message: String) {
        // Cancelling the old toast makes rapid calls replace the visible text instead of queuing
        // toasts.
        if (toast != null) {
            toast!!.cancel()
        }
        toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
        toast!!.show()
    }

    /**
     * Initialize alert dialog
     */
    private fun initAlertDialog() {
        alertDialog = AlertDialogFactory.create(this)
    }

    /**
     * Add slide animation
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun applySlideAnimation() {
        // Called from onCreate, this sets the transition used when the activity enters: slide in
        // from the right, with the previous screen fading out.
        overridePendingTransition(R.anim.anim_slide_in_from_right, R.anim.anim_fade_out)
    }

    /**
     * dispatchLifecycleEvent, currently does nothing
     *
     * @param event is a Lifecycle.Event
     */
    private fun dispatchLifecycleEvent(event: Lifecycle.Event) {
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping here means resources are resolved through LanguageHelper's context before
        // onCreate runs.
        super.attachBaseContext(LanguageHelper.wrapContext(newBase))
    }

    /**
     * getActivity
     *
     * @return activity
     */
    fun getActivity(): Context {
        // Returns the activity itself, the same object as the context property.
        return this
    }

    val context: Context
        get() = this

    /*
     * Get ViewModel of activity
     * */
    protected fun <M : ViewModel> getViewModel(modelClass: Class<M>): M = ViewModelProviders.of(this).get(modelClass)

}
