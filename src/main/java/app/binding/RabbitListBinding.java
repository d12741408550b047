/*
 * Wraps the view tree inflated from fragment_rabbit_list and exposes nine of its child views as
 * typed, final references. A caller either uses one of the inflate overloads, which always end in
 * bind, or passes an existing root straight to bind. bind looks up each id in field order. It
 * stops at the first id that is absent and throws a NullPointerException naming it. Only when all
 * nine are present does it cast the root to RelativeLayout and build the object, and these
 * references, fixed at construction, are the only state.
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
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrovo.quachatho.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RabbitListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivFilter;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcvData;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes out of bind, which passes only references it has already
   * checked for null.
   */
  private RabbitListBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton floatingActionButton, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivFilter, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rcvData, @NonNull SearchView searchView, @NonNull Toolbar toolbar,
      @NonNull TextView tvNoData, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.floatingActionButton = floatingActionButton;
    this.ivBack = ivBack;
    this.ivFilter = ivFilter;
    this.progressBar = progressBar;
    this.rcvData = rcvData;
    this.searchView = searchView;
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
  public static RabbitListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is no container to generate layout params for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RabbitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so the returned View is the layout root, not the parent;
    // a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_rabbit_list, parent, false);
    if (attachToParent) {
      // Calls addView on parent directly, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RabbitListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Because lookups run in field order, when several ids are absent only the earliest is
      // reported, with floatingActionButton checked first.
      id = R.id.floatingActionButton;
      // A view of a class other than the declared type throws ClassCastException here instead of
      // reaching the null check.
      FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      AppCompatImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcv_data;
      RecyclerView rcvData = ViewBindings.findChildViewById(rootView, id);
      if (rcvData == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; a root that is not a RelativeLayout then
      // throws ClassCastException rather than the missing-view exception.
      return new RabbitListBinding((RelativeLayout) rootView, floatingActionButton, ivBack,
          ivFilter, progressBar, rcvData, searchView, toolbar, tvNoData, tvTitle);
    }
    // Only reachable through a break, so id still holds the failing lookup's id; for example, with
    // rcv_data absent the first four lookups pass and the message names rcv_data's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
