/*
 * Binds the fragment_upload_photo layout: an upload button, a back image, two progress bars, a
 * list, a toolbar and three text views, all under a RelativeLayout root. inflate loads the layout,
 * attaches it to a parent on request and hands the root to bind. bind finds the nine children by
 * id in a fixed order, and builds the binding only if every one exists; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrovo.quachatho.R;

public final class UploadPhotoBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.Button btnUpload;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivBack;

  /**
   * One of two ProgressBar fields: this one is bound to R.id.progress_bar, and progressBarUpload
   * to R.id.progressBarUpload, so they are separate views that can be shown or hidden
   * independently.
   */
  @androidx.annotation.NonNull
  public final android.widget.ProgressBar progressBar;

  @androidx.annotation.NonNull
  public final android.widget.ProgressBar progressBarUpload;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvData;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvDescription;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvNoData;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Only bind calls this, passing views already checked for null, so every field is set and none
   * is reassigned later.
   */
  private UploadPhotoBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
      @androidx.annotation.NonNull android.widget.Button btnUpload,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView ivBack,
      @androidx.annotation.NonNull android.widget.ProgressBar progressBar,
      @androidx.annotation.NonNull android.widget.ProgressBar progressBarUpload,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rcvData,
      @androidx.annotation.NonNull androidx.appcompat.widget.Toolbar toolbar,
      @androidx.annotation.NonNull android.widget.TextView tvDescription,
      @androidx.annotation.NonNull android.widget.TextView tvNoData,
      @androidx.annotation.NonNull android.widget.TextView tvTitle) {
    this.rootView = rootView;
    this.btnUpload = btnUpload;
    this.ivBack = ivBack;
    this.progressBar = progressBar;
    this.progressBarUpload = progressBarUpload;
    this.rcvData = rcvData;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
    this.tvNoData = tvNoData;
    this.tvTitle = tvTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, no layout parameters are built for the
   * root, and the caller must place getRoot() in a hierarchy.
   */
  @androidx.annotation.NonNull
  public static UploadPhotoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static UploadPhotoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting layout parameters; attaching is
    // done separately just below, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_upload_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static UploadPhotoBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported.
    int id;
    // Nine lookups in this order, stopping at the first null. With btnUpload, iv_back and
    // progress_bar present but progressBarUpload missing, the block is left with id equal to
    // R.id.progressBarUpload, and the lookups after it are skipped.
    missingId: {
      id = R.id.btnUpload;
      android.widget.Button btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.iv_back;
      androidx.appcompat.widget.AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarUpload;
      android.widget.ProgressBar progressBarUpload = ViewBindings.findChildViewById(rootView, id);
      if (progressBarUpload == null) {
        break missingId;
      }

      id = R.id.rcv_data;
      androidx.recyclerview.widget.RecyclerView rcvData = ViewBindings.findChildViewById(rootView, id);
      if (rcvData == null) {
        break missingId;
      }

      id = R.id.toolbar;
      androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      android.widget.TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      android.widget.TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All nine children are present at this point; the root must also be a RelativeLayout, or
      // the cast throws ClassCastException.
      return new UploadPhotoBinding((android.widget.RelativeLayout) rootView, btnUpload, ivBack,
          progressBar, progressBarUpload, rcvData, toolbar, tvDescription, tvNoData, tvTitle);
    }
    // Reached only by a break; getResourceName turns the id left by the failed lookup into its
    // full resource name, package:type/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
