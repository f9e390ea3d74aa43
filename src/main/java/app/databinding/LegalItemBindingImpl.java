/*
 * Concrete binding for a layout whose LinearLayout root holds one TextView, legal_item_text, and
 * which has no variables to bind. The constructor maps views into a two-slot array, hands slot 1
 * to the superclass as the text view, tags the root and schedules a first binding pass. After
 * that, mDirtyFlags only tracks whether the pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public class LegalItemBindingImpl extends SingleTextViewBindingBase {

	@Nullable
	@SuppressWarnings("unused")
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	@NonNull
	private static final SparseIntArray viewIdToIndex = new SparseIntArray();
	static {
		// Slot 0 is reserved for the root, so the only child goes in slot 1.
		viewIdToIndex.put(R.id.legal_item_text, 1);
	}
	/**
	 * Non-zero from the start, so the binding reports pending work until executeBindings clears
	 * it.
	 */
	private long mDirtyFlags = -1L;
	// views
	@NonNull
	private final android.widget.LinearLayout rootView;
	// default constructor
	@SuppressWarnings("AccessStaticViaInstance")
	public LegalItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdToIndex));
	}
	private LegalItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.widget.TextView) bindings[1]
		);
		this.rootView = (android.widget.LinearLayout) bindings[0];
		this.rootView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	@Override
	@SuppressWarnings({"unchecked", "ConstantConditions"})
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// No variable is stored, and every id is reported as handled.
		return true;
	}
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
	@Override
	protected void executeBindings() {
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return mDirtyFlags != 0;
		}
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Any non-zero value marks work as pending. requestRebind then schedules
			// executeBindings, which sets the value back to 0.
			mDirtyFlags = 0x1;
		}
		requestRebind();
	}

}
