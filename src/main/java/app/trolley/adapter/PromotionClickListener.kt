/*
 * Callback that receives the id of a clicked promotion.
 */
package app.trolley.adapter

interface PromotionClickListener {
    fun onPromotionClicked(promotionId: String)
}
