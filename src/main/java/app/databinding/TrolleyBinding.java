/*
 * Declares the view references of the trolley screen and a bindable TrolleyContract view model,
 * for a concrete binding to fill in. The protected constructor only stores views the subclass has
 * already found. setViewModel is abstract, so storing the model and updating views is left to the
 * implementing class.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.trolley3.TrolleyContract;

import com.alrato.groceries.features.trolley.view.TrolleySummaryView;
import com.alrato.groceries.shared.views.error.ErrorView;

public abstract class TrolleyBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final RecyclerView itemsList;

  /**
   * This is the binding of an included layout rather than a view; the views inside it are reached
   * through its own fields.
   */
  @NonNull
  public final ActionButtonBinding summaryBinding;

  @NonNull
  public final TrolleySummaryView summaryView;

  @Bindable
  protected TrolleyContract mViewModel;

  protected TrolleyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ErrorView errorView, FrameLayout contentFrame, ConstraintLayout container,
      ActionButtonBinding summaryBinding, RecyclerView itemsList, TrolleySummaryView summaryView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorView = errorView;
    this.contentFrame = contentFrame;
    this.container = container;
    this.summaryBinding = summaryBinding;
    this.itemsList = itemsList;
    this.summaryView = summaryView;
  }

  public abstract void setViewModel(@Nullable TrolleyContract viewModel);
}
