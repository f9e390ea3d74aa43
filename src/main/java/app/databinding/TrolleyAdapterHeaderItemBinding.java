/*
 * Declares the data binding for the trolley_adapter_header_item layout, which holds an included
 * ShimmerFrameLayoutBinding named header and a title TextView, and no bindable variables. Both
 * inflate methods end in ViewDataBinding.inflateInternal with that layout id, the shorter one
 * supplying DataBindingUtil's default component.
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

public abstract class TrolleyAdapterHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final ShimmerFrameLayoutBinding header;

  @NonNull
  public final TextView title;

  /**
   * header is the binding of an included layout rather than a view, so the views inside it are
   * reached through its own fields.
   */
  protected TrolleyAdapterHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShimmerFrameLayoutBinding header, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.title = title;
  }

  @NonNull
  public static TrolleyAdapterHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrolleyAdapterHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TrolleyAdapterHeaderItemBinding>inflateInternal(inflater, R.layout.trolley_adapter_header_item, root, attachToRoot, component);
  }
}
