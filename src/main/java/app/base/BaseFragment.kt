package app.base

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Super class Fragment, the twin of BaseActivity. Loading dialogs are the host BaseActivity's.
 */
abstract class BaseFragment : Fragment() {
    /** The host activity's context, set in onAttach. */
    lateinit var mContext: Context
    private var toast: Toast? = null

    val fragmentContext: Context
        get() = requireContext()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    /**
     * The host activity's context (dialogs need an activity window, so not the application's).
     */
    fun getAppContext(): Context = mContext

    /**
     * Loads the fragment's data; nothing by default.
     */
    open fun initData() {
    }

    private val baseActivity: BaseActivity?
        get() = activity as? BaseActivity

    /**
     * Show the loading dialog with "please wait"
     */
    fun showLoading() {
        baseActivity?.showLoading()
    }

    /**
     * Show loading dialog with the given message
     */
    fun showLoading(message: String) {
        baseActivity?.showMessage(message)
    }

    /**
     * Show a loading dialog that the user cannot cancel
     */
    fun showLoadingDialog(message: String) {
        baseActivity?.showNonCancelableMessage(message)
    }

    fun dismissLoadingDialog() {
        baseActivity?.dismissLoadingDialog()
    }

    fun hideLoading() = dismissLoadingDialog()

    /**
     * Show a toast that replaces the previous one
     */
    open fun showToast(message: String) {
        toast?.cancel()
        toast = Toast.makeText(mContext, message, Toast.LENGTH_SHORT)
        toast!!.show()
    }

    /*
     * Get ViewModel of fragment
     * */
    protected fun <M : ViewModel> getViewModel(modelClass: Class<M>): M = ViewModelProvider(this).get(modelClass)
}
