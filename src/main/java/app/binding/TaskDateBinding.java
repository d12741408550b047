/*
 * Binds the fragment_task_date layout: a calendar view, a back image, a progress bar, a toolbar
 * and a title text, held under a RelativeLayout root. inflate loads the layout, attaches it on
 * request and calls bind. bind looks up the five children in order and returns a binding only when
 * all are present; otherwise it throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrovo.quachatho.R;

public final class TaskDateBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.RelativeLayout rootView;

  /**
   * Typed as the CalendarView of the com.applandeo materialcalendarview library, not
   * android.widget.CalendarView, so its methods are that library's.
   */
  @androidx.annotation.NonNull
  public final com.applandeo.materialcalendarview.CalendarView calendarView;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivBack;

  @androidx.annotation.NonNull
  public final android.widget.ProgressBar progressBar;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvTitle;

  private TaskDateBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
      @androidx.annotation.NonNull com.applandeo.materialcalendarview.CalendarView calendarView,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView ivBack,
      @androidx.annotation.NonNull android.widget.ProgressBar progressBar,
      @androidx.annotation.NonNull androidx.appcompat.widget.Toolbar toolbar,
      @androidx.annotation.NonNull android.widget.TextView tvTitle) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.ivBack = ivBack;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static TaskDateBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TaskDateBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_task_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static TaskDateBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported.
    int id;
    // Five lookups in order. This layout's progress view is found by R.id.progressBar, while the
    // task-by-date and upload layouts use R.id.progress_bar, so the two ids are not
    // interchangeable when layouts are edited. If calendarView is missing, id is R.id.calendarView
    // when the block is left.
    missingId: {
      id = R.id.calendarView;
      com.applandeo.materialcalendarview.CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      androidx.appcompat.widget.AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five children exist; the root must also be a RelativeLayout, or this
      // cast throws ClassCastException.
      return new TaskDateBinding((android.widget.RelativeLayout) rootView, calendarView, ivBack,
          progressBar, toolbar, tvTitle);
    }
    // Only a break gets here; the id left by the failed lookup is turned into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
