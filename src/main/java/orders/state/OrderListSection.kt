/*
 * A closed set of six singleton section markers, so a when over them can cover every case without
 * an else.
 */
package orders.state

sealed interface OrderListSection {
    object Alpha: OrderListSection

    object Beta: OrderListSection

    object Gamma: OrderListSection

    object Delta: OrderListSection

    object Epsilon: OrderListSection

    object Zeta: OrderListSection
}
