/*
 * Fills an order summary row from an OrderSummaryViewState. setOrderItem stores the item and sets
 * dirty bit 0x1, invalidateAll sets bit 0x2, and either bit inside the 0x3 mask makes
 * executeBindings rewrite every bound view. executeBindings reads the item once and pushes an
 * icon, two texts, badge-group visibility and a top spacing through binding adapters. A null item
 * binds defaults: hidden group, icon 0, null texts and the short top margin.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.badge.ImageBindingAdapters;
import app.bindingadapters.BindingAdapters;
import app.order.OrderSummaryViewState;
import com.alrato.groceries.R;
import com.alrato.groceries.features.orders.myorders.adapter.model.OrderListItem;

public class OrderSummaryItemBindingImpl extends OrderSummaryItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The view with id shadow fills slot 6, which becomes the divider field, and the view with
        // id container fills slot 7, which becomes the rootLayout field.
        sViewsWithIds.put(R.id.shadow, 6);
        sViewsWithIds.put(R.id.container, 7);
    }

    private long dirtyFlags = -1L;

    public OrderSummaryItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private OrderSummaryItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // rootLayout receives slot 7, the view with id container, while the container field
        // receives slot 0, so field names do not match view ids here.
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[7], (androidx.constraintlayout.widget.Group) bindings[2],
                (ConstraintLayout) bindings[0], (ImageView) bindings[3], (TextView) bindings[5],
                (android.view.View) bindings[6], (TextView) bindings[4], (Space) bindings[1]);
        this.group.setTag(null);
        this.container.setTag(null);
        this.iconImage.setTag(null);
        this.summaryText.setTag(null);
        this.quantityText.setTag(null);
        this.spacer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidate bit, separate from the 0x1 that setOrderItem sets; both
            // fall inside the 0x3 mask that executeBindings tests.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 12 is the same property id that setOrderItem notifies; any other id changes nothing and
        // is reported as not set.
        if (12 == variableId) {
            setOrderItem((OrderSummaryViewState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOrderItem(@Nullable OrderSummaryViewState OrderItem) {
        // The field is written before the dirty bit, so the pass that consumes the bit reads this
        // item or a newer one.
        this.mOrderItem = OrderItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a setOrderItem arriving during the
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once so every view in this pass comes from the same item, even if the field changes
        // meanwhile.
        OrderSummaryViewState orderItem = mOrderItem;
        int orderItemIconResId = 0;
        java.lang.String orderItemOrderValue = null;
        boolean groupShowBadge = false;
        float groupBadgeRequiresFullSpacerFullSpacerHeight = 0;
        boolean groupBadgeRequiresFull = false;
        OrderListItem.TopSpacing groupBadgeType = null;
        java.lang.String orderItemBuildSummaryTextGroupGetContext = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (orderItem != null) {
                groupBadgeType = orderItem.getBadgeType();
                groupShowBadge = orderItem.getShowBadge();
                orderItemBuildSummaryTextGroupGetContext = orderItem
                        .buildSummaryText(getRoot().getContext());
                orderItemOrderValue = orderItem.getOrderValue();
                orderItemIconResId = orderItem.getIconResId();
            }

            // A missing badge type, or a null item, leaves groupBadgeRequiresFull false and so
            // selects the short margin.
            if (groupBadgeType != null) {
                groupBadgeRequiresFull = groupBadgeType.isFull();
            }

            // remember which top margin was chosen
            if ((dirtyFlags & 0x3L) != 0) {
                if (groupBadgeRequiresFull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // Example: a badge type whose isFull() is true gives the order_card_full_margin_top
            // dimension, converted to pixels as a float by getDimension; otherwise
            // order_card_short_margin_top is used.
            if (groupBadgeRequiresFull) {
                groupBadgeRequiresFullSpacerFullSpacerHeight = spacer.getResources().getDimension(R.dimen.order_card_full_margin_top);
            } else {
                groupBadgeRequiresFullSpacerFullSpacerHeight = spacer.getResources().getDimension(R.dimen.order_card_short_margin_top);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // summaryText receives the order value and quantityText the built summary text,
            // whatever their names suggest.
            BindingAdapters.setGroupVisible(this.group, groupShowBadge);
            ImageBindingAdapters.setImageResource(this.iconImage, orderItemIconResId);
            TextViewBindingAdapter.setText(this.summaryText, orderItemOrderValue);
            TextViewBindingAdapter.setText(this.quantityText, orderItemBuildSummaryTextGroupGetContext);
            BindingAdapters.setSpaceHeight(this.spacer, groupBadgeRequiresFullSpacerFullSpacerHeight);
        }
    }
}
