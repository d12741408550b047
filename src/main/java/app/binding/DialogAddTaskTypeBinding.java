/*
 * Binds the dialog_add_task_type layout, whose root is a LinearLayout. It exposes two EditText
 * inputs, save and cancel buttons, a back icon, a toolbar, a LinearLayoutCompat group and two
 * TextViews. Only the three-argument inflate is offered, so a caller always states a parent,
 * possibly null, and whether to attach. inflate passes the new view to bind, which finds all nine
 * children or throws, and only then calls the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrovo.quachatho.R;

@SuppressWarnings("all")
public final class DialogAddTaskTypeBinding implements ViewBinding {
  /**
   * The top view of the dialog. bind casts it to LinearLayout, so a root of a different type fails
   * there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText edtNumberDay;

  @NonNull
  public final EditText edtTaskType;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayoutCompat llNumberDayAfter;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNumberDayAfter;

  @NonNull
  public final TextView tvTitle;

  private DialogAddTaskTypeBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSave, @NonNull EditText edtNumberDay, @NonNull EditText edtTaskType,
      @NonNull AppCompatImageView ivBack, @NonNull LinearLayoutCompat llNumberDayAfter,
      @NonNull Toolbar toolbar, @NonNull TextView tvNumberDayAfter, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.edtNumberDay = edtNumberDay;
    this.edtTaskType = edtTaskType;
    this.ivBack = ivBack;
    this.llNumberDayAfter = llNumberDayAfter;
    this.toolbar = toolbar;
    this.tvNumberDayAfter = tvNumberDayAfter;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddTaskTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so parent only supplies layout params. When attachToParent
    // is true, the root is added here, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_task_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddTaskTypeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // id is reassigned before every lookup, so at a break it holds the id that failed. If
    // edtTaskType is missing, the message names the edtTaskType entry.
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

      id = R.id.edtNumberDay;
      EditText edtNumberDay = ViewBindings.findChildViewById(rootView, id);
      if (edtNumberDay == null) {
        break missingId;
      }

      id = R.id.edtTaskType;
      EditText edtTaskType = ViewBindings.findChildViewById(rootView, id);
      if (edtTaskType == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llNumberDayAfter;
      // findChildViewById searches the subtrees below the root, so a group nested at any depth
      // inside it is found, not only direct children.
      LinearLayoutCompat llNumberDayAfter = ViewBindings.findChildViewById(rootView, id);
      if (llNumberDayAfter == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvNumberDayAfter;
      TextView tvNumberDayAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberDayAfter == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded. The cast ties the root to LinearLayout.
      return new DialogAddTaskTypeBinding((LinearLayout) rootView, btnCancel, btnSave,
          edtNumberDay, edtTaskType, ivBack, llNumberDayAfter, toolbar, tvNumberDayAfter, tvTitle);
    }
    // Lookup order decides what is reported: with both btnCancel and btnSave absent, only
    // btnCancel is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
