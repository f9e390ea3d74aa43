/*
 * States a view shows: loading, empty, content, or a rendered PaymentCardStyle.
 */
package app.screen3

import ui.payment.PaymentCardStyle

interface ViewStateRenderer {
    fun showLoading()
    fun hideLoading()
    fun showEmpty()
    fun showContent()
    fun render(viewState: PaymentCardStyle)
}
