/*
 * View binding for the address search list item, whose whole layout is a single TextView.
 * inflateWithGroup inflates the item and hands it to bind. bind casts the root once and stores it
 * as both the root and addressText.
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

public final class SearchUserAddressItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView addressText;

  private SearchUserAddressItemBinding(@NonNull TextView rootView,
      @NonNull TextView addressText) {
    this.rootView = rootView;
    this.addressText = addressText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchUserAddressItemBinding inflateWithGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated detached so bind gets the item view itself; with attachToParent true,
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.search_user_address_address_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchUserAddressItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails this cast with ClassCastException.
    TextView addressText = (TextView) rootView;

    return new SearchUserAddressItemBinding((TextView) rootView, addressText);
  }
}
