/*
 * Shared base for shop error events. Each subclass fixes the name, type and message and passes
 * only the ids it knows, leaving the rest null. toParameters then turns the non-null ids into
 * snake_case keys on top of the message map from BaseEvent.
 */
package shop.events

sealed class ShopEvent(
    eventName: String,
    eventType: String,
    message: String = "",
    private val branchId: String? = null,
    private val customerId: String? = null,
    private val qrCodePayload: String? = null,
    private val shopId: String? = null,
    private val shopStatus: String? = null,
    private val eotbPayload: String? = null,
    private val rescanId: String? = null,
    private val barcode: String? = null,
    private val lineNumber: String? = null
) : BaseEvent(eventName, eventType, message) {
    override fun toParameters(): Map<String, String> {
        // Builds on a mutable copy of the base map, so the message entry is kept and the extra
        // keys can be added.
        val parameters = super.toParameters().toMutableMap()

        // Null fields are skipped, so RestoreShopFailedEvent("c1", null) yields only message and
        // customer_id.
        if (customerId != null) parameters["customer_id"] = customerId
        if (qrCodePayload != null) parameters["qr_code_payload"] = qrCodePayload
        if (branchId != null) parameters["branch_id"] = branchId
        if (shopId != null) parameters["shop_id"] = shopId
        if (shopStatus != null) parameters["shop_status"] = shopStatus
        if (eotbPayload != null) parameters["eotb_payload"] = eotbPayload
        if (rescanId != null) parameters["rescan_id"] = rescanId
        if (barcode != null) parameters["barcode"] = barcode
        if (lineNumber != null) parameters["line_number"] = lineNumber

        return parameters
    }

    companion object;
}
