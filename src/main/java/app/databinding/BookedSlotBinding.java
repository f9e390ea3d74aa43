/*
 * Declares the views of a booked-slot screen and a bindable BookedSlot: a Compose card, an orders
 * list, an empty-state group with its title and spacer, a loading include and an optional toolbar.
 * A subclass such as EmptyOrdersBinding finds the views and passes them to the constructor in this
 * order, and it supplies the setter that fills bookedSlot. The constructor hands the root to
 * ViewDataBinding first and then only stores the references.
 */
package app.databinding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrato.groceries.features.bookslot.card.viewmodel.BookedSlot;

import app.databinding.common.LoadingViewBinding;
import app.databinding.common.ToolbarWithTitleBinding;

public abstract class BookedSlotBinding extends ViewDataBinding {

    /**
     * Filled by the subclass's setter (EmptyOrdersBinding.setBookedSlot assigns it directly) and
     * null until then.
     */
    @Bindable
    protected BookedSlot bookedSlot;

    @NonNull
    public final ComposeView cardCompose;

    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final Space emptyOrdersCompensationSpace;

    /**
     * A ConstraintLayout Group, so changing its visibility shows or hides all the empty-state
     * views it references at once.
     */
    @NonNull
    public final Group emptyOrdersGroup;

    @NonNull
    public final TextView emptyOrdersTitle;

    @NonNull
    public final LoadingViewBinding loadingInclude;

    @NonNull
    public final RecyclerView ordersRecycler;

    /**
     * Null when the layout has no toolbar view; EmptyOrdersBinding passes null in that case.
     */
    @Nullable
    public final ToolbarWithTitleBinding toolbarContent;

    protected BookedSlotBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView cardCompose,
                                 ConstraintLayout cardLayout, Space emptyOrdersCompensationSpace, Group emptyOrdersGroup,
                                 TextView emptyOrdersTitle, LoadingViewBinding loadingInclude, RecyclerView ordersRecycler,
                                 ToolbarWithTitleBinding toolbarContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardCompose = cardCompose;
        this.cardLayout = cardLayout;
        this.emptyOrdersCompensationSpace = emptyOrdersCompensationSpace;
        this.emptyOrdersGroup = emptyOrdersGroup;
        this.emptyOrdersTitle = emptyOrdersTitle;
        this.loadingInclude = loadingInclude;
        this.ordersRecycler = ordersRecycler;
        this.toolbarContent = toolbarContent;
    }
}
