/*
 * Binds the search bar layout on the EditTextWithClearBinding base and drives one variable,
 * clearVisible. Setting it stores the value, raises dirty bit 0x1 and requests a rebind;
 * invalidateAll raises bit 0x2 instead. executeBindings takes and clears the flags under the lock,
 * then, when either bit is set, chooses the container background from the unboxed value and passes
 * the boxed value to BindingAdapters.bindIconState for the icon.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.bindingadapters.BindingAdapters;
import com.alrato.groceries.R;

public class SearchBarBinding extends EditTextWithClearBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Only slots 2 and 3 are found by id; slot 0 (the root container) and slot 1 (the icon)
        // are filled by mapBindings from their binding tags, since those views carry expressions.
        viewIds.put(R.id.search_bar_edit_text, 2);
        viewIds.put(R.id.clear_button, 3);
    }

    /**
     * Bit 0x1 marks a clearVisible change and 0x2 a full invalidate; -1 keeps everything pending
     * until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    @SuppressWarnings("unused")
    public SearchBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
    }

    private SearchBarBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (ImageButton) bindings[3],
                (ConstraintLayout) bindings[0], (EditText) bindings[2],
                (ImageView) bindings[1]
        );
        // Clears the binding tags mapBindings used to find these two views.
        this.container.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClearVisible(@Nullable Boolean clearVisible) {
        // Stored in the inherited field before the dirty bit is set, so the rebind requested below
        // reads the new value.
        this.clearVisible = clearVisible;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Same id that setVariable dispatches on, so observers of that property are told it
        // changed.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (17 == variableId) {
            setClearVisible((Boolean) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset together under the lock, so a change arriving mid-bind sets a
        // fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean clearVisible = this.clearVisible;

        Drawable localVarDrawable_container = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxClearVisible = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns a null clearVisible into false. Example: after invalidateAll the
            // flags are 0x2, 0x2 & 0x3 is nonzero, and with clearVisible still null the
            // chia-stroke background is chosen.
            androidxDatabindingViewDataBindingSafeUnboxClearVisible = safeUnbox(clearVisible);
            if ((dirtyFlags & 0x3L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxClearVisible) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            localVarDrawable_container = AppCompatResources.getDrawable(
                    container.getContext(),
                    androidxDatabindingViewDataBindingSafeUnboxClearVisible ? R.drawable.rectangle_white_background_squid_ink_stroke : R.drawable.rectangle_white_background_chia_stroke
            );
        }

        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(container, localVarDrawable_container);
            BindingAdapters.bindIconState(icon, clearVisible);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x2 alone already passes the 0x3 test, so no pending change
            // is skipped.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
