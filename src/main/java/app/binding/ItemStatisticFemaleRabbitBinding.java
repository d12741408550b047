/*
 * Binds the item_statistic_female_rabbit layout: a RelativeLayout root with a LinearLayoutCompat
 * data group and five TextViews. Only the three-argument inflate is offered, so callers pass the
 * parent used for layout params and whether to attach. bind resolves all six children in order and
 * throws on the first one that is absent. Otherwise it hands them to the private constructor, and
 * each instance keeps the same view references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrovo.quachatho.R;

@SuppressWarnings("all")
public final class ItemStatisticFemaleRabbitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The data group. The TextViews are found by searching from the root, not from this group, so
   * where they sit in the hierarchy is not checked.
   */
  @NonNull
  public final LinearLayoutCompat llData;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvNumberChildren;

  @NonNull
  public final TextView tvNumberGivingBirth;

  @NonNull
  public final TextView tvRabbitCode;

  @NonNull
  public final TextView tvRatioChildrenGivingBirth;

  private ItemStatisticFemaleRabbitBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat llData, @NonNull TextView tvAge,
      @NonNull TextView tvNumberChildren, @NonNull TextView tvNumberGivingBirth,
      @NonNull TextView tvRabbitCode, @NonNull TextView tvRatioChildrenGivingBirth) {
    this.rootView = rootView;
    this.llData = llData;
    this.tvAge = tvAge;
    this.tvNumberChildren = tvNumberChildren;
    this.tvNumberGivingBirth = tvNumberGivingBirth;
    this.tvRabbitCode = tvRabbitCode;
    this.tvRatioChildrenGivingBirth = tvRatioChildrenGivingBirth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatisticFemaleRabbitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout params without adding the view. The view is
    // added here only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_statistic_female_rabbit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatisticFemaleRabbitBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // id is set before each lookup, so a break carries the failing id. With tvAge present but
    // tvNumberChildren absent, id equals R.id.tvNumberChildren.
    missingId: {
      id = R.id.llData;
      LinearLayoutCompat llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvNumberChildren;
      TextView tvNumberChildren = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberChildren == null) {
        break missingId;
      }

      id = R.id.tvNumberGivingBirth;
      TextView tvNumberGivingBirth = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberGivingBirth == null) {
        break missingId;
      }

      id = R.id.tvRabbitCode;
      TextView tvRabbitCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRabbitCode == null) {
        break missingId;
      }

      id = R.id.tvRatioChildrenGivingBirth;
      TextView tvRatioChildrenGivingBirth = ViewBindings.findChildViewById(rootView, id);
      if (tvRatioChildrenGivingBirth == null) {
        break missingId;
      }

      // All six references are non-null here. The cast fails with ClassCastException if the root
      // is not a RelativeLayout.
      return new ItemStatisticFemaleRabbitBinding((RelativeLayout) rootView, llData, tvAge,
          tvNumberChildren, tvNumberGivingBirth, tvRabbitCode, tvRatioChildrenGivingBirth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
