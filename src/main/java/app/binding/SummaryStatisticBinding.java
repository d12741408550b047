/*
 * Binds the fragment_summary_statistic layout, whose only required child is tvData. inflate loads
 * the layout, optionally attaches it to a parent and hands the root to bind. bind returns a
 * binding only if tvData exists, and otherwise throws a NullPointerException naming the missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrovo.quachatho.R;

public final class SummaryStatisticBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvData;

  private SummaryStatisticBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView tvData) {
    this.rootView = rootView;
    this.tvData = tvData;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static SummaryStatisticBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static SummaryStatisticBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_summary_statistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static SummaryStatisticBinding bind(@androidx.annotation.NonNull View rootView) {
    // With one required child no labeled block is needed: a found view builds the binding at once,
    // and a null falls through to the error path with id still set.
    int id = R.id.tvData;
    android.widget.TextView tvData = ViewBindings.findChildViewById(rootView, id);
    if (tvData != null) {
      // rootView must be a RelativeLayout; a root of any other class fails this cast with
      // ClassCastException.
      return new SummaryStatisticBinding((android.widget.RelativeLayout) rootView, tvData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
