/*
 * Binds the RelativeLayout root of fragment_filter_task and its five required children. inflate
 * adds the root to a parent only on request and then calls bind. bind looks up each child in field
 * order and throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrovo.quachatho.R;

/**
 * Holds the root and the five named children of fragment_filter_task.
 */
public final class FilterTaskBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.Button btnCancel;

  @androidx.annotation.NonNull
  public final android.widget.Button btnFilter;

  @androidx.annotation.NonNull
  public final android.widget.EditText edtRabbitCode;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivBack;

  @androidx.annotation.NonNull
  public final android.widget.Spinner spinnerTaskType;

  /**
   * Private; the only caller is bind, after all five lookups have returned views.
   */
  private FilterTaskBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
      @androidx.annotation.NonNull android.widget.Button btnCancel,
      @androidx.annotation.NonNull android.widget.Button btnFilter,
      @androidx.annotation.NonNull android.widget.EditText edtRabbitCode,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView ivBack,
      @androidx.annotation.NonNull android.widget.Spinner spinnerTaskType) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnFilter = btnFilter;
    this.edtRabbitCode = edtRabbitCode;
    this.ivBack = ivBack;
    this.spinnerTaskType = spinnerTaskType;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FilterTaskBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FilterTaskBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added manually if asked. An attachToParent of true with a null
    // parent would fail at addView.
    View root = inflater.inflate(R.layout.fragment_filter_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FilterTaskBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's id, which
    // skips construction.
    missingId: {
      // The layout ids here are btn_cancel and btn_filter, while the fields use camel case; the
      // id, not the field name, decides the lookup.
      id = R.id.btn_cancel;
      android.widget.Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_filter;
      android.widget.Button btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.edtRabbitCode;
      android.widget.EditText edtRabbitCode = ViewBindings.findChildViewById(rootView, id);
      if (edtRabbitCode == null) {
        break missingId;
      }

      id = R.id.iv_back;
      androidx.appcompat.widget.AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.spinnerTaskType;
      // A view under spinnerTaskType that is not a Spinner fails with ClassCastException on
      // assignment, before the null check.
      android.widget.Spinner spinnerTaskType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTaskType == null) {
        break missingId;
      }

      // The two Buttons are passed next to each other, so swapping btnCancel and btnFilter would
      // compile and wire each field to the other's view.
      return new FilterTaskBinding((android.widget.RelativeLayout) rootView, btnCancel, btnFilter,
          edtRabbitCode, ivBack, spinnerTaskType);
    }
    // getResourceName gives the package:type/entry name of the id that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
