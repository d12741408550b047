/*
 * Binds the item_task_after layout, whose root is a LinearLayoutCompat holding five TextViews.
 * inflate sends the new view to bind, which looks the five up in a fixed order and throws a
 * NullPointerException naming the first id not found. Otherwise the private constructor stores
 * them together with the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrovo.quachatho.R;

@SuppressWarnings("all")
public final class ItemTaskAfterBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat because bind casts the root to that type, and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvAfter;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNumberDayAfter;

  @NonNull
  public final TextView tvTaskDate;

  @NonNull
  public final TextView tvTaskName;

  private ItemTaskAfterBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView tvAfter,
      @NonNull TextView tvDate, @NonNull TextView tvNumberDayAfter, @NonNull TextView tvTaskDate,
      @NonNull TextView tvTaskName) {
    this.rootView = rootView;
    this.tvAfter = tvAfter;
    this.tvDate = tvDate;
    this.tvNumberDayAfter = tvNumberDayAfter;
    this.tvTaskDate = tvTaskDate;
    this.tvTaskName = tvTaskName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskAfterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. Attaching is done after inflation only when asked, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.item_task_after, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskAfterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // id is written before each search, so a break leaves it on the missing view. If only
    // tvTaskDate is absent, id is R.id.tvTaskDate and its entry name goes into the message.
    missingId: {
      id = R.id.tvAfter;
      TextView tvAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvAfter == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvNumberDayAfter;
      TextView tvNumberDayAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberDayAfter == null) {
        break missingId;
      }

      id = R.id.tvTaskDate;
      TextView tvTaskDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDate == null) {
        break missingId;
      }

      id = R.id.tvTaskName;
      TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      // Control gets here only when all five lookups returned views. A root that is not a
      // LinearLayoutCompat fails at this cast.
      return new ItemTaskAfterBinding((LinearLayoutCompat) rootView, tvAfter, tvDate, tvNumberDayAfter, tvTaskDate, tvTaskName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
