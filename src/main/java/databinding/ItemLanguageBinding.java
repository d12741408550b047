/*
 * Inflates and binds one item_language row: the root LinearLayout, a radio button and a text view.
 * bind uses the root itself as layoutItem, then looks up the two children by id. The first child
 * that is missing stops the bind with a NullPointerException that names its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrovo.quachatho.R;

/**
 * Binding for one item_language row of the language picker.
 */
public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root returned by getRoot().
   */
  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final RadioButton radioLanguage;

  @NonNull
  public final TextView textLanguage;

  private ItemLanguageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutItem,
      @NonNull RadioButton radioLanguage, @NonNull TextView textLanguage) {
    this.rootView = rootView;
    this.layoutItem = layoutItem;
    this.radioLanguage = radioLanguage;
    this.textLanguage = textLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, then added to the parent only on request; a null parent
    // with attachToParent true throws here.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast happens before any lookup, so a root of another type throws
      // ClassCastException before missing children are checked.
      LinearLayout layoutItem = (LinearLayout) rootView;

      id = R.id.radioLanguage;
      RadioButton radioLanguage = ViewBindings.findChildViewById(rootView, id);
      // A missing child breaks out of the block, with id still holding its resource id for the
      // message below.
      if (radioLanguage == null) {
        break missingId;
      }

      id = R.id.textLanguage;
      TextView textLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textLanguage == null) {
        break missingId;
      }

      return new ItemLanguageBinding((LinearLayout) rootView, layoutItem, radioLanguage,
          textLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
