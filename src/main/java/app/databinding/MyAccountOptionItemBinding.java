/*
 * Wraps an option row and checks that its three child views exist: inflate creates the row, then
 * bind looks each one up by id under the root. The first missing child stops the lookup and the
 * error names that id, so a layout that drops or renames one of these views fails at bind time
 * rather than leaving a null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrato.groceries.R;

/**
 * Binds an option row: a LinearLayout root holding the option text, the warning icon and the
 * navigation icon.
 */
public final class MyAccountOptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView optionText;

  @NonNull
  public final ImageView warningIcon;

  private MyAccountOptionItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView optionText, @NonNull ImageView warningIcon) {
    this.rootView = rootView;
    this.icon = icon;
    this.optionText = optionText;
    this.warningIcon = warningIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAccountOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_account_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAccountOptionItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump to the error below; id always holds the id
    // being looked up when the jump happens, so the message names the first missing view in the
    // order icon, option text, warning icon.
    missingId:
    {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.option_text;
      TextView optionText = ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        break missingId;
      }

      id = R.id.warning_icon;
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a LinearLayout or this
      // cast throws.
      return new MyAccountOptionItemBinding((LinearLayout) rootView, icon, optionText, warningIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
