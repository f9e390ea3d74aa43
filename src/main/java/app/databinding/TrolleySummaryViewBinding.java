/*
 * Abstract data binding base for a trolley summary layout, keeping non-null references to its two
 * trolley buttons, several FrameLayout containers, a barrier, the drawer and its panels, and three
 * nested bindings. The static inflate methods inflate R.layout.trolley_summary_view through
 * ViewDataBinding.inflateInternal, which creates the concrete subclass. That subclass fills every
 * field through the protected constructor in the order its parameters are declared. The
 * three-argument inflate is the entry point and supplies the default component.
 */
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
 * Abstract data binding base for the trolley summary view. The two trolley buttons sit in the
 * header, and the collapsed, expanded and loading includes each have a FrameLayout container
 * alongside them; the drawer holds the left and right panels (handles).
 */
public abstract class TrolleySummaryViewBinding extends ViewDataBinding {

    @NonNull
    public final TrolleyButton bookSlotButton;

    @NonNull
    public final FrameLayout header;

    @NonNull
    public final TrolleyButton checkoutButton;

    @NonNull
    public final FrameLayout collapsedContainer;

    /**
     * A nested binding: the collapsed content's views are reached through it, while
     * collapsedContainer is the plain FrameLayout around it.
     */
    @NonNull
    public final TrolleyCollapsedBinding collapsedContent;

    /**
     * A ConstraintLayout Barrier only positions sibling views; it draws nothing.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final View leftPanel;

    @NonNull
    public final View rightPanel;

    @NonNull
    public final LinearLayout drawerView;

    @NonNull
    public final FrameLayout expandedContainer;

    /**
     * Nested binding for the expanded state, held in expandedContainer.
     */
    @NonNull
    public final TrolleyExpandedBinding expandedContent;

    /**
     * Despite its name this field is a TrolleySavingsBinding, a nested binding rather than a view,
     * sitting in loadingViewContainer.
     */
    @NonNull
    public final TrolleySavingsBinding loadingView;

    @NonNull
    public final FrameLayout loadingViewContainer;

    /**
     * _localFieldCount is passed to super before any field is set; the subclass's observed field
     * ids must stay below it.
     */
    protected TrolleySummaryViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TrolleyButton bookSlotButton
        , FrameLayout header
        , TrolleyButton checkoutButton
        , FrameLayout collapsedContainer
        , TrolleyCollapsedBinding collapsedContent
        , Barrier barrier
        , View leftPanel
        , View rightPanel
        , LinearLayout drawerView
        , FrameLayout expandedContainer
        , TrolleyExpandedBinding expandedContent
        , TrolleySavingsBinding loadingView
        , FrameLayout loadingViewContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookSlotButton = bookSlotButton;
        this.header = header;
        this.checkoutButton = checkoutButton;
        this.collapsedContainer = collapsedContainer;
        this.collapsedContent = collapsedContent;
        this.barrier = barrier;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.drawerView = drawerView;
        this.expandedContainer = expandedContainer;
        this.expandedContent = expandedContent;
        this.loadingView = loadingView;
        this.loadingViewContainer = loadingViewContainer;
    }
    @NonNull
    public static TrolleySummaryViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The component comes from DataBindingUtil's global setting, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TrolleySummaryViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, root must be non-null; the returned binding still refers to
        // this layout's views, not to root.
        return ViewDataBinding.<TrolleySummaryViewBinding>inflateInternal(inflater, R.layout.trolley_summary_view,
                    root, attachToRoot, component);
    }
}
