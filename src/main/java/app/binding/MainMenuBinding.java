/*
 * Binds an already inflated main menu view. Unlike the other bindings in this package it has no
 * inflate methods, so callers inflate the layout themselves and pass its root to bind. bind looks
 * up twenty child views by id in a fixed order and constructs the binding only when all of them
 * are found; the first one that is absent ends the search with an exception naming it. The root
 * view appears twice: as the private rootView returned by getRoot and as the public field layout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrovo.quachatho.R;
import com.google.android.gms.common.SignInButton;

public final class MainMenuBinding implements ViewBinding {
  /**
   * Same object as the public field layout; both are the view given to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDiseasePrevent;

  @NonNull
  public final Button btnGivingBirth;

  @NonNull
  public final Button btnHistory;

  @NonNull
  public final Button btnMating;

  @NonNull
  public final Button btnMotherRabbit;

  @NonNull
  public final Button btnPregnancy;

  @NonNull
  public final Button btnSettings;

  /**
   * SignInButton comes from Google Play services, so loading this binding needs that library on
   * the classpath.
   */
  @NonNull
  public final SignInButton btnSignin;

  @NonNull
  public final Button btnStatistic;

  @NonNull
  public final Button btnSubscription1Month;

  @NonNull
  public final Button btnSubscription3Months;

  @NonNull
  public final Button btnTaskToday;

  /**
   * Not a child view: bind fills this with the root itself, so it always equals getRoot().
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final AppCompatImageView ivWarning;

  @NonNull
  public final NestedScrollView layoutSubscription;

  @NonNull
  public final LinearLayout llButtonList;

  @NonNull
  public final LinearLayout llFakeProgress;

  @NonNull
  public final LinearLayout llNotSignIn;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * rootView and layout receive the same argument from bind. The constructor does not check that,
   * so only bind should call it, which the private modifier enforces.
   */
  private MainMenuBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDiseasePrevent,
      @NonNull Button btnGivingBirth, @NonNull Button btnHistory, @NonNull Button btnMating,
      @NonNull Button btnMotherRabbit, @NonNull Button btnPregnancy, @NonNull Button btnSettings,
      @NonNull SignInButton btnSignin, @NonNull Button btnStatistic,
      @NonNull Button btnSubscription1Month, @NonNull Button btnSubscription3Months,
      @NonNull Button btnTaskToday, @NonNull RelativeLayout layout,
      @NonNull AppCompatImageView ivSetting, @NonNull AppCompatImageView ivWarning,
      @NonNull NestedScrollView layoutSubscription, @NonNull LinearLayout llButtonList,
      @NonNull LinearLayout llFakeProgress, @NonNull LinearLayout llNotSignIn,
      @NonNull Toolbar toolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDiseasePrevent = btnDiseasePrevent;
    this.btnGivingBirth = btnGivingBirth;
    this.btnHistory = btnHistory;
    this.btnMating = btnMating;
    this.btnMotherRabbit = btnMotherRabbit;
    this.btnPregnancy = btnPregnancy;
    this.btnSettings = btnSettings;
    this.btnSignin = btnSignin;
    this.btnStatistic = btnStatistic;
    this.btnSubscription1Month = btnSubscription1Month;
    this.btnSubscription3Months = btnSubscription3Months;
    this.btnTaskToday = btnTaskToday;
    this.layout = layout;
    this.ivSetting = ivSetting;
    this.ivWarning = ivWarning;
    this.layoutSubscription = layoutSubscription;
    this.llButtonList = llButtonList;
    this.llFakeProgress = llFakeProgress;
    this.llNotSignIn = llNotSignIn;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root as a RelativeLayout, the same reference held in layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a RelativeLayout that already contains all twenty ids, because this class has
   * no inflate helper to produce one.
   */
  @NonNull
  public static MainMenuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Breaking out with id set to the failing lookup skips the return and reaches the throw, so
    // the first absent view in this order is the only one reported.
    missingId: {
      id = R.id.btn_disease_prevent;
      Button btnDiseasePrevent = ViewBindings.findChildViewById(rootView, id);
      if (btnDiseasePrevent == null) {
        break missingId;
      }

      id = R.id.btnGivingBirth;
      Button btnGivingBirth = ViewBindings.findChildViewById(rootView, id);
      if (btnGivingBirth == null) {
        break missingId;
      }

      id = R.id.btn_history;
      Button btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btn_mating;
      Button btnMating = ViewBindings.findChildViewById(rootView, id);
      if (btnMating == null) {
        break missingId;
      }

      id = R.id.btn_mother_rabbit;
      Button btnMotherRabbit = ViewBindings.findChildViewById(rootView, id);
      if (btnMotherRabbit == null) {
        break missingId;
      }

      id = R.id.btnPregnancy;
      Button btnPregnancy = ViewBindings.findChildViewById(rootView, id);
      if (btnPregnancy == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      Button btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btnSignin;
      SignInButton btnSignin = ViewBindings.findChildViewById(rootView, id);
      if (btnSignin == null) {
        break missingId;
      }

      id = R.id.btnStatistic;
      Button btnStatistic = ViewBindings.findChildViewById(rootView, id);
      if (btnStatistic == null) {
        break missingId;
      }

      // The ids use the spelling Subcription while the fields use Subscription, and
      // layoutSubcription below does the same; search the layout by the id shown here.
      id = R.id.btnSubcription1Month;
      Button btnSubscription1Month = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscription1Month == null) {
        break missingId;
      }

      id = R.id.btnSubcription3Months;
      Button btnSubscription3Months = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscription3Months == null) {
        break missingId;
      }

      id = R.id.btn_task_today;
      Button btnTaskToday = ViewBindings.findChildViewById(rootView, id);
      if (btnTaskToday == null) {
        break missingId;
      }

      // This cast runs midway through the lookups, so a root of another type throws
      // ClassCastException before the remaining views are checked. Any of the twelve buttons
      // looked up before it still produces the missing-id error first.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.ivSetting;
      AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      AppCompatImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.layoutSubcription;
      NestedScrollView layoutSubscription = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubscription == null) {
        break missingId;
      }

      id = R.id.llButtonList;
      LinearLayout llButtonList = ViewBindings.findChildViewById(rootView, id);
      if (llButtonList == null) {
        break missingId;
      }

      id = R.id.ll_fake_progress;
      LinearLayout llFakeProgress = ViewBindings.findChildViewById(rootView, id);
      if (llFakeProgress == null) {
        break missingId;
      }

      id = R.id.llNotSignIn;
      LinearLayout llNotSignIn = ViewBindings.findChildViewById(rootView, id);
      if (llNotSignIn == null) {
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

      // layout is passed twice: once as the root and once for the public layout field.
      return new MainMenuBinding(layout, btnDiseasePrevent, btnGivingBirth,
          btnHistory, btnMating, btnMotherRabbit, btnPregnancy, btnSettings, btnSignin, btnStatistic,
          btnSubscription1Month, btnSubscription3Months, btnTaskToday, layout, ivSetting, ivWarning,
          layoutSubscription, llButtonList, llFakeProgress, llNotSignIn, toolbar, tvTitle);
    }
    // Builds the message from the failing id's package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
