/*
 * Shows a bottom sheet listing the addresses passed in through fragment arguments, marks the one
 * matching a target address, and reports the user's choice to an AddressSelectionListener.
 * newInstance packs every option into a Bundle. Once content is ready, setupAddressList builds the
 * adapter and list, then the bind methods read the same Bundle to set the title, close button,
 * bottom action and footer. Picking an address, pressing the bottom action or closing each dismiss
 * the sheet, but only the first two call the listener, which is held from attach until detach.
 */
package app.address7

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import app.customer.addressmapping.AddressSelectionListener
import app.databinding.SelectAddressFragmentBinding
import app.navigation4.StateResetter
import app.selectaddress.AddressDividerDecoration
import app.selectaddress.AddressListAdapter
import app.view.clicks.bindThrottledTouch as setOnThrottledTouchListener
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.database.feature.customer.model.SelectableAddress
import com.alrato.groceries.R

/**
 * Dialog fragment displaying the available addresses and allowing the user to select one of them
 *
 * To use this DialogFragment you must:
 *  - Construct an instance using [AddressSelectionSheet.Companion.newInstance]
 *  - Show this dialog fragment using [AddressSelectionSheet.show]
 *  - Implement [AddressSelectionListener] on the controlling fragment and call through to [setListener]
 */
