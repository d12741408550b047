/*
 * Gives typed references to the views of the fragment_statistic_female_rabbit layout, so callers
 * need no findViewById calls of their own. Both inflate overloads end in bind. The one-argument
 * form passes a null parent and false, and the three-argument form inflates the layout and can
 * attach it to a parent. bind looks up each required child by id. An instance exists only when
 * every lookup succeeded; otherwise bind throws a NullPointerException naming the first id it
 * could not find, so a caller gets either a complete binding or an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrovo.quachatho.R;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the root view
 * through getRoot.
 */
public final class StatisticFemaleRabbitBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the interface's View return type
   * to RelativeLayout.
   */
  @androidx.annotation.NonNull
  private final android.widget.RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.ImageView ivSort;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout llData;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout llTime;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat llTitle;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvEndDate;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvHaveNoData;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvMating;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvNumberChild;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvNumberGivingBirth;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvStartDate;

  @androidx.annotation.NonNull
  public final android.view.View viewlineUnderTitle;

  private StatisticFemaleRabbitBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
      @androidx.annotation.NonNull android.widget.ImageView ivSort,
      @androidx.annotation.NonNull android.widget.RelativeLayout llData,
      @androidx.annotation.NonNull android.widget.RelativeLayout llTime,
      @androidx.annotation.NonNull androidx.appcompat.widget.LinearLayoutCompat llTitle,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
      @androidx.annotation.NonNull android.widget.TextView tvEndDate,
      @androidx.annotation.NonNull android.widget.TextView tvHaveNoData,
      @androidx.annotation.NonNull android.widget.TextView tvMating,
      @androidx.annotation.NonNull android.widget.TextView tvNumberChild,
      @androidx.annotation.NonNull android.widget.TextView tvNumberGivingBirth,
      @androidx.annotation.NonNull android.widget.TextView tvStartDate,
      @androidx.annotation.NonNull android.view.View viewlineUnderTitle) {
    this.rootView = rootView;
    this.ivSort = ivSort;
    this.llData = llData;
    this.llTime = llTime;
    this.llTitle = llTitle;
    this.recyclerView = recyclerView;
    this.tvEndDate = tvEndDate;
    this.tvHaveNoData = tvHaveNoData;
    this.tvMating = tvMating;
    this.tvNumberChild = tvNumberChild;
    this.tvNumberGivingBirth = tvNumberGivingBirth;
    this.tvStartDate = tvStartDate;
    this.viewlineUnderTitle = viewlineUnderTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the inflater builds no layout
   * parameters for the root, and the caller must add getRoot() to a view hierarchy itself.
   */
  @androidx.annotation.NonNull
  public static StatisticFemaleRabbitBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static StatisticFemaleRabbitBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with false lets the inflater create layout parameters that suit the
    // parent's class without adding the view; the add, if wanted, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_statistic_female_rabbit, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and a NullPointerException is thrown before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static StatisticFemaleRabbitBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported.
    int id;
    // The labeled block lets any failed lookup jump past the return to the error code, with id
    // still holding the id that failed. Lookups run in the order below, so that order decides
    // which id is reported when several are absent: with ivSort present and llData absent, the
    // block is left with id equal to R.id.llData.
    missingId: {
      id = R.id.ivSort;
      // findChildViewById returns null when no descendant of rootView has this id; its generic
      // result is cast to the declared type on assignment, so a view with this id but another
      // class fails with ClassCastException instead of a null.
      android.widget.ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.llData;
      android.widget.RelativeLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.llTime;
      android.widget.RelativeLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.llTitle;
      androidx.appcompat.widget.LinearLayoutCompat llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      android.widget.TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvHaveNoData;
      android.widget.TextView tvHaveNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvHaveNoData == null) {
        break missingId;
      }

      id = R.id.tvMating;
      android.widget.TextView tvMating = ViewBindings.findChildViewById(rootView, id);
      if (tvMating == null) {
        break missingId;
      }

      id = R.id.tvNumberChild;
      android.widget.TextView tvNumberChild = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberChild == null) {
        break missingId;
      }

      id = R.id.tvNumberGivingBirth;
      android.widget.TextView tvNumberGivingBirth = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberGivingBirth == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      android.widget.TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.viewlineUnderTitle;
      View viewlineUnderTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewlineUnderTitle == null) {
        break missingId;
      }

      // The cast runs only after all twelve children are found, so a root of another class fails
      // here with ClassCastException, not with the missing-view message.
      return new StatisticFemaleRabbitBinding((android.widget.RelativeLayout) rootView, ivSort,
          llData, llTime, llTitle, recyclerView, tvEndDate, tvHaveNoData, tvMating, tvNumberChild,
          tvNumberGivingBirth, tvStartDate, viewlineUnderTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name of the
    // form package:type/entry, so the message ends in something like id/llData instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
