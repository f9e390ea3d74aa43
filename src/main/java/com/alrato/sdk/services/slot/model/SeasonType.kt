/*
 * Season labels held by SlotDate.season; Gson matches each JSON value by constant name.
 */
package com.alrato.sdk.services.slot.model

enum class SeasonType {
    THANKSGIVING,
    CHRISTMAS,
    NEWYEAR,
    HALFPRICEEVENT,
    VALENTINESDAY,
    MOTHERSDAY,
    EASTER,
    SPRINGCLEANEVENT,
    TWENTYFIVEPERCENTWINESALE,
    TORROZA,
}
