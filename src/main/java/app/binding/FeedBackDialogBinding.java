/*
 * Binds the feed_back_dialog layout, a RelativeLayout that holds four TextViews. Both inflate
 * overloads finish in bind. bind resolves the four views in order, then either builds the binding
 * through the private constructor or throws with the first absent id.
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

@SuppressWarnings("all")
public final class FeedBackDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvFacebook;

  @NonNull
  public final TextView tvGmail;

  @NonNull
  public final TextView tvTelegram;

  @NonNull
  public final TextView tvTwitter;

  private FeedBackDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvFacebook,
      @NonNull TextView tvGmail, @NonNull TextView tvTelegram, @NonNull TextView tvTwitter) {
    this.rootView = rootView;
    this.tvFacebook = tvFacebook;
    this.tvGmail = tvGmail;
    this.tvTelegram = tvTelegram;
    this.tvTwitter = tvTwitter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedBackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedBackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root. With attachToParent true the root is added
    // here, so parent must then be non-null.
    View root = inflater.inflate(R.layout.feed_back_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedBackDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // id always holds the id of the current lookup, so a break leaves it naming the missing view.
    // With tvTelegram absent, the error names the tvTelegram entry.
    missingId: {
      id = R.id.tvFacebook;
      TextView tvFacebook = ViewBindings.findChildViewById(rootView, id);
      if (tvFacebook == null) {
        break missingId;
      }

      id = R.id.tvGmail;
      TextView tvGmail = ViewBindings.findChildViewById(rootView, id);
      if (tvGmail == null) {
        break missingId;
      }

      id = R.id.tvTelegram;
      TextView tvTelegram = ViewBindings.findChildViewById(rootView, id);
      if (tvTelegram == null) {
        break missingId;
      }

      id = R.id.tvTwitter;
      TextView tvTwitter = ViewBindings.findChildViewById(rootView, id);
      if (tvTwitter == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails at this cast with ClassCastException.
      return new FeedBackDialogBinding((RelativeLayout) rootView, tvFacebook, tvGmail,
          tvTelegram, tvTwitter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
