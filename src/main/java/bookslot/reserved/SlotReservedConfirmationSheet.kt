/*
 * Shows a bottom sheet that confirms a reserved booking slot and lets the user pick what to do
 * next. The reservation data and an optional campaign are read from the arguments bundle, and
 * onViewCreated uses them to fill in the date and time, expiry, address, title, icon, charge text
 * and buttons. The continue-shopping and checkout controls send a BookSlotNavRoute to the parent
 * as a fragment result under "slot_reserved_bottom_sheet" and then dismiss the sheet. Christmas
 * and Easter campaign flags change the title style, icon size, button text and continue-shopping
 * route, and every dismissal runs StateResetter.reset.
 */
package bookslot.reserved

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bindingadapters.TypefaceProvider
import app.databinding.SlotReservedBottomSheetBinding
import app.datetime.DateFormatterUtils
import app.datetime.capitalize
import app.datetime.toLowerCaseUk
import app.mapping.formatPriceNoDecimals
import app.mapping.toUiPrice
import app.navigation4.StateResetter
import app.rx.addTo
import app.snackbar.helpers.getDrawableCompat
import app.extensions2.expandBottomSheet
import app.extensions2.getColorCompat
import app.extensions2.toOrdinalString
import app.extensions2.underline
import app.view.clicks.throttledTouch
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.bookslot.datamanager.model.SlotReserved
import com.alrato.groceries.features.bookslot.model.BookSlotNavRoute
import com.alrato.groceries.features.bookslot.pick.fragments.model.UiCampaign
import com.alrato.groceries.features.bookslot.reserveslot.model.SlotReservedConfirmationData

internal class SlotReservedConfirmationSheet : BaseBottomSheetFragment<SlotReservedBottomSheetBinding>() {

	/**
	 * Parsed on first access. requireArguments throws when the sheet has no arguments, and
	 * requireNotNull throws when the "slot_reserved_data" entry is absent. API 33 and above use
	 * the typed getParcelable overload; older levels use the untyped one.
	 */
	private val slotReservedData by lazy {
		val bundle = requireArguments()
		val parcelable = if (Build.VERSION.SDK_INT >= 33) {
			bundle.getParcelable("slot_reserved_data", SlotReservedConfirmationData::class.java)
		} else {
			bundle.getParcelable<SlotReservedConfirmationData>("slot_reserved_data")
		}
		requireNotNull(parcelable)
	}

	/**
	 * Unlike the reservation data this may be null. A null campaign means no campaign styling and
	 * a Browse route from continue shopping.
	 */
	private val campaign by lazy {
		val bundle = requireArguments()
		if (Build.VERSION.SDK_INT >= 33) {
			bundle.getParcelable("campaign", UiCampaign::class.java)
		} else {
			bundle.getParcelable<UiCampaign>("campaign")
		}
	}

	override fun getScreenName(): FirebaseScreen = FirebaseScreen.SlotBookingConfirmation

	/**
	 * Values go into the arguments bundle rather than into fields, under the same keys the lazy
	 * properties and buildRoute read. This lets a sheet recreated through the no-argument
	 * constructor rebuild the same state. The campaign and category id may be stored as null.
	 */
	constructor(
		slotReservedConfirmationData: SlotReservedConfirmationData,
		campaign: UiCampaign?,
		tradeEventCategoryId: String?,
	) : this() {
		this.arguments = bundleOf(
			"slot_reserved_data" to slotReservedConfirmationData,
			"campaign" to campaign,
			"category_id" to tradeEventCategoryId,
		)
	}

	override fun createBinding(inflater: LayoutInflater): SlotReservedBottomSheetBinding =
		SlotReservedBottomSheetBinding.inflate(inflater)

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// The cast relies on the base class producing a BottomSheetDialog, and fails with
		// ClassCastException otherwise.
		val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