class AddressSelectionSheet : BaseBottomSheetFragment<SelectAddressFragmentBinding>(),
    AddressListAdapter.AddressSelectListener {

    override val screenName: FirebaseScreen
        get() = FirebaseScreen.SelectAddressSheet

    /**
     * Assigned in setupAddressList. bindFooter reads it, so the list setup has to run first.
     */
    private lateinit var addressAdapter: AddressListAdapter

    /**
     * Receives selections and clears. It is null until set and is nulled on detach, so no callback
     * reaches a detached host.
     */
    private var listener: AddressSelectionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        (targetFragment as? AddressSelectionListener)?.let(::setListener)
    }

    override fun onDetach() {
        super.onDetach()

        listener = null
    }

    override fun onContentReady() {
        super.onContentReady()

        // Must come before bindViews, since bindFooter uses the lateinit adapter created here.
        setupAddressList()
        bindViews()
    }

    override fun inflateBinding(inflater: LayoutInflater): SelectAddressFragmentBinding =
        SelectAddressFragmentBinding.inflate(inflater)

    private fun bindCloseButton(): Unit = with(requireArguments()) {
        // An absent key reads as false, which hides the button.
        val displayClose = getBoolean(CLOSE_BUTTON_EXTRA)

        binding.closeButton.visibility = if (displayClose) View.VISIBLE else View.GONE
    }

    private fun bindFooter(): Unit = requireArguments().run {
        val displayFooter = getBoolean(FOOTER_EXTRA)

        // With a footer the adapter shows footer text; without one, a divider decoration separates
        // the rows instead.
        if (displayFooter) {
            addressAdapter.setFooterText(R.string.select_different_address_bottom_sheet_footer_text)
        } else {
            binding.addressList.addItemDecoration(AddressDividerDecoration())
        }
    }

    private fun setupAddressList(): Unit = with(requireArguments()) {
        // Defaults to true when the key is absent.
        val displayHomeAddressIcon = getBoolean(HOME_ICON_EXTRA, true)
        addressAdapter = AddressListAdapter(this@AddressSelectionSheet, displayHomeAddressIcon)

        binding.addressList.run {
            adapter = addressAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        // API 33 and up use the type-safe Bundle getters; older versions fall back to the
        // deprecated ones.
        val storedAddresses = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableArrayList(ADDRESSES_EXTRA, SelectableAddress::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelableArrayList<SelectableAddress>(ADDRESSES_EXTRA)
        }
        val targetAddress = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelable(TARGET_ADDRESS_EXTRA, SelectableAddress::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelable<SelectableAddress>(TARGET_ADDRESS_EXTRA)
        }
        // Each stored address becomes an item flagged when its addressId equals the target's, so a
        // target with id 7 flags only the item with id 7. A missing list gives an empty adapter.
        val addresses: List<AddressListAdapter.AddressItem> = storedAddresses
            ?.map { AddressListAdapter.AddressItem(it, it.addressId == targetAddress?.addressId) }
            .orEmpty()

        addressAdapter.setAddresses(addresses)
    }

    /**
     * Called by the adapter on a row tap. The listener hears the choice before the sheet closes.
     */
    override fun onAddressSelected(address: SelectableAddress) {
        listener?.onAddressSelected(address)
        dismiss()
    }

    private fun bindTitle(): Unit = with(requireArguments()) {
        // -1 marks a missing title id, which is replaced by the default label string.
        val resId = getInt(TITLE_RESOURCE_EXTRA, -1)

        val res = resId.takeIf { it != -1 } ?: R.string.select_different_address_bottom_sheet_label
        with(binding.emptyText) {
            setText(res)

            // Falls back to the stored title id, not to the substituted default.
            val contentDescriptionResId = getInt(TITLE_CONTENT_DESCRIPTION_RESOURCE_ID_EXTRA, resId)
            contentDescription = getString(contentDescriptionResId)
        }
    }

    private fun bindBottomAction(): Unit = with(requireArguments()) {
        // Uses the same -1 sentinel and default string as the title.
        val actionResId = getInt(BOTTOM_ACTION_RESOURCE_EXTRA, -1)
        val res = actionResId.takeIf { it != -1 } ?: R.string.select_different_address_bottom_sheet_label
        with(binding.cancelButton) {
            setText(res)

            // Falls back to the stored action id, not to the substituted default.
            val contentDescriptionResId = getInt(BOTTOM_ACTION_CONTENT_DESCRIPTION_EXTRA, actionResId)
            contentDescription = getString(contentDescriptionResId)
        }
    }

    private fun bindViews() {
        bindTitle()
        bindCloseButton()
        bindBottomAction()
        bindFooter()
    }

    override fun setupUiBindings() {
        // Close only dismisses and leaves the listener uncalled.
        binding.closeButton.setOnThrottledTouchListener {
            dismiss()
        }

        binding.cancelButton.setOnThrottledTouchListener {
            // The bottom action tells the listener the selection was cleared, then dismisses.
            listener?.onSelectionCleared()
            dismiss()
        }
    }

    companion object {

        private const val TARGET_ADDRESS_EXTRA = "TARGET_ADDRESS_EXTRA"

        private const val TITLE_RESOURCE_EXTRA = "TITLE_RESOURCE_ID_EXTRA"

        private const val TITLE_CONTENT_DESCRIPTION_RESOURCE_ID_EXTRA = "TITLE_CONTENT_DESCRIPTION_RESOURCE_ID_EXTRA"

        private const val BOTTOM_ACTION_RESOURCE_EXTRA = "BOTTOM_ACTION_LABEL_EXTRA"

        private const val BOTTOM_ACTION_CONTENT_DESCRIPTION_EXTRA = "BOTTOM_ACTION_CONTENT_DESCRIPTION_EXTRA"

        private const val HOME_ICON_EXTRA = "DISPLAY_HOME_ICON_EXTRA"

        private const val CLOSE_BUTTON_EXTRA = "DISPLAY_CLOSE_EXTRA"

        private const val FOOTER_EXTRA = "DISPLAY_FOOTER_EXTRA"

        private const val ADDRESSES_EXTRA = "ADDRESSES_EXTRA"

        /**
         * Every option lands in the arguments Bundle, which the fragment keeps across recreation.
         * Content descriptions default to the matching label ids.
         */
        fun newInstance(
            currentAddress: SelectableAddress?,
            @StringRes titleResId: Int,
            @StringRes titleContentDescriptionResId: Int = titleResId,
            @StringRes bottomActionLabelResId: Int,
            @StringRes bottomActionContentDescriptionResId: Int = bottomActionLabelResId,
            displayCloseIcon: Boolean = false,
            displayFooter: Boolean = true,
            displayHomeIcon: Boolean = true,
            addresses: ArrayList<SelectableAddress>
        ): AddressSelectionSheet = AddressSelectionSheet().apply {
            val args = Bundle().apply {
                putParcelable(TARGET_ADDRESS_EXTRA, currentAddress)
                putInt(TITLE_RESOURCE_EXTRA, titleResId)
                putInt(TITLE_CONTENT_DESCRIPTION_RESOURCE_ID_EXTRA, titleContentDescriptionResId)
                putInt(BOTTOM_ACTION_RESOURCE_EXTRA, bottomActionLabelResId)
                putInt(BOTTOM_ACTION_CONTENT_DESCRIPTION_EXTRA, bottomActionContentDescriptionResId)
                putBoolean(CLOSE_BUTTON_EXTRA, displayCloseIcon)
                putBoolean(FOOTER_EXTRA, displayFooter)
                putBoolean(HOME_ICON_EXTRA, displayHomeIcon)
                putParcelableArrayList(ADDRESSES_EXTRA, addresses)
            }

            arguments = args
        }
    }

    /**
     * Replaces any listener picked up in onAttach.
     */
    fun setListener(listener: AddressSelectionListener) {
        this.listener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs StateResetter().reset() on every dismissal path, before the base dismissal
        // handling.
        StateResetter().reset()
        super.onDismiss(dialog)
    }
}
