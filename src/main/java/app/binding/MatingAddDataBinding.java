/*
 * Binds the RelativeLayout root of the mating form to twenty-two typed child views. inflate
 * creates fragment_mating_add_data, adds it to a parent only when asked and passes the root to
 * bind. bind looks the children up one by one in field order and builds the binding only when
 * every one is present. The first absent id ends the search and is reported by resource name in a
 * NullPointerException. Nothing here sets text, listeners or adapters.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrovo.quachatho.R;

/**
 * Holds typed views of fragment_mating_add_data, the add/edit mating form.
 */
@SuppressWarnings("all")
public final class MatingAddDataBinding implements ViewBinding {
  /**
   * The form's root as inflated; getRoot returns this same instance, and bind's cast fails if the
   * layout root is not a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText edtFemaleRabbitCode;

  @NonNull
  public final EditText edtMaleRabbitCode;

  @NonNull
  public final EditText edtNumberChild;

  @NonNull
  public final EditText edtNumberLiveChild;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llGivingBirth;

  @NonNull
  public final LinearLayout llPregnancy;

  @NonNull
  public final LinearLayout llTaskAfterGivingBirth;

  @NonNull
  public final RecyclerView rcvTaskAfterGivingBirth;

  @NonNull
  public final Spinner spinnerResultMating;

  @NonNull
  public final TextView tvAddTaskAfterGivingBirth;

  @NonNull
  public final TextView tvAntenatalCheckDate;

  @NonNull
  public final TextView tvGivingBirthDatePredict;

  @NonNull
  public final TextView tvMatingDate;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvNumberDayAntenatalCheck;

  @NonNull
  public final TextView tvNumberDayPregnancy;

  @NonNull
  public final TextView tvNumberDaysWeaning;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWeaningDate;

  /**
   * Private and positional with twenty-three parameters, the last ten of them TextViews. bind is
   * the only caller and must pass them in exactly this order.
   */
  private MatingAddDataBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel, @NonNull Button btnSave, @NonNull EditText edtFemaleRabbitCode, @NonNull EditText edtMaleRabbitCode, @NonNull EditText edtNumberChild, @NonNull EditText edtNumberLiveChild, @NonNull AppCompatImageView ivBack, @NonNull LinearLayout llGivingBirth, @NonNull LinearLayout llPregnancy, @NonNull LinearLayout llTaskAfterGivingBirth, @NonNull RecyclerView rcvTaskAfterGivingBirth, @NonNull Spinner spinnerResultMating, @NonNull TextView tvAddTaskAfterGivingBirth, @NonNull TextView tvAntenatalCheckDate, @NonNull TextView tvGivingBirthDatePredict, @NonNull TextView tvMatingDate, @NonNull TextView tvNote, @NonNull TextView tvNumberDayAntenatalCheck, @NonNull TextView tvNumberDayPregnancy, @NonNull TextView tvNumberDaysWeaning, @NonNull TextView tvTitle, @NonNull TextView tvWeaningDate) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.edtFemaleRabbitCode = edtFemaleRabbitCode;
    this.edtMaleRabbitCode = edtMaleRabbitCode;
    this.edtNumberChild = edtNumberChild;
    this.edtNumberLiveChild = edtNumberLiveChild;
    this.ivBack = ivBack;
    this.llGivingBirth = llGivingBirth;
    this.llPregnancy = llPregnancy;
    this.llTaskAfterGivingBirth = llTaskAfterGivingBirth;
    this.rcvTaskAfterGivingBirth = rcvTaskAfterGivingBirth;
    this.spinnerResultMating = spinnerResultMating;
    this.tvAddTaskAfterGivingBirth = tvAddTaskAfterGivingBirth;
    this.tvAntenatalCheckDate = tvAntenatalCheckDate;
    this.tvGivingBirthDatePredict = tvGivingBirthDatePredict;
    this.tvMatingDate = tvMatingDate;
    this.tvNote = tvNote;
    this.tvNumberDayAntenatalCheck = tvNumberDayAntenatalCheck;
    this.tvNumberDayPregnancy = tvNumberDayPregnancy;
    this.tvNumberDaysWeaning = tvNumberDaysWeaning;
    this.tvTitle = tvTitle;
    this.tvWeaningDate = tvWeaningDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatingAddDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is created detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatingAddDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the form root. It is added to parent next only if
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mating_add_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatingAddDataBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnCancel;
      // Lookups run in field order. If both btnSave and tvWeaningDate were missing, id would be
      // left at btnSave and only that name would be reported.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // Both rabbit-code fields and both child-count fields are EditTexts found by separate ids.
      // If two of them shared an id, both fields would refer to the first matching view.
      id = R.id.edtFemaleRabbitCode;
      EditText edtFemaleRabbitCode = ViewBindings.findChildViewById(rootView, id);
      if (edtFemaleRabbitCode == null) {
        break missingId;
      }

      id = R.id.edtMaleRabbitCode;
      EditText edtMaleRabbitCode = ViewBindings.findChildViewById(rootView, id);
      if (edtMaleRabbitCode == null) {
        break missingId;
      }

      id = R.id.edtNumberChild;
      EditText edtNumberChild = ViewBindings.findChildViewById(rootView, id);
      if (edtNumberChild == null) {
        break missingId;
      }

      id = R.id.edtNumberLiveChild;
      EditText edtNumberLiveChild = ViewBindings.findChildViewById(rootView, id);
      if (edtNumberLiveChild == null) {
        break missingId;
      }

      // The layout id is iv_back, unlike the camel-case ids around it; the lookup uses this id, so
      // the field name alone does not decide it.
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // llGivingBirth, llPregnancy and llTaskAfterGivingBirth are all LinearLayouts, so their
      // three lookups differ only by id. A wrong id here still passes both the cast and the null
      // check.
      id = R.id.llGivingBirth;
      LinearLayout llGivingBirth = ViewBindings.findChildViewById(rootView, id);
      if (llGivingBirth == null) {
        break missingId;
      }

      id = R.id.llPregnancy;
      LinearLayout llPregnancy = ViewBindings.findChildViewById(rootView, id);
      if (llPregnancy == null) {
        break missingId;
      }

      id = R.id.llTaskAfterGivingBirth;
      LinearLayout llTaskAfterGivingBirth = ViewBindings.findChildViewById(rootView, id);
      if (llTaskAfterGivingBirth == null) {
        break missingId;
      }

      // The nested RecyclerView is only located here; this class sets no adapter or layout manager
      // on it.
      id = R.id.rcvTaskAfterGivingBirth;
      RecyclerView rcvTaskAfterGivingBirth = ViewBindings.findChildViewById(rootView, id);
      if (rcvTaskAfterGivingBirth == null) {
        break missingId;
      }

      id = R.id.spinnerResultMating;
      // The spinner is located, not populated: no adapter is attached here.
      Spinner spinnerResultMating = ViewBindings.findChildViewById(rootView, id);
      if (spinnerResultMating == null) {
        break missingId;
      }

      id = R.id.tvAddTaskAfterGivingBirth;
      // Typed lookups cast on assignment, so a view under this id that is not a TextView raises
      // ClassCastException before the null check.
      TextView tvAddTaskAfterGivingBirth = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTaskAfterGivingBirth == null) {
        break missingId;
      }

      id = R.id.tvAntenatalCheckDate;
      TextView tvAntenatalCheckDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAntenatalCheckDate == null) {
        break missingId;
      }

      id = R.id.tvGivingBirthDatePredict;
      TextView tvGivingBirthDatePredict = ViewBindings.findChildViewById(rootView, id);
      if (tvGivingBirthDatePredict == null) {
        break missingId;
      }

      id = R.id.tvMatingDate;
      TextView tvMatingDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMatingDate == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvNumberDayAntenatalCheck;
      TextView tvNumberDayAntenatalCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberDayAntenatalCheck == null) {
        break missingId;
      }

      id = R.id.tvNumberDayPregnancy;
      TextView tvNumberDayPregnancy = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberDayPregnancy == null) {
        break missingId;
      }

      id = R.id.tvNumberDaysWeaning;
      TextView tvNumberDaysWeaning = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberDaysWeaning == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWeaningDate;
      // This is the last check; passing it means every required view was found, so construction
      // below is reached.
      TextView tvWeaningDate = ViewBindings.findChildViewById(rootView, id);
      if (tvWeaningDate == null) {
        break missingId;
      }

      // Twenty-two views are passed by position. The ten TextViews at the end share a type, so
      // swapping any two, such as tvMatingDate and tvWeaningDate, compiles yet binds each field to
      // the other's view.
      return new MatingAddDataBinding((RelativeLayout) rootView, btnCancel, btnSave, edtFemaleRabbitCode, edtMaleRabbitCode, edtNumberChild, edtNumberLiveChild, ivBack, llGivingBirth, llPregnancy, llTaskAfterGivingBirth, rcvTaskAfterGivingBirth, spinnerResultMating, tvAddTaskAfterGivingBirth, tvAntenatalCheckDate, tvGivingBirthDatePredict, tvMatingDate, tvNote, tvNumberDayAntenatalCheck, tvNumberDayPregnancy, tvNumberDaysWeaning, tvTitle, tvWeaningDate);
    }
    // Reached only through a break, with id holding the first missing view. getResourceName
    // expands it to package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
