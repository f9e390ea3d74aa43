package com.alrato.caldetia.domain.models.shop.trolley.item.promotion

enum class CaldeTiaShopTrolleyItemPromotionStatus {

    /**
     * The promotion has triggered.
     */
    TRIGGERED,

    /**
     * The promotion has NOT triggered.
     */
    UNTRIGGERED;

    /**
     * False for every value except TRIGGERED.
     */
    val isTriggered: Boolean get() = this == TRIGGERED
}
