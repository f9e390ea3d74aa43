/*
 * Concrete binding for the holding screen layout: a ConstraintLayout root with a header and
 * divider, an animation, a title, a description, next-action text and a website button. It defines
 * no variables or observed fields. After the constructor requests the first rebind,
 * executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.alrato.groceries.R;

public class HoldingBindingImpl extends HoldingFragmentBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slot numbers 1 to 7 place each id in the bindings array and slot 0 is left for the root,
        // which gives the size 8 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.holding_header, 1);
        sViewsWithIds.put(R.id.holding_header_divider, 2);
        sViewsWithIds.put(R.id.holding_image, 3);
        sViewsWithIds.put(R.id.holding_title, 4);
        sViewsWithIds.put(R.id.holding_description, 5);
        sViewsWithIds.put(R.id.holding_next_action, 6);
        sViewsWithIds.put(R.id.holding_website_button, 7);
    }
    public HoldingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private HoldingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Casts are listed in superclass parameter order, not slot order: description (slot 5),
        // header 1, divider 2, image 3, next action 6, title 4 and button 7.
        super(bindingComponent, root, 0
          , (TextView) bindings[5], (FrameLayout) bindings[1], (View) bindings[2], (LottieAnimationView) bindings[3]
          , (TextView) bindings[6], (TextView) bindings[4], (Button) bindings[7]
        );
        // The root ConstraintLayout is held in a private field; its tag is cleared and then
        // setRootTag marks the root with this binding.
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
          return variableSet;
    }
}
