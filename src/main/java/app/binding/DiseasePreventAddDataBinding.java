/*
 * Binds the inflated add-data form to typed fields. inflate builds the layout, optionally adds it
 * to a parent and hands the root to bind. bind looks up each of the eight required children by id
 * and builds the instance only when all of them are present. The root must be a RelativeLayout or
 * the cast fails, and an absent child raises a NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrovo.quachatho.R;

/**
 * Holds the root and the named children of fragment_disease_prevent_add_data.
 */
public final class DiseasePreventAddDataBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.Button btnCancel;

  @androidx.annotation.NonNull
  public final android.widget.Button btnSave;

  @androidx.annotation.NonNull
  public final android.widget.TextView edtNote;

  @androidx.annotation.NonNull
  public final android.widget.EditText edtRabbitCode;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivBack;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvDate;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Private, so instances come only from bind with every view already checked non-null, and the
   * fields never change afterwards.
   */
  private DiseasePreventAddDataBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
      @androidx.annotation.NonNull android.widget.Button btnCancel,
      @androidx.annotation.NonNull android.widget.Button btnSave,
      @androidx.annotation.NonNull android.widget.TextView edtNote,
      @androidx.annotation.NonNull android.widget.EditText edtRabbitCode,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView ivBack,
      @androidx.annotation.NonNull androidx.appcompat.widget.Toolbar toolbar,
      @androidx.annotation.NonNull android.widget.TextView tvDate,
      @androidx.annotation.NonNull android.widget.TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.edtNote = edtNote;
    this.edtRabbitCode = edtRabbitCode;
    this.ivBack = ivBack;
    this.toolbar = toolbar;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DiseasePreventAddDataBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Builds a detached view: with no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DiseasePreventAddDataBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so the returned view is the layout root
    // rather than the parent; it is then added by hand. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_disease_prevent_add_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DiseasePreventAddDataBinding bind(@androidx.annotation.NonNull View rootView) {
    // Holds the id being checked, so after a break it names the first missing view. Checks run in
    // field order, so if both btnSave and tvDate were absent the message would name btnSave.
    int id;
    missingId: {
      id = R.id.btnCancel;
      android.widget.Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      android.widget.Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edtNote;
      android.widget.TextView edtNote = ViewBindings.findChildViewById(rootView, id);
      if (edtNote == null) {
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

      id = R.id.toolbar;
      androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDate;
      android.widget.TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor. edtNote, tvDate and tvTitle are all
      // TextViews, so swapping two of them would still compile and bind the wrong view.
      return new DiseasePreventAddDataBinding((android.widget.RelativeLayout) rootView, btnCancel,
          btnSave, edtNote, edtRabbitCode, ivBack, toolbar, tvDate, tvTitle);
    }
    // getResourceName yields the full package:type/entry name, which the error then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
