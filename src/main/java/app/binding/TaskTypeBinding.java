/*
 * Binds the fragment_task_type layout: a floating action button, a back image, a list, a toolbar
 * and two text views under a RelativeLayout root. inflate loads the layout, attaches it to a
 * parent when asked and passes the root to bind. bind resolves the six children by id in order,
 * and returns a fully populated binding or throws a NullPointerException that names the first id
 * it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrovo.quachatho.R;

public final class TaskTypeBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton
      floatingActionButton;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivBack;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvData;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvNoData;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvTitle;

  private TaskTypeBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
      @androidx.annotation.NonNull com.google.android.material.floatingactionbutton.FloatingActionButton floatingActionButton,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView ivBack,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rcvData,
      @androidx.annotation.NonNull androidx.appcompat.widget.Toolbar toolbar,
      @androidx.annotation.NonNull android.widget.TextView tvNoData,
      @androidx.annotation.NonNull android.widget.TextView tvTitle) {
    this.rootView = rootView;
    this.floatingActionButton = floatingActionButton;
    this.ivBack = ivBack;
    this.rcvData = rcvData;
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
  public static TaskTypeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TaskTypeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters and false for attaching, so the view
    // is added at most once, by the explicit addView below. A true attachToParent with a null
    // parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_task_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static TaskTypeBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported.
    int id;
    // Lookups run in this order and stop at the first null. For example, with
    // floatingActionButton, iv_back and rcv_data present but toolbar absent, the block is left
    // with id equal to R.id.toolbar and tv_no_data and tvTitle are never looked up.
    missingId: {
      id = R.id.floatingActionButton;
      com.google.android.material.floatingactionbutton.FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.iv_back;
      androidx.appcompat.widget.AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rcv_data;
      androidx.recyclerview.widget.RecyclerView rcvData = ViewBindings.findChildViewById(rootView, id);
      if (rcvData == null) {
        break missingId;
      }

      id = R.id.toolbar;
      androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      android.widget.TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed; a root that is not a RelativeLayout makes this
      // cast throw ClassCastException.
      return new TaskTypeBinding((android.widget.RelativeLayout) rootView, floatingActionButton,
          ivBack, rcvData, toolbar, tvNoData, tvTitle);
    }
    // Converts the failed id into its package:type/entry resource name so the exception names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
