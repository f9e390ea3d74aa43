/*
 * Holds the views of a trolley button layout: an icon and a label inside a linear button
 * container. inflate builds the layout through the data binding runtime, which returns the
 * concrete subclass for it. It uses the default binding component unless one is supplied.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public abstract class TrolleyButtonViewBinding extends ViewDataBinding {

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout buttonContainer;

  /**
   * Stores the three views as given; the local field count goes to the base class.
   */
  protected TrolleyButtonViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView label, LinearLayout buttonContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.label = label;
    this.buttonContainer = buttonContainer;
  }

  @NonNull
  public static TrolleyButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the four-argument form, with the default component from DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static TrolleyButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The trolley button layout resource decides which generated subclass the runtime builds.
    return ViewDataBinding.<TrolleyButtonViewBinding>inflateInternal(inflater, R.layout.trolley_button_view, parent, attachToParent, component);
  }
}
