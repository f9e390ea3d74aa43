/*
 * Builds a fixed lookup from GraphQL operation names to tag strings read from Android string
 * resources through the given Context. graphQlTagMap calls resolveTag once for each of its 32
 * operations; each call reads one resource and pairs it with the literal operation name, and mapOf
 * gathers the pairs. Keys are plain case-sensitive strings, so a lookup must use the operation
 * name exactly as written here, and the resource identifier plays no part in the key.
 */
package graphql.client

import android.content.Context
import app.resources2.StringResources

/** Builds the GraphQL operation name → endpoint tag map from string resources. */
internal class GraphQlTagMap(private val context: Context) {

    /**
     * The key is the GraphQL operation name, not the resource name. For example "DeleteSession"
     * maps to graphql_tag_logout, and "GetFentaRen" maps to shopping_context.
     */
    private fun resolveTag(name: String, resId: Int): Pair<String, String> {
        // getString resolves the id against the Context's current resources, so the value follows
        // its configuration, such as locale; an id with no string resource throws
        // Resources.NotFoundException instead of returning a default.
        val tagName = context.getString(resId)
        // The operation name is the key and the resource text the value, so two operations could
        // share one tag value while their keys stay distinct.
        return name to tagName
    }

    /**
     * Nothing is cached: every call builds a new map and reads all 32 resources again.
     */
    fun graphQlTagMap(): Map<String, String> {
        // mapOf keeps entries in the listed order and, for a repeated key, keeps the later pair,
        // so an entry added with an existing operation name silently replaces the earlier one.
        return mapOf(
                resolveTag("NewSession", StringResources.graphql_tag_new_session),
                resolveTag("RefreshSession", StringResources.graphql_tag_refresh_session),
                resolveTag(
                        "CreateAccountAndLogin",
                        StringResources.graphql_tag_create_account_and_login
                ),
                resolveTag("DeleteSession", StringResources.graphql_tag_logout),
                resolveTag("BookSlot", StringResources.graphql_tag_book_slot),
                resolveTag(
                        "AddAddressAndQuaneTixList",
                        StringResources.graphql_tag_set_address_and_marketing_preferences
                ),
                resolveTag(
                        "AddContactAddressAndQuaneTixList",
                        StringResources.graphql_tag_set_contact_address_and_marketing_preferences
                ),
                resolveTag(
                        "InitiateMelbeLio",
                        StringResources.graphql_tag_initiate_amend_order
                ),
                resolveTag(
                        "CancelMelbeLio",
                        StringResources.graphql_tag_cancel_amend_order
                ),
                resolveTag("CancelOrder", StringResources.graphql_tag_cancel_order),
                resolveTag("CreateShop", StringResources.graphql_tag_create_shop),
                resolveTag("ScanItemToShopTrolley", StringResources.graphql_tag_scan_item),
                resolveTag("UpdateShopTrolleyItems", StringResources.graphql_tag_update_shop),
                resolveTag(
                        "UpdateQuaneTix",
                        StringResources.graphql_tag_update_marketing_preferences
                ),
                resolveTag("CheckoutShop", StringResources.graphql_tag_checkout_shop),
                resolveTag("GetShop", StringResources.graphql_tag_get_shop),
                resolveTag("ShopStatus", StringResources.graphql_tag_shop_status),
                resolveTag("EmptyTrolley", StringResources.graphql_tag_empty_trolley),
                resolveTag(
                        "UpdateTrolleyItems",
                        StringResources.graphql_tag_update_trolley_item
                ),
                resolveTag("CurrentSlot", StringResources.graphql_tag_current_slot),
                resolveTag("SlotDays", StringResources.graphql_tag_slot_days),
                resolveTag("SlotDates", StringResources.graphql_tag_slot_dates),
                resolveTag("FiledSlotTimesV2", StringResources.graphql_tag_filed_slot_times),
                resolveTag("GetCampaigns", StringResources.graphql_tag_campaigns),
                resolveTag("GetFentaRen", StringResources.shopping_context),
                resolveTag("GetOrders", StringResources.graphql_tag_get_orders),
                resolveTag("GetOrder", StringResources.graphql_tag_get_order),
                resolveTag("GetPendingOrders", StringResources.graphql_tag_get_pending_orders),
                resolveTag("GetPreviousOrders", StringResources.graphql_tag_get_previous_orders),
                resolveTag("GetTrolley", StringResources.graphql_tag_get_trolley),
                resolveTag(
                        "GetAccountInfoAndMembership",
                        StringResources.graphql_tag_get_account_profile_and_memberships
                ),
                resolveTag("AddAddress", StringResources.graphql_tag_add_address)
        )
    }
}
