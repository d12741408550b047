/*
 * Binds the activity_main layout: it inflates the layout, finds the container frame and the
 * included content_main section, and exposes them as fields next to the root RelativeLayout. Both
 * inflate overloads end in bind. bind checks each required child before the private constructor
 * runs, so a returned instance never holds a missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrovo.quachatho.R;

@SuppressWarnings("all")
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Wraps the included content_main view in its own MainMenuBinding, so the children of that
   * section are reached through this nested object.
   */
  @NonNull
  public final MainMenuBinding contentMain;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull RelativeLayout rootLayout, @NonNull MainMenuBinding contentMain) {
    this.rootView = rootView;
    this.container = container;
    this.rootLayout = rootLayout;
    this.contentMain = contentMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets parent supply layout params. Attaching is then done
    // by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      FrameLayout container;
      id = R.id.container;
      container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // rootLayout is the root view itself, taken by cast rather than searched for, so it and
      // getRoot return the same object.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.content_main;
      View contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }
      // MainMenuBinding.bind checks its own children and can throw for them too.
      MainMenuBinding binding_contentMain = MainMenuBinding.bind(contentMain);

      return new ActivityMainBinding((RelativeLayout) rootView, container, rootLayout, binding_contentMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
