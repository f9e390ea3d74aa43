/*
 * Fills the favourites fragment binding from an inflated view tree: mapBindings walks the tree
 * once, placing the root and the nine views listed in sViewsWithIds into a ten-slot array, and the
 * private constructor casts each slot and passes it to the base class. The binding has no
 * variables or observed fields, so its dirty-flag methods only schedule and then clear an empty
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.alrato.groceries.R;

/**
 * Data-binding implementation for favourites_fragment. The layout has no variables; every view is
 * matched by id.
 */
public class FavouritesBindingImpl extends FavouritesFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the view's slot in the bindings array; slot 0 is the root coordinator.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.top_frame, 2);
        sViewsWithIds.put(R.id.top_compose, 3);
        sViewsWithIds.put(R.id.bottom_compose, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.content_layout, 6);
        sViewsWithIds.put(R.id.side_frame, 7);
        sViewsWithIds.put(R.id.side_compose, 8);
        sViewsWithIds.put(R.id.bottom_frame, 9);
    }

    /**
     * All bits set, so hasPendingBindings is true from creation until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    public FavouritesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the slot count, root at 0 plus the nine ids, so adding an id to the map means
        // raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FavouritesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's real type in the layout, or construction throws
        // ClassCastException; the argument order follows the base constructor's parameters, not
        // the id map.
        super(bindingComponent, root, 0
            , (ComposeView) bindings[3]
            , (CoordinatorLayout) bindings[0]
            , (FrameLayout) bindings[2]
            , (AppBarLayout) bindings[1]
            , (ComposeView) bindings[4]
            , (FrameLayout) bindings[9]
            , (LinearLayout) bindings[6]
            , (ComposeView) bindings[8]
            , (FrameLayout) bindings[7]
            , (View) bindings[5]
            );
        // Only the root carried a binding tag to clear.
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only bit this class uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to the views; clearing the flags ends the pending pass so
        // hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
