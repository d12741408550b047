/*
 * Binds the fragment_add_task layout: the inflate overloads create the view tree from that layout
 * and pass its root to bind. bind fetches twelve child views by id and builds the binding only if
 * every one of them exists. A null lookup ends the search and raises an exception naming the
 * absent id. The twelve public fields and the RelativeLayout root are final and set once in the
 * private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class AddTaskBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it, and it is the same object bind was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText edtRabbitCode;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final SpinnerNoSwipe spinnerTaskType;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDateTask;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeRabbit;

  @NonNull
  public final TextView txtNhapma;

  private AddTaskBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSave, @NonNull EditText edtRabbitCode, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivMenu, @NonNull SpinnerNoSwipe spinnerTaskType,
      @NonNull Toolbar toolbar, @NonNull TextView tvDateTask, @NonNull TextView tvNote,
      @NonNull TextView tvTitle, @NonNull TextView tvTypeRabbit, @NonNull TextView txtNhapma) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.edtRabbitCode = edtRabbitCode;
    this.ivBack = ivBack;
    this.ivMenu = ivMenu;
    this.spinnerTaskType = spinnerTaskType;
    this.toolbar = toolbar;
    this.tvDateTask = tvDateTask;
    this.tvNote = tvNote;
    this.tvTitle = tvTitle;
    this.tvTypeRabbit = tvTypeRabbit;
    this.txtNhapma = txtNhapma;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root receives no container layout parameters and is left unattached.
   */
  @NonNull
  public static AddTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root, which bind
    // requires; with true it would return parent instead. Attachment, when asked for, is done by
    // the addView call that follows.
    View root = inflater.inflate(R.layout.fragment_add_task, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTaskBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every lookup that returns null breaks out of this block and leaves id at the failing view,
    // so the first absent view in this order is the one reported.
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

      // This layout's menu icon uses the id ivMenu, while the back icon above uses iv_back; keep
      // the spelling the layout uses when changing either.
      id = R.id.ivMenu;
      AppCompatImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.spinner_task_type;
      SpinnerNoSwipe spinnerTaskType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTaskType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_date_task;
      TextView tvDateTask = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTask == null) {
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

      id = R.id.tvTypeRabbit;
      TextView tvTypeRabbit = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeRabbit == null) {
        break missingId;
      }

      id = R.id.txtNhapma;
      TextView txtNhapma = ViewBindings.findChildViewById(rootView, id);
      if (txtNhapma == null) {
        break missingId;
      }

      // Only reached when all twelve views were found; the RelativeLayout cast throws
      // ClassCastException if bind was handed a root of another type.
      return new AddTaskBinding((RelativeLayout) rootView, btnCancel, btnSave, edtRabbitCode,
          ivBack, ivMenu, spinnerTaskType, toolbar, tvDateTask, tvNote, tvTitle, tvTypeRabbit,
          txtNhapma);
    }
    // Converts the numeric id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
