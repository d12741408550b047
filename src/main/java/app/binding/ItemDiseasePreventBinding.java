/*
 * Binds one card row of the disease-prevention list. inflate makes item_disease_prevent under a
 * given parent without attaching it unless asked. bind fetches the four required children and
 * throws a NullPointerException naming the first missing id. The card root is cast to CardView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrovo.quachatho.R;

/**
 * Holds the root and the named children of item_disease_prevent.
 */
public final class ItemDiseasePreventBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.cardview.widget.CardView rootView;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout item;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvBadge;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvDate;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvNote;

  /**
   * Private; bind supplies every argument after its null checks, so the fields are non-null.
   */
  private ItemDiseasePreventBinding(@androidx.annotation.NonNull androidx.cardview.widget.CardView rootView,
      @androidx.annotation.NonNull android.widget.LinearLayout item,
      @androidx.annotation.NonNull android.widget.TextView tvBadge,
      @androidx.annotation.NonNull android.widget.TextView tvDate,
      @androidx.annotation.NonNull android.widget.TextView tvNote) {
    this.rootView = rootView;
    this.item = item;
    this.tvBadge = tvBadge;
    this.tvDate = tvDate;
    this.tvNote = tvNote;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.cardview.widget.CardView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemDiseasePreventBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Taking the parent lets the card get layout params from the list while attach stays false, as
    // RecyclerView requires for a row it will add itself.
    View root = inflater.inflate(R.layout.item_disease_prevent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemDiseasePreventBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Checks run in field order (item, tvBadge, tvDate, tvNote), and a break leaves id at the
    // first view not found.
    missingId: {
      id = R.id.item;
      android.widget.LinearLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      android.widget.TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tvDate;
      android.widget.TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvNote;
      android.widget.TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      // tvBadge, tvDate and tvNote are all TextViews, so a swap in this call would compile and put
      // text in the wrong place.
      return new ItemDiseasePreventBinding((androidx.cardview.widget.CardView) rootView, item,
          tvBadge, tvDate, tvNote);
    }
    // Reached only by a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
