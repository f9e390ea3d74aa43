package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.information.InformationView;

/**
 * Data binding base for trolley_error_sub_header_item, the error row among the trolley's
 * sub-headers. Like the warning and wine promotion rows, it declares no bindable variables and
 * only exposes the grouping strip and the information view.
 */
public abstract class TrolleyErrorSubHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final View groupingView;

  @NonNull
  public final InformationView informationView;

  protected TrolleyErrorSubHeaderItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View groupingView, InformationView informationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupingView = groupingView;
    this.informationView = informationView;
  }

  @NonNull
  public static TrolleyErrorSubHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrolleyErrorSubHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TrolleyErrorSubHeaderItemBinding>inflateInternal(inflater, R.layout.trolley_error_sub_header_item, root, attachToRoot, component);
  }
}
