/*
 * Records a shop id as an analytics property.
 */
package app.quatera

import app.analytics.Analytics
import app.analytics.properties.AnalyticsProperty
import app.search.SearchTypeBase

class SpgShopIdTracker : AnalyticsProperty {
    class ShopIdArg(shopId: String) : SearchTypeBase(shopId)
    companion object {}
    /**
     * Takes any SearchTypeBase, not only ShopIdArg, and sends its value under spg_shop_id.
     */
    override fun track(arg: SearchTypeBase) {
        Analytics.setProperty("spg_shop_id", arg.value)
    }
}
