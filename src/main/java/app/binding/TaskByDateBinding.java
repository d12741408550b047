/*
 * Turns the fragment_task_by_date layout into fourteen typed, non-null view fields plus its
 * RelativeLayout root. The private constructor sets each field once. inflate creates the view
 * tree, attaches it to a parent on request and delegates to bind. bind finds each child by id in a
 * fixed order, and either builds the binding or throws a NullPointerException naming the first id
 * it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrovo.quachatho.R;

public final class TaskByDateBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as RelativeLayout; bind casts the root to that class
   * before storing it.
   */
  @androidx.annotation.NonNull
  private final android.widget.RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton
      floatingActionButton;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivBack;

  @androidx.annotation.NonNull
  public final android.widget.ImageView ivBackDate;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageButton ivCalendar;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivFilter;

  @androidx.annotation.NonNull
  public final android.widget.ImageView ivNextDate;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout llFilter;

  @androidx.annotation.NonNull
  public final android.widget.ProgressBar progressBar;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvData;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout rlDate;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvDate;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvNoData;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Only bind calls this, and only with fifteen views it has already found, so no field is ever
   * null.
   */
  private TaskByDateBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
      @androidx.annotation.NonNull com.google.android.material.floatingactionbutton.FloatingActionButton floatingActionButton,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView ivBack,
      @androidx.annotation.NonNull android.widget.ImageView ivBackDate,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageButton ivCalendar,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView ivFilter,
      @androidx.annotation.NonNull android.widget.ImageView ivNextDate,
      @androidx.annotation.NonNull android.widget.LinearLayout llFilter,
      @androidx.annotation.NonNull android.widget.ProgressBar progressBar,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rcvData,
      @androidx.annotation.NonNull android.widget.RelativeLayout rlDate,
      @androidx.annotation.NonNull androidx.appcompat.widget.Toolbar toolbar,
      @androidx.annotation.NonNull android.widget.TextView tvDate,
      @androidx.annotation.NonNull android.widget.TextView tvNoData,
      @androidx.annotation.NonNull android.widget.TextView tvTitle) {
    this.rootView = rootView;
    this.floatingActionButton = floatingActionButton;
    this.ivBack = ivBack;
    this.ivBackDate = ivBackDate;
    this.ivCalendar = ivCalendar;
    this.ivFilter = ivFilter;
    this.ivNextDate = ivNextDate;
    this.llFilter = llFilter;
    this.progressBar = progressBar;
    this.rcvData = rcvData;
    this.rlDate = rlDate;
    this.toolbar = toolbar;
    this.tvDate = tvDate;
    this.tvNoData = tvNoData;
    this.tvTitle = tvTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent is used for layout parameters, and the
   * caller is responsible for placing getRoot() in a hierarchy.
   */
  @androidx.annotation.NonNull
  public static TaskByDateBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TaskByDateBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached, with the parent used only to build layout
    // parameters, so attaching is left to the explicit addView step.
    View root = inflater.inflate(R.layout.fragment_task_by_date, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException before
    // any lookup happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static TaskByDateBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported.
    int id;
    // Field names are camel case while several ids use underscores: ivBack comes from
    // R.id.iv_back, rcvData from R.id.rcv_data and tvNoData from R.id.tv_no_data, so renaming an
    // id in the layout means changing the matching constant here. If floatingActionButton is found
    // but iv_back is not, the block is left with id equal to R.id.iv_back, and that name is the
    // one reported.
    missingId: {
      id = R.id.floatingActionButton;
      // findChildViewById searches below rootView and returns null on no match; the result is cast
      // to the declared type on assignment, so a wrong widget class under this id throws
      // ClassCastException, not the missing-view error.
      com.google.android.material.floatingactionbutton.FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.iv_back;
      androidx.appcompat.widget.AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_back_date;
      android.widget.ImageView ivBackDate = ViewBindings.findChildViewById(rootView, id);
      if (ivBackDate == null) {
        break missingId;
      }

      id = R.id.ivCalendar;
      androidx.appcompat.widget.AppCompatImageButton ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      androidx.appcompat.widget.AppCompatImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_next_date;
      android.widget.ImageView ivNextDate = ViewBindings.findChildViewById(rootView, id);
      if (ivNextDate == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      android.widget.LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcv_data;
      androidx.recyclerview.widget.RecyclerView rcvData = ViewBindings.findChildViewById(rootView, id);
      if (rcvData == null) {
        break missingId;
      }

      id = R.id.rl_date;
      android.widget.RelativeLayout rlDate = ViewBindings.findChildViewById(rootView, id);
      if (rlDate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_date;
      android.widget.TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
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

      // Reached only when all fourteen lookups succeeded; the cast then requires the root to be a
      // RelativeLayout, or a ClassCastException is thrown.
      return new TaskByDateBinding((android.widget.RelativeLayout) rootView, floatingActionButton,
          ivBack, ivBackDate, ivCalendar, ivFilter, ivNextDate, llFilter, progressBar, rcvData,
          rlDate, toolbar, tvDate, tvNoData, tvTitle);
    }
    // Reached only by a break; the numeric id is turned into its full resource name,
    // package:type/entry, so the exception names the view, such as one ending in id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
