/*
 * Concrete binding for the slot-reserved layout, extending SlotReservedBottomSheetBinding. The
 * public constructor maps seventeen view slots: slot 0 and slot 1 come from the layout's binding
 * tags, and slots 2 to 16 come from sViewsWithIds. It then hands them to the parent in the
 * parent's parameter order and schedules a full bind. The only value bound is the
 * slot_reserved_change_slot string, which executeBindings resolves and passes to
 * TextBindingAdapters.setUnderlineText for titleView. This happens only when dirty bit 0x1 is set,
 * after construction or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.badge.TextBindingAdapters;

import com.alrato.groceries.R;

public class SlotReservedFragmentBindingImpl extends SlotReservedBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers are indexes into the bindings array; 0 and 1 are not listed because
        // mapBindings fills them from binding tags rather than ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.margin_start_guideline, 2);
        sViewsWithIds.put(R.id.margin_end_guideline, 3);
        sViewsWithIds.put(R.id.margin_top_guideline, 4);
        sViewsWithIds.put(R.id.slot_reserved_icon, 5);
        sViewsWithIds.put(R.id.slot_reserved_title, 6);
        sViewsWithIds.put(R.id.slot_reserved_delivery_collection_text_view, 7);
        sViewsWithIds.put(R.id.slot_reserved_title_separator, 8);
        sViewsWithIds.put(R.id.slot_reserved_date, 9);
        sViewsWithIds.put(R.id.slot_reserved_expiration, 10);
        sViewsWithIds.put(R.id.slot_reserved_date_separator, 11);
        sViewsWithIds.put(R.id.slot_reserved_address, 12);
        sViewsWithIds.put(R.id.continue_shopping_button, 13);
        sViewsWithIds.put(R.id.checkout_container, 14);
        sViewsWithIds.put(R.id.checkout_button, 15);
        sViewsWithIds.put(R.id.continue_shopping_textview, 16);
    }

    /**
     * All bits start set, so the binding reports pending work before the first invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public SlotReservedFragmentBindingImpl(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 17 is the array size, covering slots 0 through 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private SlotReservedFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not slot order. For example, bindings[6]
        // is passed first and bindings[0] ninth, so any change to sViewsWithIds must be mirrored
        // in these casts.
        super(bindingComponent, root, 0
                , (TextView) bindings[6]
                , (Button) bindings[15]
                , (LinearLayout) bindings[14]
                , (Button) bindings[13]
                , (TextView) bindings[16]
                , (Guideline) bindings[3]
                , (Guideline) bindings[2]
                , (Guideline) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[12]
                , (TextView) bindings[9]
                , (View) bindings[11]
                , (TextView) bindings[7]
                , (TextView) bindings[10]
                , (ImageView) bindings[5]
                , (TextView) bindings[1]
                , (View) bindings[8]
        );
        // The tags on these views were consumed by mapBindings and are cleared once the views are
        // mapped.
        this.titleView.setTag(null);
        this.reserveContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit used, standing for the one string binding on titleView.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock, so an invalidateAll that arrives during
        // this pass sets the bit again for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The string is set only on a pass that follows construction or invalidateAll, not on
        // every pass.
        if ((dirtyFlags & 0x1L) != 0) {

            // read resources.getString(R.string.slot_reserved_change_slot)
            int strResourcesId = R.string.slot_reserved_change_slot;
            // The string is resolved from titleView's own resources, so it follows that view's
            // context configuration.
            java.lang.String resourcesTitleViewAndroidStringSlotReservedChangeSlot = this.titleView.getResources().getString(strResourcesId);

            TextBindingAdapters.setUnderlineText(this.titleView, resourcesTitleViewAndroidStringSlotReservedChangeSlot);
        }
    }
}
