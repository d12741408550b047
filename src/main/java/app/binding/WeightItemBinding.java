/*
 * Binds the item_weight layout, whose root is a CardView. inflate builds the tree, and bind looks
 * up six child views by id, returning a binding only if all of them exist and otherwise throwing
 * with the absent id's resource name. The root is exposed twice, through getRoot and through the
 * public field card.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrovo.quachatho.R;

public final class WeightItemBinding implements ViewBinding {
  /**
   * Same object as card; both are the view given to bind, cast to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout content;

  /**
   * The root itself, not a child found by id, so it always equals getRoot().
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView ivCheckBox;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvNumberDate;

  @NonNull
  public final TextView tvWeight;

  private WeightItemBinding(@NonNull CardView rootView, @NonNull LinearLayout content,
      @NonNull CardView card, @NonNull AppCompatImageView ivCheckBox, @NonNull TextView tvDate,
      @NonNull TextView tvNote, @NonNull TextView tvNumberDate, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.content = content;
    this.card = card;
    this.ivCheckBox = ivCheckBox;
    this.tvDate = tvDate;
    this.tvNote = tvNote;
    this.tvNumberDate = tvNumberDate;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WeightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the result is the card root rather than parent. The addView
    // below attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeightItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // This cast runs after content is found but before the other lookups, so a root that is not
      // a CardView throws ClassCastException unless content was already absent.
      CardView card = (CardView) rootView;

      id = R.id.ivCheckBox;
      AppCompatImageView ivCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckBox == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvNumberDate;
      TextView tvNumberDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberDate == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // rootView is cast a second time here and passed alongside card, so rootView and card hold
      // one and the same reference.
      return new WeightItemBinding((CardView) rootView, content, card, ivCheckBox, tvDate, tvNote,
          tvNumberDate, tvWeight);
    }
    // Turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
