/*
 * Typed holder for one row of the item_rabbit layout. inflate builds a row and passes it to bind.
 * bind takes the row root as item and looks up six more views by id. If any is absent, it throws a
 * NullPointerException with the first missing id's name. The fields are final and point into that
 * one row's tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrovo.quachatho.R;

/**
 * Holds typed views of one item_rabbit row of the rabbit list.
 */
@SuppressWarnings("all")
public final class RabbitItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the root to both fields.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final ImageView ivRabbit;

  /**
   * Found as a LinearLayout; a view of another type with this id fails with a ClassCastException
   * at the assignment in bind.
   */
  @NonNull
  public final LinearLayout layoutMating;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvCageCode;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLastMatingDate;

  @NonNull
  public final TextView tvWeight;

  private RabbitItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item,
      @NonNull ImageView ivRabbit, @NonNull LinearLayout layoutMating,
      @NonNull TextView tvBirthday, @NonNull TextView tvCageCode, @NonNull TextView tvLabel,
      @NonNull TextView tvLastMatingDate, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.item = item;
    this.ivRabbit = ivRabbit;
    this.layoutMating = layoutMating;
    this.tvBirthday = tvBirthday;
    this.tvCageCode = tvCageCode;
    this.tvLabel = tvLabel;
    this.tvLastMatingDate = tvLastMatingDate;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RabbitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so parent only supplies layout params and the row's own
    // root is returned. When attachToParent is true the row is added here, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_rabbit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RabbitItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // ivRabbit is checked first and tvWeight last, so the message names the earliest missing id in
    // that order.
    missingId: {
      // item is the row's root itself and needs no lookup.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.ivRabbit;
      ImageView ivRabbit = ViewBindings.findChildViewById(rootView, id);
      if (ivRabbit == null) {
        break missingId;
      }

      id = R.id.layoutMating;
      LinearLayout layoutMating = ViewBindings.findChildViewById(rootView, id);
      if (layoutMating == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvCageCode;
      TextView tvCageCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCageCode == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvLastMatingDate;
      TextView tvLastMatingDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLastMatingDate == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as item; both casts need a
      // LinearLayout root.
      return new RabbitItemBinding((LinearLayout) rootView, item, ivRabbit, layoutMating,
          tvBirthday, tvCageCode, tvLabel, tvLastMatingDate, tvWeight);
    }
    // getResourceName turns the int id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
