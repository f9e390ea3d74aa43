/*
 * Converts a shop trolley item between Apollo Kotlin's streaming JSON reader and writer and the
 * ShopTrolleyItemResponse model with its nested types. The top adapter walks the item object's
 * keys and hands each nested object to a sibling adapter here, wrapped with obj(), nullable() and
 * list() to match each field's shape. Most sibling adapters read only __typename, then rewind and
 * let another fragment's adapter read the rest of the same object. Rewinding needs a buffered
 * reader, which obj(true) at the call site supplies. On writing, keys go out in a fixed order, and
 * fragment adapters add their fields into the same JSON object rather than a nested one.
 */
package com.alrato.sdk.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import java.io.IOException
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Holds one stateless adapter object per model type, so they can be shared across calls and
 * threads without setup; each is reached through the parent adapter that wraps it, not called on
 * its own.
 */
object ShopTrolleyItemResponseImpl_ResponseAdapter {

    /**
     * Entry point for a whole trolley item object; the surrounding obj() wrapper opens and closes
     * the JSON object, so this adapter only sees the key/value pairs inside it.
     */
    object ShopTrolleyItemResponse : Adapter<com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse> {
        /**
         * Each position in this list is the index that selectName returns and that the when
         * branches below match on, so reordering or inserting names without renumbering the
         * branches would send values to the wrong field.
         */
        val RESPONSE_NAMES: List<String> = listOf("itemId", "lineNumber", "ean", "quantity", "retailPrice", "saving", "totalPrice", "promotions", "productDetails")

        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse {
            var itemId: Int? = null
            var lineNumber: String? = null
            var ean: String? = null
            var quantity: com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.Quantity? = null
            var retailPrice: com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.RetailPrice? = null
            var saving: com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.Saving? = null
            var totalPrice: com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.TotalPrice? = null
            var promotions: List<com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.Promotion?>? = null
            var productDetails: com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.ProductDetails? = null

            // Loops until selectName reports that no listed name is left in the object, which
            // lands in the else branch and exits.
            while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> itemId = IntAdapter.fromJson(reader, customScalarAdapters)
                        1 -> lineNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                        2 -> ean = StringAdapter.fromJson(reader, customScalarAdapters)
                        // Quantity rewinds the reader in its own adapter, so it must be read
                        // through a buffered obj(true) wrapper even though the field is required.
                        3 -> quantity = Quantity.obj(true).fromJson(reader, customScalarAdapters)
                        // RetailPrice does not rewind itself, so obj(false) reads it straight from
                        // the stream; its own children are buffered separately.
                        4 -> retailPrice = RetailPrice.obj(false).nullable().fromJson(reader, customScalarAdapters)
                        5 -> saving = Saving.obj(true).nullable().fromJson(reader, customScalarAdapters)
                        6 -> totalPrice = TotalPrice.obj(true).nullable().fromJson(reader, customScalarAdapters)
                        // The outer nullable lets the whole promotions value be JSON null, and the
                        // inner nullable lets single entries be null, so [null, {...}] gives a
                        // list with a null first element.
                        7 -> promotions = Promotion.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                        // Required like quantity, but ProductDetails never rewinds, so an
                        // unbuffered obj(false) is enough.
                        8 -> productDetails = ProductDetails.obj(false).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The !! checks turn a missing itemId, lineNumber, ean, quantity or productDetails
            // into a NullPointerException here, after the whole object has been consumed; the four
            // nullable fields pass through as null.
            return com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse(
                itemId = itemId!!,
                lineNumber = lineNumber!!,
                ean = ean!!,
                quantity = quantity!!,
                retailPrice = retailPrice,
                saving = saving,
                totalPrice = totalPrice,
                promotions = promotions,
                productDetails = productDetails!!
                )
        }
        /**
         * Writes keys in RESPONSE_NAMES order whatever order they were read in; the enclosing
         * obj() wrapper emits the object's braces. Nullable fields are still written, as JSON
         * null, when the model value is null.
         */
        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse) {
            writer.name("itemId")
            IntAdapter.toJson(writer, customScalarAdapters, value.itemId)
            writer.name("lineNumber")
            StringAdapter.toJson(writer, customScalarAdapters, value.lineNumber)
            writer.name("ean")
            StringAdapter.toJson(writer, customScalarAdapters, value.ean)
            writer.name("quantity")
            // The same buffered flags as in fromJson are used so that writing mirrors reading for
            // each field.
            Quantity.obj(true).toJson(writer, customScalarAdapters, value.quantity)
            writer.name("retailPrice")
            RetailPrice.obj(false).nullable().toJson(writer, customScalarAdapters, value.retailPrice)
            writer.name("saving")
            Saving.obj(true).nullable().toJson(writer, customScalarAdapters, value.saving)
            writer.name("totalPrice")
            TotalPrice.obj(true).nullable().toJson(writer, customScalarAdapters, value.totalPrice)
            writer.name("promotions")
            // A null promotions list is written as null; otherwise each entry is written as an
            // object or as null.
            Promotion.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.promotions)
            writer.name("productDetails")
            ProductDetails.obj(false).toJson(writer, customScalarAdapters, value.productDetails)
        }
    }

    /**
     * Reads a price/quantity pair where either part may be null or absent without failing, since
     * neither value is checked with !!.
     */
    object RetailPrice : Adapter<com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.RetailPrice> {
        val RESPONSE_NAMES: List<String> = listOf("price", "quantity")

        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.RetailPrice {
            var price: com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.Price? = null
            var quantity: com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.Quantity1? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                        // Price and Quantity1 each rewind inside their own adapters, so both are
                        // read through buffered obj(true) wrappers.
                        0 -> price = Price.obj(true).nullable().fromJson(reader, customScalarAdapters)
                        1 -> quantity = Quantity1.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Both fields are optional, so an empty JSON object yields a RetailPrice with price
            // and quantity both null.
            return com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.RetailPrice(
                price = price,
                quantity = quantity
                )
        }
        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.RetailPrice) {
            writer.name("price")
            Price.obj(true).nullable().toJson(writer, customScalarAdapters, value.price)
            writer.name("quantity")
            Quantity1.obj(true).nullable().toJson(writer, customScalarAdapters, value.quantity)
        }
    }

    /**
     * Reads a saving object by taking __typename in a first pass and the ShopPrice fields in a
     * second pass over the same object.
     */
    object Saving : Adapter<com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.Saving> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.Saving {
            var __typename: String? = null

            // Only __typename is listed, so selectName passes over every other key in this first
            // pass and the loop ends when the object has no more names.
            while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Rewind and read the fragment's fields from the same object
            reader.rewind()
            // This second pass starts again from the object's first key, so ShopPrice sees every
            // key, __typename included. It relies on the reader being buffered, which the parent's
            // Saving.obj(true) provides.
            val _rfShopPrice = ShopPriceImpl_ResponseAdapter.ShopPrice.fromJson(reader, customScalarAdapters)

            // __typename must be present; without it the !! throws even if the ShopPrice fields
            // were read.
            return com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.Saving(
                __typename = __typename!!,
                shopPrice = _rfShopPrice
                )
        }
        /**
         * The ShopPrice fields are written straight after __typename into the same open object, so
         * on the wire they sit beside __typename and are not nested under a shopPrice key.
         */
        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.Saving) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            ShopPriceImpl_ResponseAdapter.ShopPrice.toJson(writer, customScalarAdapters, value.shopPrice)
        }
    }

    /**
     * Same two-pass pattern as Saving: __typename first, then a rewind so ShopPrice reads the
     * whole object again.
     */
    object TotalPrice : Adapter<com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.TotalPrice> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.TotalPrice {
            var __typename: String? = null

            while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Rewind and read the fragment's fields from the same object
            reader.rewind()
            // Works only because the parent reads TotalPrice through obj(true); an unbuffered
            // reader here could not go back to the first key.
            val _rfShopPrice = ShopPriceImpl_ResponseAdapter.ShopPrice.fromJson(reader, customScalarAdapters)

            return com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.TotalPrice(
                __typename = __typename!!,
                shopPrice = _rfShopPrice
                )
        }
        /**
         * Writes __typename and then the ShopPrice fields flat into one object, matching the shape
         * the reader expects.
         */
        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.TotalPrice) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            ShopPriceImpl_ResponseAdapter.ShopPrice.toJson(writer, customScalarAdapters, value.shopPrice)
        }
    }

    /**
     * Reads one promotion entry; the list adapter in the parent calls this once per non-null
     * element, each on its own buffered object.
     */
    object Promotion : Adapter<com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.Promotion> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.Promotion {
            var __typename: String? = null

            while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Rewind and read the fragment's fields from the same object
            reader.rewind()
            // The ShopTrolleyItemPromotion adapter rereads the same entry from its first key after
            // the rewind, so it sees all of that entry's keys.
            val _rfShopTrolleyItemPromotion = ShopTrolleyItemPromotionImpl_ResponseAdapter.ShopTrolleyItemPromotion.fromJson(reader, customScalarAdapters)

            return com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.Promotion(
                __typename = __typename!!,
                shopTrolleyItemPromotion = _rfShopTrolleyItemPromotion
                )
        }
        /**
         * Writes __typename, then lets ShopTrolleyItemPromotion add its fields into the same entry
         * object.
         */
        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.Promotion) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            ShopTrolleyItemPromotionImpl_ResponseAdapter.ShopTrolleyItemPromotion.toJson(writer, customScalarAdapters, value.shopTrolleyItemPromotion)
        }
    }

    /**
     * Reads the product block, whose four fields are all required; any one missing makes the final
     * !! checks throw.
     */
    object ProductDetails : Adapter<com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.ProductDetails> {
        val RESPONSE_NAMES: List<String> = listOf("lineNumber", "name", "productImageUrls", "productType")

        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.ProductDetails {
            var lineNumber: String? = null
            var name: String? = null
            var productImageUrls: com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.ProductImageUrls? = null
            var productType: String? = null

            while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> lineNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                        // ProductImageUrls rewinds in its own adapter, so it needs the buffered
                        // obj(true) wrapper here.
                        2 -> productImageUrls = ProductImageUrls.obj(true).fromJson(reader, customScalarAdapters)
                        3 -> productType = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // By this point the object has been read to its end; a missing or null lineNumber,
            // name, productImageUrls or productType throws a NullPointerException.
            return com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.ProductDetails(
                lineNumber = lineNumber!!,
                name = name!!,
                productImageUrls = productImageUrls!!,
                productType = productType!!
                )
        }
        /**
         * Writes the four product keys in list order, with the image block written as a buffered
         * object to match the reading side.
         */
        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.ProductDetails) {
            writer.name("lineNumber")
            StringAdapter.toJson(writer, customScalarAdapters, value.lineNumber)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("productImageUrls")
            ProductImageUrls.obj(true).toJson(writer, customScalarAdapters, value.productImageUrls)
            writer.name("productType")
            StringAdapter.toJson(writer, customScalarAdapters, value.productType)
        }
    }

    /**
     * Reached only through RetailPrice's price field; it reads __typename and then hands the
     * rewound object to ShopPrice.
     */
    object Price : Adapter<com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.Price> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.Price {
            var __typename: String? = null

            while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Rewind and read the fragment's fields from the same object
            reader.rewind()
            // Needs the buffered reader created by Price.obj(true) in RetailPrice so the rewind
            // can return to the object's first key.
            val _rfShopPrice = ShopPriceImpl_ResponseAdapter.ShopPrice.fromJson(reader, customScalarAdapters)

            return com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.Price(
                __typename = __typename!!,
                shopPrice = _rfShopPrice
                )
        }
        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.Price) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            ShopPriceImpl_ResponseAdapter.ShopPrice.toJson(writer, customScalarAdapters, value.shopPrice)
        }
    }

    /**
     * Used for the item's top-level quantity field; it pairs __typename with the ShopQuantity
     * fields read from the same object.
     */
    object Quantity : Adapter<com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.Quantity> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.Quantity {
            var __typename: String? = null

            while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Rewind and read the fragment's fields from the same object
            reader.rewind()
            // ShopQuantity rereads the whole object after the rewind, so any key it needs is found
            // whatever its position relative to __typename.
            val _rfShopQuantity = ShopQuantityImpl_ResponseAdapter.ShopQuantity.fromJson(reader, customScalarAdapters)

            return com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.Quantity(
                __typename = __typename!!,
                shopQuantity = _rfShopQuantity
                )
        }
        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.Quantity) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            ShopQuantityImpl_ResponseAdapter.ShopQuantity.toJson(writer, customScalarAdapters, value.shopQuantity)
        }
    }

    /**
     * Same shape and two-pass reading as Quantity, but used for the quantity inside RetailPrice,
     * where the value may be null.
     */
    object Quantity1 : Adapter<com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.Quantity1> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.Quantity1 {
            var __typename: String? = null

            while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Rewind and read the fragment's fields from the same object
            reader.rewind()
            // Depends on RetailPrice reading this field with Quantity1.obj(true), since rewinding
            // an unbuffered reader is not possible.
            val _rfShopQuantity = ShopQuantityImpl_ResponseAdapter.ShopQuantity.fromJson(reader, customScalarAdapters)

            return com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.Quantity1(
                __typename = __typename!!,
                shopQuantity = _rfShopQuantity
                )
        }
        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.Quantity1) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            ShopQuantityImpl_ResponseAdapter.ShopQuantity.toJson(writer, customScalarAdapters, value.shopQuantity)
        }
    }

    /**
     * Reads the image block inside ProductDetails by taking __typename first and then passing the
     * rewound object to ProductImages.
     */
    object ProductImageUrls : Adapter<com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.ProductImageUrls> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.ProductImageUrls {
            var __typename: String? = null

            while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Rewind and read the fragment's fields from the same object
            reader.rewind()
            // ProductImages reads from the object's first key again, so its fields are found in
            // the same JSON object that held __typename.
            val _rfProductImages = ProductImagesImpl_ResponseAdapter.ProductImages.fromJson(reader, customScalarAdapters)

            return com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.ProductImageUrls(
                __typename = __typename!!,
                productImages = _rfProductImages
                )
        }
        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse.ProductImageUrls) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // The ProductImages fields are written flat next to __typename, so reading this output
            // back gives the same two-pass layout.
            ProductImagesImpl_ResponseAdapter.ProductImages.toJson(writer, customScalarAdapters, value.productImages)
        }
    }
}
