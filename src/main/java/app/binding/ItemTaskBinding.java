/*
 * Binds the item_task layout: a CardView root with an image checkbox, a LinearLayout content group
 * and two TextViews. bind looks the children up in order and throws on the first one that is
 * absent. Otherwise it passes the root twice to the private constructor, once as the root and once
 * as taskCard.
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

@SuppressWarnings("all")
public final class ItemTaskBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView checkbox;

  @NonNull
  public final LinearLayout content;

  /**
   * The same object as the root. bind casts rootView rather than searching for it.
   */
  @NonNull
  public final CardView taskCard;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTask;

  private ItemTaskBinding(@NonNull CardView rootView, @NonNull AppCompatImageView checkbox,
      @NonNull LinearLayout content, @NonNull CardView taskCard, @NonNull TextView tvDate,
      @NonNull TextView tvTask) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.content = content;
    this.taskCard = taskCard;
    this.tvDate = tvDate;
    this.tvTask = tvTask;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only supplies layout params. attachToParent true adds the
    // view here and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.checkbox;
      AppCompatImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // findChildViewById looks only below the root, so the card that is the root itself is taken
      // by cast. A root of another type throws ClassCastException here.
      CardView taskCard = (CardView) rootView;

      // The cast sits between lookups, so a missing tv_date is reported only after checkbox and
      // content were found.
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_task;
      TextView tvTask = ViewBindings.findChildViewById(rootView, id);
      if (tvTask == null) {
        break missingId;
      }

      return new ItemTaskBinding((CardView) rootView, checkbox, content, taskCard, tvDate,
          tvTask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
