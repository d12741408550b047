package app.base;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Super class Fragment, the twin of BaseActivity. The loading dialogs are the host
 * BaseActivity's. Written in Java so Kotlin subclasses can read the context both as
 * getFragmentContext() and as fragmentContext.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * The host activity's context, set in onAttach.
     */
    protected Context mContext;
    private Toast toast;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public Context getFragmentContext() {
        return requireContext();
    }

    /**
     * The host activity's context (dialogs need an activity window, so not the application's).
     */
    public Context getAppContext() {
        return mContext;
    }

    /**
     * Loads the fragment's data; nothing by default.
     */
    public void initData() {
    }

    /**
     * Sets the fragment up before its view exists; nothing by default.
     */
    public void initialize() {
    }

    private BaseActivity getBaseActivity() {
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    /**
     * Show the loading dialog with "please wait"
     */
    public void showLoading() {
        if (getBaseActivity() != null) getBaseActivity().showLoading();
    }

    /**
     * Show loading dialog with the given message
     */
    public void showLoading(String message) {
        if (getBaseActivity() != null) getBaseActivity().showMessage(message);
    }

    /**
     * Show a loading dialog the user cannot cancel
     */
    public void showLoadingDialog(String message) {
        if (getBaseActivity() != null) getBaseActivity().showNonCancelableMessage(message);
    }

    public void dismissLoadingDialog() {
        if (getBaseActivity() != null) getBaseActivity().dismissLoadingDialog();
    }

    /**
     * Show a toast that replaces the previous one
     */
    public void showToast(String message) {
        if (toast != null) toast.cancel();
        toast = Toast.makeText(mContext, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Get ViewModel of fragment
     */
    protected <M extends ViewModel> M getViewModel(Class<M> modelClass) {
        return new ViewModelProvider(this).get(modelClass);
    }
}
