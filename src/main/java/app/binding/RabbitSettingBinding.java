/*
 * Wraps the view tree inflated from fragment_rabbit_setting and exposes 42 child views as typed
 * final fields beside the private root. inflate builds the tree and passes it to bind, and bind
 * can also be called on a root inflated elsewhere. bind resolves one id at a time into a local and
 * leaves the labeled block on the first null, so the shared id variable names the missing view.
 * Otherwise it passes all 42 locals plus the cast root to the private constructor, and these
 * references, assigned once there, are the only state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import com.dorrovo.quachatho.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RabbitSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain ImageView, so the layout may place an ImageView or any subclass at this id; the
   * same rule covers every other ImageView field.
   */
  @NonNull
  public final ImageView ivAccount;

  /**
   * Unlike the neighbouring ImageView fields this one demands AppCompatImageView, so a plain
   * ImageView at iv_back fails the lookup with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivBackup;

  @NonNull
  public final ImageView ivDisplayPhoto;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ImageView ivIconReportProblem;

  @NonNull
  public final ImageView ivLanguage;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivSubscription;

  @NonNull
  public final ImageView ivSwitchDisplayPhoto;

  @NonNull
  public final ImageView ivTaskType;

  @NonNull
  public final ImageView ivTest;

  @NonNull
  public final ImageView ivTwitter;

  /**
   * Filled from the id rlAboutSubcription, spelled differently from this field; the link between
   * them lives only in bind, so renaming the id in the layout means editing that lookup.
   */
  @NonNull
  public final RelativeLayout rlAboutSubscription;

  /**
   * Despite the rl prefix this is a LinearLayoutCompat, and bind reads it as that type.
   */
  @NonNull
  public final LinearLayoutCompat rlAccountGmail;

  /**
   * This and the following rl fields require a RelativeLayout or subclass at their ids.
   */
  @NonNull
  public final RelativeLayout rlDisplayPhoto;

  @NonNull
  public final RelativeLayout rlFeedback;

  @NonNull
  public final RelativeLayout rlGuide;

  @NonNull
  public final RelativeLayout rlLanguage;

  @NonNull
  public final RelativeLayout rlRabbitType;

  @NonNull
  public final RelativeLayout rlSyncData;

  @NonNull
  public final RelativeLayout rlTaskType;

  @NonNull
  public final RelativeLayout rlTestUnit;

  @NonNull
  public final RelativeLayout rlTwitter;

  @NonNull
  public final RelativeLayout rlUploadPhoto;

  /**
   * Typed as the AppCompat Toolbar, so the layout element at toolbar must be that class or a
   * subclass, not the framework android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Like rlAboutSubscription, this field is filled from an id spelled tvAboutSubcription.
   */
  @NonNull
  public final TextView tvAboutSubscription;

  @NonNull
  public final TextView tvBackup;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvGmail;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvSignOut;

  @NonNull
  public final TextView tvTest;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleReportProblem;

  @NonNull
  public final TextView tvTitleTaskType;

  @NonNull
  public final TextView tvTwitter;

  @NonNull
  public final TextView tvUploadPhoto;

  /**
   * Last of the 42 view fields; bind looks them up in this declared order, and the constructor
   * receives them in the same order.
   */
  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so instances come only from bind. Parameters are positional and many share a type, so
   * swapping two ImageView or TextView arguments still compiles but wires the wrong views to the
   * fields; the order here must match the call in bind.
   */
  private RabbitSettingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAccount,
      @NonNull AppCompatImageView ivBack, @NonNull ImageView ivBackup,
      @NonNull ImageView ivDisplayPhoto, @NonNull ImageView ivFeedback,
      @NonNull ImageView ivGuide, @NonNull ImageView ivIconReportProblem,
      @NonNull ImageView ivLanguage, @NonNull ImageView ivPhoto,
      @NonNull ImageView ivSubscription, @NonNull ImageView ivSwitchDisplayPhoto,
      @NonNull ImageView ivTaskType, @NonNull ImageView ivTest, @NonNull ImageView ivTwitter,
      @NonNull RelativeLayout rlAboutSubscription, @NonNull LinearLayoutCompat rlAccountGmail,
      @NonNull RelativeLayout rlDisplayPhoto, @NonNull RelativeLayout rlFeedback,
      @NonNull RelativeLayout rlGuide, @NonNull RelativeLayout rlLanguage,
      @NonNull RelativeLayout rlRabbitType, @NonNull RelativeLayout rlSyncData,
      @NonNull RelativeLayout rlTaskType, @NonNull RelativeLayout rlTestUnit,
      @NonNull RelativeLayout rlTwitter, @NonNull RelativeLayout rlUploadPhoto,
      @NonNull Toolbar toolbar, @NonNull TextView tvAboutSubscription, @NonNull TextView tvBackup,
      @NonNull TextView tvFeedback, @NonNull TextView tvGmail, @NonNull TextView tvGuide,
      @NonNull TextView tvLanguage, @NonNull TextView tvPhoto, @NonNull TextView tvSignOut,
      @NonNull TextView tvTest, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleReportProblem, @NonNull TextView tvTitleTaskType,
      @NonNull TextView tvTwitter, @NonNull TextView tvUploadPhoto, @NonNull TextView tvVersion) {
    // Each assignment copies one parameter into the field of the same name; none is checked here
    // because bind already rejected nulls.
    this.rootView = rootView;
    this.ivAccount = ivAccount;
    this.ivBack = ivBack;
    this.ivBackup = ivBackup;
    this.ivDisplayPhoto = ivDisplayPhoto;
    this.ivFeedback = ivFeedback;
    this.ivGuide = ivGuide;
    this.ivIconReportProblem = ivIconReportProblem;
    this.ivLanguage = ivLanguage;
    this.ivPhoto = ivPhoto;
    this.ivSubscription = ivSubscription;
    this.ivSwitchDisplayPhoto = ivSwitchDisplayPhoto;
    this.ivTaskType = ivTaskType;
    this.ivTest = ivTest;
    this.ivTwitter = ivTwitter;
    this.rlAboutSubscription = rlAboutSubscription;
    this.rlAccountGmail = rlAccountGmail;
    this.rlDisplayPhoto = rlDisplayPhoto;
    this.rlFeedback = rlFeedback;
    this.rlGuide = rlGuide;
    this.rlLanguage = rlLanguage;
    this.rlRabbitType = rlRabbitType;
    this.rlSyncData = rlSyncData;
    this.rlTaskType = rlTaskType;
    this.rlTestUnit = rlTestUnit;
    this.rlTwitter = rlTwitter;
    this.rlUploadPhoto = rlUploadPhoto;
    this.toolbar = toolbar;
    this.tvAboutSubscription = tvAboutSubscription;
    this.tvBackup = tvBackup;
    this.tvFeedback = tvFeedback;
    this.tvGmail = tvGmail;
    this.tvGuide = tvGuide;
    this.tvLanguage = tvLanguage;
    this.tvPhoto = tvPhoto;
    this.tvSignOut = tvSignOut;
    this.tvTest = tvTest;
    this.tvTitle = tvTitle;
    this.tvTitleReportProblem = tvTitleReportProblem;
    this.tvTitleTaskType = tvTitleTaskType;
    this.tvTwitter = tvTwitter;
    this.tvUploadPhoto = tvUploadPhoto;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root that was passed to bind, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static RabbitSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is no container to generate layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RabbitSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself; parent, if
    // given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_rabbit_setting, parent, false);
    if (attachToParent) {
      // Attachment happens here instead, which requires parent to be non-null when attachToParent
      // is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RabbitSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Usable on any root whose children carry these ids, for example a view inflated elsewhere
    // from the same layout; it does not inflate anything itself.
    missingId: {
      // Lookups run in field order and all 42 must succeed before anything is built, so one
      // missing view rejects the whole layout. A view of another class throws ClassCastException
      // at its assignment instead.
      id = R.id.ivAccount;
      // Each step first stores the id, then looks it up, so after a break id names exactly the
      // view that was not found.
      ImageView ivAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivAccount == null) {
        break missingId;
      }

      id = R.id.iv_back;
      // The id is iv_back with an underscore while the field is ivBack; the other bindings look up
      // the same id name in their own roots.
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBackup;
      ImageView ivBackup = ViewBindings.findChildViewById(rootView, id);
      if (ivBackup == null) {
        break missingId;
      }

      id = R.id.ivDisplayPhoto;
      ImageView ivDisplayPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivDisplayPhoto == null) {
        break missingId;
      }

      id = R.id.ivFeedback;
      ImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.ivGuide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.ivIconReportProblem;
      ImageView ivIconReportProblem = ViewBindings.findChildViewById(rootView, id);
      if (ivIconReportProblem == null) {
        break missingId;
      }

      id = R.id.ivLanguage;
      ImageView ivLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguage == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivSubscription;
      ImageView ivSubscription = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscription == null) {
        break missingId;
      }

      id = R.id.ivSwitchDisplayPhoto;
      ImageView ivSwitchDisplayPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchDisplayPhoto == null) {
        break missingId;
      }

      id = R.id.ivTaskType;
      ImageView ivTaskType = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskType == null) {
        break missingId;
      }

      id = R.id.ivTest;
      ImageView ivTest = ViewBindings.findChildViewById(rootView, id);
      if (ivTest == null) {
        break missingId;
      }

      id = R.id.ivTwitter;
      ImageView ivTwitter = ViewBindings.findChildViewById(rootView, id);
      if (ivTwitter == null) {
        break missingId;
      }

      // Looked up under the id rlAboutSubcription; the local and the field keep the other
      // spelling, so a text search for one name does not find the other.
      id = R.id.rlAboutSubcription;
      RelativeLayout rlAboutSubscription = ViewBindings.findChildViewById(rootView, id);
      if (rlAboutSubscription == null) {
        break missingId;
      }

      id = R.id.rlAccountGmail;
      // The layout must declare this id as a LinearLayoutCompat or a subclass, or the assignment throws.
      LinearLayoutCompat rlAccountGmail = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountGmail == null) {
        break missingId;
      }

      // From here on each RelativeLayout lookup throws ClassCastException at its assignment if the
      // view at that id is some other ViewGroup.
      id = R.id.rlDisplayPhoto;
      RelativeLayout rlDisplayPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlDisplayPhoto == null) {
        break missingId;
      }

      id = R.id.rlFeedback;
      RelativeLayout rlFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedback == null) {
        break missingId;
      }

      id = R.id.rlGuide;
      RelativeLayout rlGuide = ViewBindings.findChildViewById(rootView, id);
      if (rlGuide == null) {
        break missingId;
      }

      id = R.id.rlLanguage;
      RelativeLayout rlLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rlLanguage == null) {
        break missingId;
      }

      id = R.id.rlRabbitType;
      RelativeLayout rlRabbitType = ViewBindings.findChildViewById(rootView, id);
      if (rlRabbitType == null) {
        break missingId;
      }

      id = R.id.rlSyncData;
      RelativeLayout rlSyncData = ViewBindings.findChildViewById(rootView, id);
      if (rlSyncData == null) {
        break missingId;
      }

      id = R.id.rlTaskType;
      RelativeLayout rlTaskType = ViewBindings.findChildViewById(rootView, id);
      if (rlTaskType == null) {
        break missingId;
      }

      id = R.id.rlTestUnit;
      RelativeLayout rlTestUnit = ViewBindings.findChildViewById(rootView, id);
      if (rlTestUnit == null) {
        break missingId;
      }

      id = R.id.rlTwitter;
      RelativeLayout rlTwitter = ViewBindings.findChildViewById(rootView, id);
      if (rlTwitter == null) {
        break missingId;
      }

      id = R.id.rlUploadPhoto;
      RelativeLayout rlUploadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlUploadPhoto == null) {
        break missingId;
      }

      // Required like every other view; a layout variant without a toolbar makes bind throw rather
      // than return a binding with a null field.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAboutSubcription;
      TextView tvAboutSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutSubscription == null) {
        break missingId;
      }

      id = R.id.tvBackup;
      TextView tvBackup = ViewBindings.findChildViewById(rootView, id);
      if (tvBackup == null) {
        break missingId;
      }

      id = R.id.tvFeedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tvGmail;
      TextView tvGmail = ViewBindings.findChildViewById(rootView, id);
      if (tvGmail == null) {
        break missingId;
      }

      id = R.id.tvGuide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tvPhoto;
      TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.tvSignOut;
      TextView tvSignOut = ViewBindings.findChildViewById(rootView, id);
      if (tvSignOut == null) {
        break missingId;
      }

      id = R.id.tvTest;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      // tvTitle, toolbar and iv_back are ids the other bindings also look up; each binding
      // searches only under the root it was given, so the shared names do not collide.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleReportProblem;
      TextView tvTitleReportProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleReportProblem == null) {
        break missingId;
      }

      id = R.id.tvTitleTaskType;
      TextView tvTitleTaskType = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTaskType == null) {
        break missingId;
      }

      id = R.id.tvTwitter;
      TextView tvTwitter = ViewBindings.findChildViewById(rootView, id);
      if (tvTwitter == null) {
        break missingId;
      }

      id = R.id.tvUploadPhoto;
      TextView tvUploadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadPhoto == null) {
        break missingId;
      }

      // Last lookup; passing it means every required view exists, leaving only the root cast below
      // as a possible failure.
      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast happens after all 42 lookups, so a root that is not a RelativeLayout surfaces as
      // ClassCastException only once every child is present.
      return new RabbitSettingBinding((RelativeLayout) rootView, ivAccount, ivBack, ivBackup,
          ivDisplayPhoto, ivFeedback, ivGuide, ivIconReportProblem, ivLanguage, ivPhoto,
          ivSubscription, ivSwitchDisplayPhoto, ivTaskType, ivTest, ivTwitter, rlAboutSubscription,
          rlAccountGmail, rlDisplayPhoto, rlFeedback, rlGuide, rlLanguage, rlRabbitType,
          rlSyncData, rlTaskType, rlTestUnit, rlTwitter, rlUploadPhoto, toolbar,
          tvAboutSubscription, tvBackup, tvFeedback, tvGmail, tvGuide, tvLanguage, tvPhoto,
          tvSignOut, tvTest, tvTitle, tvTitleReportProblem, tvTitleTaskType, tvTwitter,
          tvUploadPhoto, tvVersion);
    }
    // Reached only by a break. getResourceName turns the stored id into its full resource name;
    // for example, if ivAccount and tvVersion were both absent, the search stops at the first
    // lookup and the message names ivAccount only.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so callers
    // catching missing layout views must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
