/*
 * Combines close, customer support and order update callbacks into one listener.
 */
package app.trolley.orderaction

import cutoff.Closeable
import app.order2.CustomerSupportListener
import app.order2.OrderUpdateListener

interface OrderActionListener :
    Closeable,
    CustomerSupportListener,
    OrderUpdateListener
