/*
 * Binds the item_upload_photo layout, whose RelativeLayout root holds an image view and a text
 * view. inflate creates the tree, and bind looks up both children by id, throwing with the absent
 * id's name if either is not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrovo.quachatho.R;
import com.dorrovo.quachatho.ui.custom.BorderImageView;

public final class UploadPhotoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BorderImageView ivRabbit;

  @NonNull
  public final TextView tvRabbit;

  private UploadPhotoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull BorderImageView ivRabbit, @NonNull TextView tvRabbit) {
    this.rootView = rootView;
    this.ivRabbit = ivRabbit;
    this.tvRabbit = tvRabbit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument inflate is offered; parent must be non-null when attachToParent is
   * true.
   */
  @NonNull
  public static UploadPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that bind gets the item's own root rather than parent; the
    // parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.item_upload_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadPhotoItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.ivRabbit;
      BorderImageView ivRabbit = ViewBindings.findChildViewById(rootView, id);
      if (ivRabbit == null) {
        break missingId;
      }

      id = R.id.tvRabbit;
      TextView tvRabbit = ViewBindings.findChildViewById(rootView, id);
      if (tvRabbit == null) {
        break missingId;
      }

      // Both lookups have succeeded here; casting the root throws ClassCastException if it is not
      // a RelativeLayout.
      return new UploadPhotoItemBinding((RelativeLayout) rootView, ivRabbit, tvRabbit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
