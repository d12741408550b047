/*
 * Binds the activity_rabbit_detail screen: it inflates the layout and collects its eight action
 * buttons, the container frame, the back icon, the toolbar and the title text into final fields.
 * inflate always routes through bind. bind resolves every child in a fixed order and fails on the
 * first one that is absent, so an instance exists only when all twelve views were found. The
 * constructor is private, so bind is the only way to build one, and the final fields keep the same
 * view objects for as long as the binding lives.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrovo.quachatho.R;

@SuppressWarnings("all")
public final class ActivityRabbitDetailBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. It is typed as RelativeLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDeleteRabbit;

  @NonNull
  public final Button btnDiseasePrevent;

  @NonNull
  public final Button btnGivingBirth;

  @NonNull
  public final Button btnInfo;

  @NonNull
  public final Button btnMating;

  @NonNull
  public final Button btnPregnancyCheck;

  @NonNull
  public final Button btnTask;

  @NonNull
  public final Button btnWeight;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  private ActivityRabbitDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDeleteRabbit, @NonNull Button btnDiseasePrevent,
      @NonNull Button btnGivingBirth, @NonNull Button btnInfo, @NonNull Button btnMating,
      @NonNull Button btnPregnancyCheck, @NonNull Button btnTask, @NonNull Button btnWeight,
      @NonNull FrameLayout container, @NonNull AppCompatImageView ivBack, @NonNull Toolbar toolbar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDeleteRabbit = btnDeleteRabbit;
    this.btnDiseasePrevent = btnDiseasePrevent;
    this.btnGivingBirth = btnGivingBirth;
    this.btnInfo = btnInfo;
    this.btnMating = btnMating;
    this.btnPregnancyCheck = btnPregnancyCheck;
    this.btnTask = btnTask;
    this.btnWeight = btnWeight;
    this.container = container;
    this.ivBack = ivBack;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRabbitDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the layout is inflated detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRabbitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is added afterwards, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_rabbit_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRabbitDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Each step stores the id before the lookup, so on a break id names the view that was not
    // found. For example, if all buttons exist but R.id.container does not, id equals
    // R.id.container when control leaves the block.
    missingId: {
      // Lookups run in this order, so if several views are missing, only the first is reported,
      // with btnDeleteRabbit checked before the rest.
      id = R.id.btnDeleteRabbit;
      Button btnDeleteRabbit = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteRabbit == null) {
        break missingId;
      }

      id = R.id.btn_disease_prevent;
      Button btnDiseasePrevent = ViewBindings.findChildViewById(rootView, id);
      if (btnDiseasePrevent == null) {
        break missingId;
      }

      id = R.id.btn_giving_birth;
      Button btnGivingBirth = ViewBindings.findChildViewById(rootView, id);
      if (btnGivingBirth == null) {
        break missingId;
      }

      id = R.id.btn_info;
      Button btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btn_mating;
      Button btnMating = ViewBindings.findChildViewById(rootView, id);
      if (btnMating == null) {
        break missingId;
      }

      id = R.id.btn_pregnancy_check;
      Button btnPregnancyCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnPregnancyCheck == null) {
        break missingId;
      }

      id = R.id.btn_task;
      Button btnTask = ViewBindings.findChildViewById(rootView, id);
      if (btnTask == null) {
        break missingId;
      }

      id = R.id.btn_weight;
      Button btnWeight = ViewBindings.findChildViewById(rootView, id);
      if (btnWeight == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top view of the layout is not a
      // RelativeLayout. Every child reference is non-null by this point.
      return new ActivityRabbitDetailBinding((RelativeLayout) rootView, btnDeleteRabbit, btnDiseasePrevent, btnGivingBirth, btnInfo, btnMating, btnPregnancyCheck, btnTask, btnWeight, container, ivBack, toolbar, tvTitle);
    }
    // getResourceName gives the full resource name in the form package:id/entry, ending in
    // id/iv_back when the back icon is absent. The NullPointerException carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
