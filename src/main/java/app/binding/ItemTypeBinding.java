/*
 * Binds the item_type layout: a LinearLayout root, exposed both as the root and as itemLayout, and
 * one TextView found by id. bind throws a NullPointerException naming tvType when that view is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrovo.quachatho.R;

@SuppressWarnings("all")
public final class ItemTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root, so changes made through itemLayout act on the view getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView tvType;

  private ItemTypeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemLayout,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The root is cast, not searched for, because the lookup helper scans only its descendants.
      // A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout itemLayout = (LinearLayout) rootView;

      // This is the only lookup, so when control breaks out, id can only be R.id.tvType.
      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new ItemTypeBinding((LinearLayout) rootView, itemLayout, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
