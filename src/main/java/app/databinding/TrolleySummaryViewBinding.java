package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.TrolleyButton;

/**
 * Abstract data binding base for the trolley summary view. Two trolley buttons each sit in their
 * own container, and the collapsed, expanded and savings includes each have a FrameLayout
 * container alongside them.
 */
public abstract class TrolleySummaryViewBinding extends ViewDataBinding {

    @NonNull
    public final TrolleyButton trolleyButton;

    @NonNull
    public final FrameLayout trolleyButtonContainer;

    @NonNull
    public final TrolleyButton summaryButton;

    @NonNull
    public final FrameLayout summaryButtonContainer;

    @NonNull
    public final TrolleyCollapsedBinding collapsedBinding;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final FrameLayout expandedContainer;

    @NonNull
    public final TrolleyExpandedBinding expandedBinding;

    @NonNull
    public final TrolleySavingsBinding savingsBinding;

    @NonNull
    public final FrameLayout savingsContainer;

    /**
     * _localFieldCount tells ViewDataBinding how many observed fields the subclass tracks; every
     * view reference is set once here and stays final.
     */
    protected TrolleySummaryViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TrolleyButton trolleyButton
        , FrameLayout trolleyButtonContainer
        , TrolleyButton summaryButton
        , FrameLayout summaryButtonContainer
        , TrolleyCollapsedBinding collapsedBinding
        , Barrier barrier
        , View topDivider
        , View bottomDivider
        , LinearLayout contentContainer
        , FrameLayout expandedContainer
        , TrolleyExpandedBinding expandedBinding
        , TrolleySavingsBinding savingsBinding
        , FrameLayout savingsContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.trolleyButton = trolleyButton;
        this.trolleyButtonContainer = trolleyButtonContainer;
        this.summaryButton = summaryButton;
        this.summaryButtonContainer = summaryButtonContainer;
        this.collapsedBinding = collapsedBinding;
        this.barrier = barrier;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.contentContainer = contentContainer;
        this.expandedContainer = expandedContainer;
        this.expandedBinding = expandedBinding;
        this.savingsBinding = savingsBinding;
        this.savingsContainer = savingsContainer;
    }
    @NonNull
    public static TrolleySummaryViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TrolleySummaryViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a null root, attachToRoot has no effect and the root view gets no layout params
        // from a parent.
        return ViewDataBinding.<TrolleySummaryViewBinding>inflateInternal(inflater, R.layout.trolley_summary_view,
                    root, attachToRoot, component);
    }
}
