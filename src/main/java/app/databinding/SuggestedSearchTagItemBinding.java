/*
 * Abstract data-binding base for a suggested search tag item that exposes one tag text view. The
 * static inflate methods build the item layout with ViewDataBinding.inflateInternal into an
 * optional parent, attaching it only when attachToRoot is true. The four-argument form takes an
 * explicit binding component, while the three-argument form uses the default one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public abstract class SuggestedSearchTagItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tagText;

  protected SuggestedSearchTagItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tagText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once here; the field is final and public, so callers use it directly.
    this.tagText = tagText;
  }

  @NonNull
  public static SuggestedSearchTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuggestedSearchTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SuggestedSearchTagItemBinding)inflateInternal(inflater, R.layout.suggested_search_tag_item, root, attachToRoot, component);
  }
}
