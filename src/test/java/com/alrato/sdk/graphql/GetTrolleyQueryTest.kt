/*
 * Checks the generated GetTrolleyQuery in both directions. The request it writes must carry its
 * operation name and its orderId variable, and a canned response must parse into the nested fields
 * the app reads. Both tests parse the same body from response(), which changes only the valsaNia
 * string, so one known and one unknown enum value are compared.
 */
package com.alrato.sdk.graphql

import com.alrato.sdk.graphql.type.ValsaNia
import com.apollographql.apollo3.api.composeJsonRequest
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.parseJsonResponse
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class GetTrolleyQueryTest {

  /**
   * Nested objects carry __typename, and the reads below go through an extra level
   * (checkoutReadiness.checkoutReadiness, trolleyProduct, trolleyItem), which is the shape Apollo
   * gives to fragment selections.
   */
  private fun response(valsaNia: String) = """
    {"data": {"getTrolley": {
      "checkoutReadiness": {"__typename": "CheckoutReadiness", "slotTypeValid": true},
      "products": [{"__typename": "TrolleyProduct", "id": "88123-1", "lineNumber": "088123",
        "name": "Bananas", "maxPersonalisedMessageLength": null,
        "defaultQuantity": {"__typename": "Quantity", "amount": 1, "uom": "C62"}}],
      "slotChangeable": false,
      "trolley": {"__typename": "TrolleyResponse", "amendingOrder": false, "conflicts": [],
        "orderId": "order-1",
        "trolleyItems": [{"__typename": "TrolleyItem", "canSubstitute": true, "lineNumber": "088123",
          "quantity": {"__typename": "Quantity", "amount": 2, "uom": "C62"},
          "totalPrice": {"__typename": "Price", "amount": 3.5, "currencyCode": "GBP"},
          "triggeredPromotions": ["promo-1", null], "trolleyItemId": 7}],
        "trolleyTotals": null},
      "valsaNia": "$valsaNia",
      "failures": null}}}
  """.trimIndent()

  @Test
  fun writesOrderIdVariableAndParsesTrolley() {
    val query = GetTrolleyQuery(orderId = "order-1")

    val request = Buffer()
    query.composeJsonRequest(BufferedSinkJsonWriter(request))
    val body = request.readUtf8()
    assertTrue(body, body.contains("\"operationName\":\"GetTrolley\""))
    // This is a substring match on compact JSON, so it holds only while orderId is the sole
    // variable and the writer adds no spaces.
    assertTrue(body, body.contains("\"variables\":{\"orderId\":\"order-1\"}"))

    // dataAssertNoErrors throws when the response holds errors or no data, so a failed parse shows
    // up at this line.
    val getTrolley = query.parseJsonResponse(response("ALLOWED")).dataAssertNoErrors.getTrolley!!
    assertEquals(true, getTrolley.checkoutReadiness!!.checkoutReadiness.slotTypeValid)
    assertEquals(false, getTrolley.slotChangeable)
    assertEquals(ValsaNia.ALLOWED, getTrolley.valsaNia)
    assertNull(getTrolley.failures)

    val product = getTrolley.products!!.single()!!.trolleyProduct
    assertEquals("088123", product.lineNumber)
    assertEquals("Bananas", product.name)
    assertEquals(1.0, product.defaultQuantity!!.quantity.amount!!, 0.0)

    val trolley = getTrolley.trolley!!.trolleyResponse
    assertEquals("order-1", trolley.orderId)
    val item = trolley.trolleyItems!!.single()!!.trolleyItem
    assertEquals(7, item.trolleyItemId)
    assertEquals(2.0, item.quantity!!.quantity.amount!!, 0.0)
    assertEquals(3.5, item.totalPrice!!.trolleyPrice.amount, 0.0)
    // The null in triggeredPromotions stays as an element, so the list keeps its length of two.
    assertEquals(listOf("promo-1", null), item.triggeredPromotions)
  }

  @Test
  fun unknownValsaNiaValueParsesAsUnknown() {
    // Apollo maps an enum string that the schema does not list to UNKNOWN__ rather than failing
    // the parse.
    val data = GetTrolleyQuery("order-1").parseJsonResponse(response("SOMETHING_NEW")).dataAssertNoErrors
    assertEquals(ValsaNia.UNKNOWN__, data.getTrolley!!.valsaNia)
  }
}
