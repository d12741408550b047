/*
 * Binds one mating-list card. inflate creates item_mating, optionally adds it to a parent and
 * calls bind. bind resolves the LinearLayout and five TextViews in order and returns a binding
 * only when all exist. Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrovo.quachatho.R;

/**
 * Holds typed views of one item_mating row. The clickable row is the LinearLayout item inside the card.
 */
@SuppressWarnings("all")
public final class ItemMatingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvFemaleRabbit;

  @NonNull
  public final TextView tvMaleRabbit;

  @NonNull
  public final TextView tvNote;

  /**
   * Private; only bind constructs this, after all six lookups succeed, so no field is null.
   */
  private ItemMatingBinding(@NonNull CardView rootView, @NonNull LinearLayout item, @NonNull TextView tvDate, @NonNull TextView tvDetail, @NonNull TextView tvFemaleRabbit, @NonNull TextView tvMaleRabbit, @NonNull TextView tvNote) {
    this.rootView = rootView;
    this.item = item;
    this.tvDate = tvDate;
    this.tvDetail = tvDetail;
    this.tvFemaleRabbit = tvFemaleRabbit;
    this.tvMaleRabbit = tvMaleRabbit;
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the card gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate returns the card itself. Adding to the parent happens below
    // only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_mating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.item;
      // A view under this id whose class is not LinearLayout fails with ClassCastException at this
      // assignment, not at the null check.
      LinearLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvFemaleRabbit;
      TextView tvFemaleRabbit = ViewBindings.findChildViewById(rootView, id);
      if (tvFemaleRabbit == null) {
        break missingId;
      }

      id = R.id.tvMaleRabbit;
      TextView tvMaleRabbit = ViewBindings.findChildViewById(rootView, id);
      if (tvMaleRabbit == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      // The five TextViews are positional, so passing tvFemaleRabbit and tvMaleRabbit in swapped
      // order would compile and label the rows wrongly.
      return new ItemMatingBinding((CardView) rootView, item, tvDate, tvDetail, tvFemaleRabbit, tvMaleRabbit, tvNote);
    }
    // getResourceName turns the id left by the break into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
