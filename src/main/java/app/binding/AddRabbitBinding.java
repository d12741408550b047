/*
 * Gives typed, non-null references to the nineteen named views of the fragment_add_rabbit layout
 * and to its RelativeLayout root. Either inflate overload inflates that layout and passes the
 * resulting root to bind. bind looks up each view by id in a fixed order and calls the private
 * constructor only once all of them have been found. If any lookup returns null, bind stops at
 * that view and throws with its resource name instead of returning a partly filled object.
 * Instances hold nothing beyond these final references, which are set once at construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrovo.quachatho.R;
import com.dorrovo.quachatho.ui.custom.SpinnerNoSwipe;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AddRabbitBinding implements ViewBinding {
  /**
   * The layout's outermost view, kept private and exposed only through getRoot; it is the same
   * object bind received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText edtAge;

  @NonNull
  public final EditText edtCageCode;

  @NonNull
  public final EditText edtFatherRabbitCode;

  @NonNull
  public final EditText edtMotherRabbitCode;

  @NonNull
  public final EditText edtRabbitCode;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCancelBirthday;

  @NonNull
  public final AppCompatImageView ivChangeAvatar;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final CircleImageView ivRabbitAvatar;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final SpinnerNoSwipe spinerRabbitType;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBirthDay;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtNhapma;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor itself only stores the references.
   */
  private AddRabbitBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSave, @NonNull EditText edtAge, @NonNull EditText edtCageCode,
      @NonNull EditText edtFatherRabbitCode, @NonNull EditText edtMotherRabbitCode,
      @NonNull EditText edtRabbitCode, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivCancelBirthday, @NonNull AppCompatImageView ivChangeAvatar,
      @NonNull AppCompatImageView ivMenu, @NonNull CircleImageView ivRabbitAvatar,
      @NonNull LinearLayout llButton, @NonNull SpinnerNoSwipe spinerRabbitType,
      @NonNull Toolbar toolbar, @NonNull TextView tvBirthDay, @NonNull TextView tvNote,
      @NonNull TextView tvTitle, @NonNull TextView txtNhapma) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.edtAge = edtAge;
    this.edtCageCode = edtCageCode;
    this.edtFatherRabbitCode = edtFatherRabbitCode;
    this.edtMotherRabbitCode = edtMotherRabbitCode;
    this.edtRabbitCode = edtRabbitCode;
    this.ivBack = ivBack;
    this.ivCancelBirthday = ivCancelBirthday;
    this.ivChangeAvatar = ivChangeAvatar;
    this.ivMenu = ivMenu;
    this.ivRabbitAvatar = ivRabbitAvatar;
    this.llButton = llButton;
    this.spinerRabbitType = spinerRabbitType;
    this.toolbar = toolbar;
    this.tvBirthDay = tvBirthDay;
    this.tvNote = tvNote;
    this.tvTitle = tvTitle;
    this.txtNhapma = txtNhapma;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters generated from a container and
   * is not attached anywhere; the caller must add it itself.
   */
  @NonNull
  public static AddRabbitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because addView is called
   * on it directly.
   */
  @NonNull
  public static AddRabbitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment even when attachToParent is true, because LayoutInflater.inflate
    // would otherwise return the parent rather than the inflated layout, and bind needs the
    // layout's own root. The parent is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_add_rabbit, parent, false);
    // Attaching happens here, after inflation, so the returned binding and the parent end up
    // holding the same root view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddRabbitBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Labeled block used as a jump target: each failed lookup breaks out with id still set to the
    // view that failed, which skips the constructor call and falls through to the throw below.
    // Lookups run in the order shown, so when several views are absent only the first one in this
    // order is reported.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edtAge;
      EditText edtAge = ViewBindings.findChildViewById(rootView, id);
      if (edtAge == null) {
        break missingId;
      }

      id = R.id.edtCageCode;
      EditText edtCageCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCageCode == null) {
        break missingId;
      }

      // The resource ids here mix naming styles, for example edt_father_rabbit_code for the field
      // edtFatherRabbitCode but edtAge for edtAge, so search the layout by the id and not by the
      // field name.
      id = R.id.edt_father_rabbit_code;
      EditText edtFatherRabbitCode = ViewBindings.findChildViewById(rootView, id);
      if (edtFatherRabbitCode == null) {
        break missingId;
      }

      id = R.id.edt_mother_rabbit_code;
      EditText edtMotherRabbitCode = ViewBindings.findChildViewById(rootView, id);
      if (edtMotherRabbitCode == null) {
        break missingId;
      }

      id = R.id.edtRabbitCode;
      EditText edtRabbitCode = ViewBindings.findChildViewById(rootView, id);
      if (edtRabbitCode == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_cancel_birthday;
      AppCompatImageView ivCancelBirthday = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelBirthday == null) {
        break missingId;
      }

      id = R.id.ivChangeAvatar;
      AppCompatImageView ivChangeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeAvatar == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      AppCompatImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivRabbitAvatar;
      CircleImageView ivRabbitAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRabbitAvatar == null) {
        break missingId;
      }

      id = R.id.llButton;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.spiner_rabbit_type;
      SpinnerNoSwipe spinerRabbitType = ViewBindings.findChildViewById(rootView, id);
      if (spinerRabbitType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_birth_day;
      TextView tvBirthDay = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthDay == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txtNhapma;
      TextView txtNhapma = ViewBindings.findChildViewById(rootView, id);
      if (txtNhapma == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups have succeeded. The cast of rootView is the last
      // step, so a root of the wrong type surfaces as a ClassCastException rather than as a
      // missing-view error.
      return new AddRabbitBinding((RelativeLayout) rootView, btnCancel, btnSave, edtAge,
          edtCageCode, edtFatherRabbitCode, edtMotherRabbitCode, edtRabbitCode, ivBack,
          ivCancelBirthday, ivChangeAvatar, ivMenu, ivRabbitAvatar, llButton, spinerRabbitType,
          toolbar, tvBirthDay, tvNote, tvTitle, txtNhapma);
    }
    // getResourceName gives the full package:type/entry name of the failed id, so the message
    // points at the exact view that is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
