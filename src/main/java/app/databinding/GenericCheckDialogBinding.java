/*
 * Abstract data-binding base for the generic check dialog layout, exposing its list, root
 * LinearLayout and message text. The static inflate methods build that layout through
 * ViewDataBinding.inflateInternal with no parent and without attaching it. The caller therefore
 * adds the returned root wherever the dialog needs it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrato.groceries.R;

public abstract class GenericCheckDialogBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView messageText;

  protected GenericCheckDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, LinearLayout rootLayout, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.rootLayout = rootLayout;
    this.messageText = messageText;
  }

  @NonNull
  public static GenericCheckDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default binding component from DataBindingUtil, which is null unless
    // one was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GenericCheckDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is null and attach is false, so the returned binding's root has no parent yet.
    return (GenericCheckDialogBinding)inflateInternal(inflater, R.layout.generic_check_dialog, null, false, component);
  }
}
