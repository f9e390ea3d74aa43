/*
 * Binds the category screen layout to view references without binding any expressions. The public
 * constructor has mapBindings fill an 18-slot array. Slots 0 and 1 hold the tagged root
 * coordinator layout and blur view, and slots 2 to 17 come from the id table below. The private
 * constructor hands the array to the parent constructor. The dirty flag only records whether a
 * pass is pending, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public class CategoryFragmentBinding2 extends CategoryFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; the slot numbers must match the casts
     * in the private constructor, e.g. toolbar goes to slot 10 and is cast to Toolbar there.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.category_sub_categories_shimmer, 2);
        sViewsWithIds.put(R.id.category_app_bar_layout, 3);
        sViewsWithIds.put(R.id.category_collapsing_toolbar, 4);
        sViewsWithIds.put(R.id.category_image, 5);
        sViewsWithIds.put(R.id.category_toolbar_top_background, 6);
        sViewsWithIds.put(R.id.category_toolbar_middle_background, 7);
        sViewsWithIds.put(R.id.parent_category_title, 8);
        sViewsWithIds.put(R.id.category_title, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.category_toolbar_title, 11);
        sViewsWithIds.put(R.id.category_sub_categories_content, 12);
        sViewsWithIds.put(R.id.product_sort_list_wrapper, 13);
        sViewsWithIds.put(R.id.filter_sort_bar_container, 14);
        sViewsWithIds.put(R.id.filter_sort_bar, 15);
        sViewsWithIds.put(R.id.product_list_container, 16);
        sViewsWithIds.put(R.id.loading_view, 17);
    }
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;

    public CategoryFragmentBinding2(DataBindingComponent bindingComponent, View root) {
        // With sIncludes null, no included layout is resolved through a table; the shimmer
        // placeholder is found by id like any other view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private CategoryFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observables are watched; slot 2 is wrapped in
        // ShimmerLoadingBinding only when that view was found, and passed as null otherwise.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (eightbitlab.com.blurview.BlurView) bindings[1]
            , (androidx.compose.ui.platform.ComposeView) bindings[12]
            , bindings[2] != null ? ShimmerLoadingBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.compose.ui.platform.ComposeView) bindings[15]
            , (android.widget.FrameLayout) bindings[14]
            , (com.alrato.ui.loading.AlratoLoadingView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            );
        // Clears the tags mapBindings used to locate these two views, now that they are held as
        // fields.
        this.blurView.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding sets; any nonzero value makes
                // hasPendingBindings report true.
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
    public boolean setVariable(int variableId, Object variable) {
        // There are no layout variables, so any id is ignored and still reported as set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so there is nothing to mark dirty and no change is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to apply, the pass only clears the pending flag, under the same
            // lock invalidateAll uses.
            mDirtyFlags = 0;
        }
    }
}
