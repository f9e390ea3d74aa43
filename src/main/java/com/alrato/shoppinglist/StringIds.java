/*
 * Gathers named int constants; all are compile-time constants inlined into readers except items,
 * which the static block sets so that readers fetch it at run time.
 */
package com.alrato.shoppinglist;

/**
 * Quantity string (R.plurals) resource IDs used in the module.
 */
public final class StringIds {
    public static final int christmas_order_title = 2131951618;
    public static final int days_ago = 2131951619;
    public static final int hours = 2131951624;
    public static final int hours_ago = 2131951625;
    public static final int hours_ago_explicit_one_hour = 2131951626;
    public static final int hours_short = 2131951627;
    public static final int items;
    public static final int minutes = 2131951629;
    public static final int minutes_ago = 2131951630;
    public static final int minutes_short = 2131951631;
    public static final int months_ago = 2131951632;
    public static final int mtrl_badge_content_description = 2131951633;
    public static final int quantity_unit_kilogram = 2131951635;
    public static final int quantity_unit_pound = 2131951636;
    public static final int shopping_list_items_have_been_ticked_message = 2131951639;
    public static final int years_ago = 2131951644;

    static {
        // Sole assignment of the blank final items; removing it or adding a second one fails
        // compilation.
        items = 2131951628;
    }
}
