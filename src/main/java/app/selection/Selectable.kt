package app.selection

/**
 * Marks an order card state whose card can be selected (OrderCardState2.isSelectable).
 */
interface Selectable
