/*
 * Merges eight listener interfaces into one type with no members of its own, so a single
 * implementation receives trolley item, personalised message, product, promotion, banner, slot
 * card, order card and checked-change callbacks and can be passed wherever any of them is
 * expected.
 */
package orders.cards

import app.trolley.adapter.BannerClickListener
import app.trolley.adapter.CheckedChangeListener
import app.trolley.adapter.PersonalisedMessageListener
import app.trolley.adapter.ProductActionListener
import app.trolley.adapter.PromotionClickListener
import app.trolley.adapter.TrolleyItemActionListener
import com.alrato.groceries.shared.views.orders.card.OrderCardView.OrderCardListener
import com.alrato.groceries.shared.views.slotcard.SlotCardView

interface OrderCardsListener :
    TrolleyItemActionListener,
    PersonalisedMessageListener,
    ProductActionListener,
    PromotionClickListener,
    BannerClickListener,
    SlotCardView.Listener,
    OrderCardListener,
    CheckedChangeListener
