/*
 * Concrete binding for the order summary card, whose ConstraintLayout root holds header, content,
 * footer and compose views and which declares no variables. The constructor collects the views
 * into a 20-slot array indexed through viewIdToIndex. It then passes them, cast, to the superclass
 * constructor, tags the root and queues a first binding pass. mDirtyFlags only tracks whether that
 * pass has run, since executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public class OrderSummaryBindingImpl extends OrderCardViewBinding {

	@Nullable
	@SuppressWarnings("unused")
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	/**
	 * Maps each view ID to its slot in the array that mapBindings fills. Slot 0 is the root, which
	 * is why the table starts at 1 and the array needs 20 slots for 19 IDs.
	 */
	@NonNull
	private static final SparseIntArray viewIdToIndex = new SparseIntArray();
	static {
		viewIdToIndex.put(R.id.order_summary_header_color_view, 1);
		viewIdToIndex.put(R.id.order_summary_header_icon, 2);
		viewIdToIndex.put(R.id.order_summary_header_text, 3);
		viewIdToIndex.put(R.id.order_summary_content_schedule_info, 4);
		viewIdToIndex.put(R.id.order_summary_content_address_info, 5);
		viewIdToIndex.put(R.id.slot_content_address_postcode, 6);
		viewIdToIndex.put(R.id.order_summary_content_estimated_total, 7);
		viewIdToIndex.put(R.id.order_summary_content_information, 8);
		viewIdToIndex.put(R.id.order_summary_wismo, 9);
		viewIdToIndex.put(R.id.alert_message_compose_view, 10);
		viewIdToIndex.put(R.id.order_summary_delivery_tracking, 11);
		viewIdToIndex.put(R.id.order_summary_content_barrier, 12);
		viewIdToIndex.put(R.id.order_summary_footer_divider, 13);
		viewIdToIndex.put(R.id.order_summary_footer_divider_icon, 14);
		viewIdToIndex.put(R.id.order_summary_footer_information, 15);
		viewIdToIndex.put(R.id.order_summary_footer_container, 16);
		viewIdToIndex.put(R.id.order_summary_card_touch_area, 17);
		viewIdToIndex.put(R.id.order_summary_compact_action_container, 18);
		viewIdToIndex.put(R.id.order_summary_header_options, 19);
	}
	private long mDirtyFlags = -1L;
	// default constructor
	@SuppressWarnings("AccessStaticViaInstance")
	public OrderSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 20 covers slots 0 to 19: the root plus the 19 mapped IDs.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includedLayouts, viewIdToIndex));
	}
	private OrderSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the superclass constructor's order, not slot order. For example, the
		// first argument is slot 10 (alert_message_compose_view, cast to ComposeView) and the
		// fourth is slot 0, the root. The leading 0 means no observable fields are tracked.
		super(bindingComponent, root, 0
			, (androidx.compose.ui.platform.ComposeView) bindings[10]
			, (android.view.View) bindings[17]
			, (android.widget.FrameLayout) bindings[18]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
			, (android.widget.TextView) bindings[5]
			, (androidx.constraintlayout.widget.Barrier) bindings[12]
			, (android.widget.TextView) bindings[7]
			, (android.widget.TextView) bindings[8]
			, (android.widget.TextView) bindings[4]
			, (com.alrato.groceries.shared.views.orders.tracking.DeliveryTrackingView) bindings[11]
			, (android.widget.FrameLayout) bindings[16]
			, (android.view.View) bindings[13]
			, (android.widget.ImageView) bindings[14]
			, (android.widget.TextView) bindings[15]
			, (android.view.View) bindings[1]
			, (com.alrato.groceries.shared.views.orders.PulsingView) bindings[2]
			, (android.widget.FrameLayout) bindings[19]
			, (android.widget.TextView) bindings[3]
			, (androidx.compose.ui.platform.ComposeView) bindings[9]
			, (android.widget.TextView) bindings[6]
		);
		// Clears the tag on cardRootLayout, a superclass field, before setRootTag stores this
		// binding on root.
		cardRootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	@Override
	@SuppressWarnings({"unchecked", "ConstantConditions"})
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Nothing is stored, and every variable id is reported as handled.
		return true;
	}
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// With no observable fields, a field change never triggers a rebind.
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
			// Any non-zero value means a pass is pending. requestRebind schedules executeBindings,
			// which clears it.
			mDirtyFlags = 0x1;
		}
		requestRebind();
	}

}
