/*
 * Wraps the view tree inflated from fragment_rabbit_type and exposes six of its child views as
 * typed final fields. inflate builds the tree and hands it to bind. bind checks each id in field
 * order and throws a NullPointerException naming the first absent one. Only when all six are found
 * does it cast the root to RelativeLayout and call the private constructor, and nothing is held
 * beyond these references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrovo.quachatho.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RabbitTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView rcvData;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance is built by bind from non-null lookups.
   */
  private RabbitTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton floatingActionButton, @NonNull AppCompatImageView ivBack,
      @NonNull RecyclerView rcvData, @NonNull Toolbar toolbar, @NonNull TextView tvNoData,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.floatingActionButton = floatingActionButton;
    this.ivBack = ivBack;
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
  public static RabbitTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RabbitTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root rather than parent; parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.fragment_rabbit_type, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RabbitTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // A view at this id that is not a FloatingActionButton throws ClassCastException here
      // instead of breaking out of the block.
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

      id = R.id.rcv_data;
      RecyclerView rcvData = ViewBindings.findChildViewById(rootView, id);
      if (rcvData == null) {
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

      // Runs only after all six lookups pass; a root of another class then fails the cast with
      // ClassCastException.
      return new RabbitTypeBinding((RelativeLayout) rootView, floatingActionButton, ivBack, rcvData,
          toolbar, tvNoData, tvTitle);
    }
    // id still holds the failing lookup's id; with toolbar absent, for instance, the first three
    // lookups succeed and the message names toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
