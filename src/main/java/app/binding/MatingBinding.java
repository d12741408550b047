/*
 * Typed holder for the views of the fragment_mating layout. inflate builds the layout and hands
 * its root to bind, which looks up seven child views by id. bind returns a binding only when all
 * seven are found; otherwise it throws a NullPointerException naming the first missing id. The
 * fields are final and set once in the private constructor, so each binding stays tied to the one
 * view tree it was bound from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrovo.quachatho.R;

/**
 * Holds typed views of fragment_mating, the list of matings, pregnancies or births.
 */
@SuppressWarnings("all")
public final class MatingBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, the ViewBinding way to get at the whole bound tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcvData;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvTitle;

  private MatingBinding(@NonNull RelativeLayout rootView, @NonNull FloatingActionButton floatingActionButton, @NonNull AppCompatImageView ivBack, @NonNull ProgressBar progressBar, @NonNull RecyclerView rcvData, @NonNull Toolbar toolbar, @NonNull TextView tvNoData, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.floatingActionButton = floatingActionButton;
    this.ivBack = ivBack;
    this.progressBar = progressBar;
    this.rcvData = rcvData;
    this.toolbar = toolbar;
    this.tvNoData = tvNoData;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view comes back detached and the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root rather than
    // parent, and that root is what bind needs. The view is added by hand below instead. A true
    // attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_mating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Lookups run in field order, so the error reports the first missing id even when several are
    // absent.
    missingId: {
      id = R.id.floatingActionButton;
      FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcvData;
      RecyclerView rcvData = ViewBindings.findChildViewById(rootView, id);
      if (rcvData == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of another type throws ClassCastException
      // instead of the missing-view error.
      return new MatingBinding((RelativeLayout) rootView, floatingActionButton, ivBack, progressBar, rcvData, toolbar, tvNoData, tvTitle);
    }
    // getResourceName gives the full package:id/name form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
