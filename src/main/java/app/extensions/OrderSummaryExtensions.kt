/*
 * Filters order summaries with predicates defined on OrderSummary. The past-orders and
 * not-due-today filters negate dueTodayOrInTheFuture and dueToday, so each pair splits a list
 * without overlap.
 */
package app.extensions

import com.alrato.sdk.domain.core.orders.OrderSummary

fun List<OrderSummary>.filterDeliveriesDueToday() = this.filter { it.isDelivery && it.dueToday() }

fun List<OrderSummary>.filterPastOrders() = this.filter { !it.dueTodayOrInTheFuture() }

fun List<OrderSummary>.filterDueToday() = this.filter { it.dueToday() }

fun List<OrderSummary>.filterDueTodayOrFuture() = this.filter { it.dueTodayOrInTheFuture() }

/**
 * A null id matches only an order whose orderId is null, and the first match wins.
 */
fun List<OrderSummary>.findOrderById(id: String?) = this.firstOrNull { it.orderId == id }

fun List<OrderSummary>.filterNotDueToday() = this.filter { !it.dueToday() }

fun List<OrderSummary>.filterWithWarning() = this.filter { it.hasWarning() }
