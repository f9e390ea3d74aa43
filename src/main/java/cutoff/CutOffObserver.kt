/*
 * Bundles order detail, order item, order action and favourites prompt callbacks with reset into
 * one observer type.
 */
package cutoff

import app.trolley.orderaction.OrderActionListener
import favourites.prompt.FavouritesPromptListener
import order.detail.OrderDetailListener
import order.list.OrderItemListener

interface CutOffObserver : OrderDetailListener, OrderItemListener, OrderActionListener, FavouritesPromptListener, Resettable
