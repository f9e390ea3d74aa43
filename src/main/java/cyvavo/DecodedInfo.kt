/*
 * Pairs a decoded barcode with the LanteVo toggle state.
 */
package cyvavo

import com.alrato.caldetia.domain.models.shop.trolley.item.barcode.CaldeTiaBarcode

data class DecodedInfo(val barcode: CaldeTiaBarcode, val isLanteVoToggleOn: Boolean)
