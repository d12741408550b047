/*
 * Inflates R.layout.activity_history and holds its root and six child views as fields. inflate
 * always creates the view without attaching it, adds it to the parent only on request, and passes
 * it to bind. bind finds each required child by id in turn and builds the binding only when all of
 * them exist; the first missing one ends the search with an exception that names its resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrovo.quachatho.R;

/**
 * Holds the views of R.layout.activity_history (the History screen).
 */
@SuppressWarnings("all")
public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClearData;

  @NonNull
  public final Button btnGetData;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityHistoryBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClearData,
      @NonNull Button btnGetData, @NonNull ProgressBar loadingView,
      @NonNull RecyclerView recyclerView, @NonNull SearchView searchView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnClearData = btnClearData;
    this.btnGetData = btnGetData;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself, which bind expects; the
    // parent is still used for the layout params.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the parent must not be null, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id takes that view's id, so a break out of this block leaves the id of
    // the first missing view.
    missingId: {
      id = R.id.btn_clear_data;
      Button btnClearData = ViewBindings.findChildViewById(rootView, id);
      if (btnClearData == null) {
        break missingId;
      }

      id = R.id.btn_get_data;
      Button btnGetData = ViewBindings.findChildViewById(rootView, id);
      if (btnGetData == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityHistoryBinding((RelativeLayout) rootView, btnClearData, btnGetData,
          loadingView, recyclerView, searchView, toolbar);
    }
    // getResourceName gives the full package:type/name, so the message names the exact missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
