/*
 * Binds the inflated list screen to typed fields. inflate builds fragment_disease_prevent,
 * optionally adds it to a parent and passes the root to bind. bind checks the eight required
 * children in turn and constructs the binding only when all are found. Otherwise it throws a
 * NullPointerException naming the first absent id. The root itself is cast to RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrovo.quachatho.R;

/**
 * Holds the root and the named children of fragment_disease_prevent, the list screen shared by
 * the disease-prevention list and a rabbit's weight list.
 */
public final class DiseasePreventBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton floatingActionButton;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivBack;

  @androidx.annotation.NonNull
  public final android.widget.ProgressBar progressBar;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvData;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatSpinner spinnerRabbitType;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvNoData;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so each public field is non-null and
   * fixed for the binding's life.
   */
  private DiseasePreventBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
      @androidx.annotation.NonNull com.google.android.material.floatingactionbutton.FloatingActionButton floatingActionButton,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView ivBack,
      @androidx.annotation.NonNull android.widget.ProgressBar progressBar,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rcvData,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatSpinner spinnerRabbitType,
      @androidx.annotation.NonNull androidx.appcompat.widget.Toolbar toolbar,
      @androidx.annotation.NonNull android.widget.TextView tvNoData,
      @androidx.annotation.NonNull android.widget.TextView tvTitle) {
    this.rootView = rootView;
    this.floatingActionButton = floatingActionButton;
    this.ivBack = ivBack;
    this.progressBar = progressBar;
    this.rcvData = rcvData;
    this.spinnerRabbitType = spinnerRabbitType;
    this.toolbar = toolbar;
    this.tvNoData = tvNoData;
    this.tvTitle = tvTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DiseasePreventBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Passes no parent, so the root carries no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DiseasePreventBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here on purpose: inflating with true would return the parent, not the layout
    // root. So the root is inflated detached and added afterwards, and parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_disease_prevent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DiseasePreventBinding bind(@androidx.annotation.NonNull View rootView) {
    // Records which id is being looked up. When a check breaks out of the labelled block, this
    // value is the first missing view in field order.
    int id;
    missingId: {
      id = R.id.floatingActionButton;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself.
      com.google.android.material.floatingactionbutton.FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.iv_back;
      androidx.appcompat.widget.AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcvData;
      androidx.recyclerview.widget.RecyclerView rcvData = ViewBindings.findChildViewById(rootView, id);
      if (rcvData == null) {
        break missingId;
      }

      id = R.id.spinnerRabbitType;
      // The lookup is typed by the variable, so a view of another class under this id throws
      // ClassCastException on assignment instead of reaching the null check.
      androidx.appcompat.widget.AppCompatSpinner spinnerRabbitType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRabbitType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      android.widget.TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments are positional and several TextViews sit side by side, so swapping tvNoData and
      // tvTitle would compile yet show text in the wrong view.
      return new DiseasePreventBinding((android.widget.RelativeLayout) rootView, floatingActionButton,
          ivBack, progressBar, rcvData, spinnerRabbitType, toolbar, tvNoData, tvTitle);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
