/*
 * Callback contract for a single untyped click on a trolley banner.
 */
package app.trolley.adapter

interface BannerClickListener {

    fun onClick()
}
