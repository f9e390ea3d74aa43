/*
 * Gives callers typed access to the section header's TextView; inflate builds the view from its
 * layout and passes it to bind, which casts and wraps it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrato.groceries.R;

/**
 * Binds the section header: a single TextView, which is both the root and the text field.
 */
public final class MyAccountHeaderItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private MyAccountHeaderItemBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAccountHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation so bind gets the header view rather than the
    // parent; attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.my_account_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAccountHeaderItemBinding bind(@NonNull View rootView) {
    // Fails early with the parameter name instead of a later cast error when bind is given null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView text = (TextView) rootView;

    return new MyAccountHeaderItemBinding((TextView) rootView, text);
  }
}
