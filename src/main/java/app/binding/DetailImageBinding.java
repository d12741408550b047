/*
 * Binds the fragment_detail_image layout: inflate produces the view tree, and bind looks up its
 * four views by id. bind returns a binding only when all four are present; otherwise it throws
 * with the absent view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrovo.quachatho.R;

public final class DetailImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvRabbit;

  private DetailImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull AppCompatImageView ivBack, @NonNull Toolbar toolbar, @NonNull TextView tvRabbit) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivBack = ivBack;
    this.toolbar = toolbar;
    this.tvRabbit = tvRabbit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root and not parent. The addView
    // below does the attaching, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_detail_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the order imageView, iv_back, toolbar, tvRabbit. The first one that returns
    // null breaks out with id naming it, so the views after it are not checked.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvRabbit;
      TextView tvRabbit = ViewBindings.findChildViewById(rootView, id);
      if (tvRabbit == null) {
        break missingId;
      }

      // The cast happens only after all four lookups succeed; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new DetailImageBinding((RelativeLayout) rootView, imageView, ivBack, toolbar,
          tvRabbit);
    }
    // The resource name of the failing id lets the message identify the exact view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
