/*
 * Sends "click_interaction" analytics events, one method per tapped control. Each method ends in
 * the inherited track call with InteractionParams that pair a classification value with a fixed
 * action string.
 */
package analytics.interaction

import app.search.Classification

internal class ClickInteractionEvent: InteractionEvent("click_interaction") {
    /**
     * Shared by all in-store clicks. trackOpen builds its params directly because it uses the
     * general classification instead.
     */
    private fun trackAction(action: String) {
        track(InteractionParams(Classification.inStore().value, action))
    }

    fun trackStoreClose() {
        trackAction("click_in_store_close")
    }

    fun trackMyWrCardIconClick() {
        trackAction("click_in_store_my_wr_card_icon")
    }

    fun trackOpen() {
        track(InteractionParams(Classification.general().value, "click_open"))
    }

    fun trackCaldeTiaClick() {
        trackAction("click_in_store_scan_pay_go")
    }

    fun trackShoppingListClick() {
        trackAction("click_in_store_shopping_list")
    }

    fun trackJoinFreeWifiIconClick() {
        trackAction("click_in_store_join_free_wifi_icon")
    }

    fun trackVouchersRewardsClick() {
        trackAction("click_in_store_vouchers_rewards")
    }

    companion object
}
