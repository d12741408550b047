/*
 * Binds the fragment_weight_add_data layout: two buttons, a back image, a toolbar, two EditText
 * fields and several text views, under a RelativeLayout root. inflate loads the layout, attaches
 * it to a parent when asked and passes the root to bind. bind looks up the eleven children in
 * order, and returns a binding only when all are found; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrovo.quachatho.R;

public final class WeightAddDataBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.Button btnCancel;

  @androidx.annotation.NonNull
  public final android.widget.Button btnSave;

  /**
   * Declared as TextView, while edtRabbitCode and edtWeight are EditText; code that needs EditText
   * methods on this view has to cast it.
   */
  @androidx.annotation.NonNull
  public final android.widget.TextView edtNote;

  @androidx.annotation.NonNull
  public final android.widget.EditText edtRabbitCode;

  @androidx.annotation.NonNull
  public final android.widget.EditText edtWeight;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivBack;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvDate;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvTitle;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvTitleWeight;

  @androidx.annotation.NonNull
  public final android.widget.TextView txtNhapma;

  /**
   * Private, so instances come only from bind, which passes eleven child views it has checked for
   * null plus the root cast to RelativeLayout.
   */
  private WeightAddDataBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
      @androidx.annotation.NonNull android.widget.Button btnCancel,
      @androidx.annotation.NonNull android.widget.Button btnSave,
      @androidx.annotation.NonNull android.widget.TextView edtNote,
      @androidx.annotation.NonNull android.widget.EditText edtRabbitCode,
      @androidx.annotation.NonNull android.widget.EditText edtWeight,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView ivBack,
      @androidx.annotation.NonNull androidx.appcompat.widget.Toolbar toolbar,
      @androidx.annotation.NonNull android.widget.TextView tvDate,
      @androidx.annotation.NonNull android.widget.TextView tvTitle,
      @androidx.annotation.NonNull android.widget.TextView tvTitleWeight,
      @androidx.annotation.NonNull android.widget.TextView txtNhapma) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.edtNote = edtNote;
    this.edtRabbitCode = edtRabbitCode;
    this.edtWeight = edtWeight;
    this.ivBack = ivBack;
    this.toolbar = toolbar;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
    this.tvTitleWeight = tvTitleWeight;
    this.txtNhapma = txtNhapma;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no parent-based layout parameters and is
   * not attached anywhere.
   */
  @androidx.annotation.NonNull
  public static WeightAddDataBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static WeightAddDataBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached with the parent used for layout parameters only; the addView
    // below is the single place it is attached, and it needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_weight_add_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static WeightAddDataBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported.
    int id;
    // Eleven lookups in this order, stopping at the first null. Most ids match their field names,
    // but ivBack comes from R.id.iv_back. If btnCancel and btnSave exist but edtNote does not, the
    // block is left with id equal to R.id.edtNote and the later ids are never checked.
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

      id = R.id.edtWeight;
      android.widget.EditText edtWeight = ViewBindings.findChildViewById(rootView, id);
      if (edtWeight == null) {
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

      id = R.id.tvTitleWeight;
      android.widget.TextView tvTitleWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWeight == null) {
        break missingId;
      }

      id = R.id.txtNhapma;
      android.widget.TextView txtNhapma = ViewBindings.findChildViewById(rootView, id);
      if (txtNhapma == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views; the root must also be a
      // RelativeLayout, or this cast throws ClassCastException.
      return new WeightAddDataBinding((android.widget.RelativeLayout) rootView, btnCancel, btnSave,
          edtNote, edtRabbitCode, edtWeight, ivBack, toolbar, tvDate, tvTitle, tvTitleWeight,
          txtNhapma);
    }
    // Only a break leads here; the failed id becomes its full package:type/entry name so the
    // exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