		// The sheet is expanded from the show listener, so expansion runs only once the dialog is
		// actually on screen.
		dialog.setOnShowListener {
			dialog.expandBottomSheet()
		}
		return dialog
	}

	override fun onDismiss(dialog: DialogInterface) {
		// The reset runs on every dismissal, before super.onDismiss. This includes change slot,
		// which sends no result, and finishWithRoute after it has posted its route.
		StateResetter().reset()
		super.onDismiss(dialog)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Reading the lazy property here forces the bundle to be parsed, so missing data fails
		// before any view is bound.
		val slotBookingData = slotReservedData

		bindSlotDetails(slotBookingData)
		updateAddress(slotBookingData)
		updateIcon(campaign, slotBookingData.slotReserved.isGreenLeaf)
		updateTitle(campaign, slotBookingData)
		updateCheckoutButtons(campaign, slotBookingData.canCheckout)
		updateChargeText(slotBookingData)
		bindClickListeners(campaign, slotBookingData)
	}

	private fun updateChargeText(slotBookingData: SlotReservedConfirmationData) {
		// With no minimum total, priceText is left exactly as the layout defines it, including its
		// compound drawables.
		if (slotBookingData.minimumTotalValue == null) return

		with(binding.priceText) {
			// Only delivery clears the drawables; collection keeps whatever the layout sets.
			if (!slotBookingData.isCollection) {
				setCompoundDrawables(null, null, null, null)
			}
			text = when {
				slotBookingData.isCollection -> deliveryChargeText(slotBookingData)
				else -> shippingChargeText(slotBookingData)
			}
		}
	}

	/**
	 * Builds the text for collection slots. An entertaining collection slot, or an order that
	 * meets the minimum threshold, gets only the free-collection label. Otherwise the formatted
	 * minimum order and the free-collection label are combined in one string.
	 */
	private fun deliveryChargeText(
		slotBookingData: SlotReservedConfirmationData,
	): String {
		val freeCollectionLabel = getString(R.string.slot_reserved_free_collection)
		val isEntertaining = slotBookingData.slotType.isEntertainingCollection()
		val hasMetMinimumOrder = slotBookingData.minimumThresholdMet
		if (isEntertaining || hasMetMinimumOrder) return freeCollectionLabel

		val minimumOrderText = getString(
			R.string.slot_reserved_minimum_order,
			formatPriceNoDecimals(slotBookingData.minimumTotalValue?.toUiPrice()),
		)
		return getString(R.string.slot_reserved_delivery_charge_minimum_order, minimumOrderText, freeCollectionLabel)
	}

	/**
	 * Builds the text for delivery slots. The order of the branches matters: a Saver2 slot shows
	 * the saver text even when the threshold is met.
	 */
	private fun shippingChargeText(
		slotBookingData: SlotReservedConfirmationData,
	)= when {
		slotBookingData.isSaver2 -> getString(R.string.slot_reserved_saver_slot_delivery)
		slotBookingData.minimumThresholdMet ->
			getString(R.string.slot_reserved_delivery_charge_minimum_value_met)

		else -> getString(
			R.string.slot_reserved_minimum_order,
			formatPriceNoDecimals(value = slotBookingData.minimumTotalValue?.toUiPrice()),
		)
	}

	/**
	 * Decides where continue shopping leads. A non-null category id sends the user to
	 * LandingScreen whatever the campaign type, but only when a campaign exists. For example, a
	 * Christmas campaign, no category id and an entertaining collection slot give
	 * ChristmasEntertaining. A campaign that is neither Christmas nor Easter gives Browse.
	 */
	private fun buildRoute(
		campaign: UiCampaign?,
		slotBookingData: SlotReservedConfirmationData,
	): BookSlotNavRoute {
		return if (campaign != null) {

			val currentCategoryExpansionId = requireArguments()
				.getString("category_id")
			val isLandingCategoryShown = currentCategoryExpansionId != null
			val isEntertainedCollection = slotBookingData.slotType.isEntertainingCollection()

			if (isLandingCategoryShown) {
				BookSlotNavRoute.LandingScreen(
					currentCategoryExpansionId.orEmpty(),
				)
			} else {
				when {
					campaign.isChristmas && isEntertainedCollection ->
						BookSlotNavRoute.ChristmasEntertaining

					campaign.isChristmas ->
						BookSlotNavRoute.Christmas

					campaign.isEaster && isEntertainedCollection ->
						BookSlotNavRoute.EasterEntertaining

					campaign.isEaster ->
						BookSlotNavRoute.Easter

					else -> BookSlotNavRoute.Browse
				}
			}
		} else {
			BookSlotNavRoute.Browse
		}
	}

	private fun updateCheckoutButtons(campaign: UiCampaign?, canCheckout: Boolean) {
		// Button text is replaced only for Christmas and Easter campaigns; any other campaign
		// keeps the layout text. The text view gets an underlined copy of the same string.
		if (campaign?.isChristmas == true || campaign?.isEaster == true) {
			val text = getString(R.string.slot_reserved_shop_campaign, campaign.title.capitalize())
			binding.continueShoppingTextview.text = text.underline()
			binding.continueShoppingButton.text = text
		}
		// Exactly one of the two is visible. The checkout container shows when checkout is
		// allowed, and the continue-shopping button shows otherwise.
		binding.continueShoppingButton.isGone = canCheckout
		binding.checkoutContainer.isGone = canCheckout.not()
	}

	private fun updateAddress(slotBookingData: SlotReservedConfirmationData) {
		val address = addressText(slotBookingData)

		// Only the delivery branch of addressText can produce null. In that case the heading falls
		// back to the reserved address name, and no content description is set.
		if (address == null) {
			binding.headingText.text = slotBookingData.slotReserved.addressName
			return
		}

		val title = addressLabel(slotBookingData.isCollection, address)
		val collectionFrom = collectionAddressLabel(slotBookingData.isCollection, address)

		binding.headingText.text = title
		// Screen readers get the accessibility wording, while the heading shows the visible
		// wording.
		binding.headingText.contentDescription = collectionFrom
	}

	private fun bindClickListeners(campaign: UiCampaign?, slotBookingData: SlotReservedConfirmationData) {
		// The route is built at click time from the same campaign and data, so both continue
		// controls always lead to the same destination.
		binding.continueShoppingButton.throttledTouch {
			finishWithRoute(route =
				buildRoute(campaign, slotBookingData),
			)
		}.addTo(disposables)

		binding.continueShoppingTextview.throttledTouch {
			finishWithRoute(route = buildRoute(campaign, slotBookingData))
		}.addTo(disposables)

		// Dismisses without setting a fragment result, so the parent receives no route.
		binding.changeSlotCta.throttledTouch {
			dismiss()
		}.addTo(disposables)

		binding.checkoutButton.throttledTouch {
			finishWithRoute(BookSlotNavRoute.Checkout)
		}.addTo(disposables)
	}

	private fun addressText(slotBookingData: SlotReservedConfirmationData) = when {
		// A collection address combines the store's address name with the postcode; a delivery
		// address uses the long form.
		slotBookingData.isCollection -> getString(
			R.string.slot_reserved_click_and_collect_address_with_comma,
			slotBookingData.slotReserved.addressName,
			slotBookingData.address.postcode,
		)

		else -> slotBookingData.address.longAddress
	}

	private fun finishWithRoute(route: BookSlotNavRoute) {
		// The result is set before dismiss, so it is posted before onDismiss runs the state reset.
		setFragmentResult(
			"slot_reserved_bottom_sheet",
			bundleOf(
				"next_action_result_argument" to route,
			),
		)
		dismiss()
	}

	/**
	 * Produces the contentDescription counterpart of addressLabel, using the accessibility string
	 * resources.
	 */
	private fun collectionAddressLabel(
		isCollection: Boolean,
		addressText: String,
	) = if (isCollection) {
		getString(R.string.acc_slot_reserved_collection_from, addressText)
	} else {
		getString(R.string.acc_slot_reserved_delivery_to, addressText)
	}

	private fun addressLabel(
		isCollection: Boolean,
		addressText: String,
	) = if (isCollection) {
		getString(R.string.slot_reserved_collection_from, addressText)
	} else {
		getString(R.string.slot_reserved_delivery_to, addressText)
	}

	/**
	 * Gives the spoken form of the slot: the full weekday and month name from the "EEEE d MMMM"
	 * pattern, the start hour, and the end hour with am/pm in lower case.
	 */
	private fun dateTimeDescription(slotReserved: SlotReserved): String {
		val startTime = DateFormatterUtils.formatHour(slotReserved.startTime)
		val endTime = DateFormatterUtils.formatHourAmPm(slotReserved.endTime).toLowerCaseUk()
		val date = DateFormatterUtils.formatLocalDate(slotReserved.date, "EEEE d MMMM")

		val timePeriod = getString(R.string.acc_slot_reserved_date_time, date, startTime, endTime)
		return timePeriod
	}

	private fun untilTimeDescription(slotReserved: SlotReserved): String {
		// The expiry instant is formatted as "h:mma" and lowercased, for example 9:30pm.
		val endTime = DateFormatterUtils.extractInstantInfo(slotReserved.expirationDateTime, "h:mma")
			.toLowerCaseUk()
		val untilTimeDescription = getString(R.string.acc_slot_reserved_until_time, endTime)

		return untilTimeDescription
	}

	/**
	 * Gives the visible form, which differs from the spoken one. It has the day of the week, an
	 * ordinal day of the month, a short month, and the same start and end hours.
	 */
	private fun dateTimeText(slotReserved: SlotReserved): String {
		val startTime = DateFormatterUtils.formatHour(slotReserved.startTime)
		val endTime = DateFormatterUtils.formatHourAmPm(slotReserved.endTime).toLowerCaseUk()
		val dayOfWeek = DateFormatterUtils.formatDayOfWeek(slotReserved.date)
		val dayOfMonth = requireContext().toOrdinalString(slotReserved.date.b0())
		val monthString = DateFormatterUtils.formatShortMonth(slotReserved.date)

		val timeString = getString(
			R.string.slot_reserved_date_time,
			dayOfWeek,
			dayOfMonth,
			monthString,
			startTime,
			endTime,
		)

		return timeString
	}

	private fun untilTimeText(slotReserved: SlotReserved): String {
		val shortOfflineExpirationDateTime = DateFormatterUtils.extractInstantInfo(slotReserved.expirationDateTime, "h:mma").toLowerCaseUk()
		val offlineBannerText = getString(R.string.slot_reserved_until_time, shortOfflineExpirationDateTime)

		return offlineBannerText
	}

	private fun updateTitle(
		campaign: UiCampaign?,
		slotBookingData: SlotReservedConfirmationData,
	) {
		val campaignTitle = campaign?.title
		// The branch order matters: collection is checked first, so isSaver2 only changes the
		// title for delivery slots.
		var titleText = getString(
			when {
				slotBookingData.isCollection && campaignTitle != null -> R.string.slot_reserved_click_and_collect_campaign_title
				slotBookingData.isCollection -> R.string.slot_reserved_click_and_collect_title
				slotBookingData.isSaver2 -> R.string.slot_reserved_saver_slot_delivery_title
				else -> R.string.slot_reserved_delivery_title
			},
		)

		if (campaignTitle != null) {

			applyCampaignTitleStyle(campaign)
			// The campaign title is put before the resource text and the result is capitalised.
			// The trim below removes any surrounding whitespace from the combined text.
			titleText = "$campaignTitle $titleText".capitalize()
		}
		binding.detailText.text = titleText.trim()
	}

	private fun applyCampaignTitleStyle(campaign: UiCampaign) {
		val context = requireContext()
		// Only Christmas switches the font and turns off all caps and letter spacing. The theme
		// colour below is applied for any campaign that defines one.
		if (campaign.isChristmas) {
			binding.detailText.typeface = TypefaceProvider.loadTypeface(context, R.font.sebenta_bold)
			binding.detailText.isAllCaps = false
			binding.detailText.letterSpacing = 0f
		}
		campaign.themeColor?.let { colorRes ->
			binding.detailText.setTextColor(context.getColorCompat(colorRes))
		}
	}

	private fun bindSlotDetails(slotBookingData: SlotReservedConfirmationData) {
		val subHeading = dateTimeText(slotBookingData.slotReserved)
		val subHeadingAccessibility = dateTimeDescription(slotBookingData.slotReserved)
		val footerDetailTextView = untilTimeText(slotBookingData.slotReserved)
		val footerDetailDescription = untilTimeDescription(slotBookingData.slotReserved)

		binding.subheadingText.text = subHeading
		binding.subheadingText.contentDescription = subHeadingAccessibility
		binding.expiryText.text = footerDetailTextView
		binding.expiryText.contentDescription = footerDetailDescription
	}

	private fun updateIcon(
		campaign: UiCampaign?,
		isGreenLeaf: Boolean,
	) {
		// Campaign icons keep their own size; the others use the fixed icon dimensions
		val (width: Int, height: Int) = when {
			// Only Christmas and Easter campaigns use wrap-content sizing. Other campaigns fall
			// through to the green-leaf or default dimensions.
			campaign?.isChristmas == true ||
				campaign?.isEaster == true ->
				ViewGroup.LayoutParams.WRAP_CONTENT to ViewGroup.LayoutParams.WRAP_CONTENT

			isGreenLeaf -> {
				val iconSize = resources.getDimensionPixelSize(R.dimen.slot_reserved_green_leaf_icon_size)
				iconSize to iconSize
			}
			else -> {
				val iconSize = resources.getDimensionPixelSize(R.dimen.slot_reserved_icon_size)
				iconSize to iconSize
			}
		}
		// The layout params are assigned back to the icon rather than only mutated, so the view
		// picks up the new size.
		binding.slotReservedIcon.layoutParams = binding.slotReservedIcon.layoutParams.apply {
			this.width = width
			this.height = height
		}

		val iconResId = when {
			isGreenLeaf -> R.drawable.ic_green_leaf
			else -> R.drawable.ic_slot_booked
		}
		// A campaign background drawable wins over the green-leaf and default icons for any
		// campaign, not just Christmas or Easter.
		val customIconResId = campaign?.backgroundDrawable ?: iconResId
		binding.slotReservedIcon.setImageDrawable(requireContext().getDrawableCompat(customIconResId))
	}

	companion object
}
