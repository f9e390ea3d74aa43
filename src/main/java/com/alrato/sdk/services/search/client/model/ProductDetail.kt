/*
 * Holds one product record that Gson fills from JSON through the SerializedName keys, and that can
 * be passed between Android components as a Parcelable written and read by hand. writeToParcel
 * writes every constructor property in declaration order, and Creator.createFromParcel reads them
 * back in that same order before passing them positionally to the constructor. Nullable objects
 * and lists are preceded by an int flag (0 for null, 1 for present). Lists carry their size before
 * their elements. The two methods share no state, so the order of writes in one and reads in the
 * other is the only contract between them; one mismatch shifts every later read.
 */
package com.alrato.sdk.services.search.client.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.services.search.client.model.response.MarketingBadge
import com.alrato.sdk.services.search.client.model.response.RemoteAlcoholDetails
import com.alrato.sdk.services.search.client.model.response.RemoteCustomerProductDetails
import com.alrato.sdk.services.search.client.model.response.RemotePrice
import com.alrato.sdk.services.search.client.model.response.RemoteProductType
import com.alrato.sdk.services.search.client.model.response.RemotePromotion
import com.alrato.sdk.services.search.client.model.response.RemoteQuantity
import com.alrato.sdk.services.search.client.model.response.RemoteReviews
import com.alrato.sdk.services.search.model.RemoteConflict
import com.alrato.sdk.services.search.model.RemoteCurrentSaleUnitPrice
import com.alrato.sdk.services.search.model.RemoteProductImageUrls
import com.alrato.sdk.services.search.model.Weights
import kotlinx.parcelize.parcelableCreator

/**
 * Every property has a default, so an instance can be built with any subset of arguments.
 * promotion and promotions are the only var properties and can be reassigned after construction,
 * which is why writeToParcel uses !! on them after its null checks.
 */
data class ProductDetail(
        @SerializedName("lineNumber") val lineNumber: String = "",
        @SerializedName("id") val productId: String = "",
        @SerializedName("attributes") val attributes: RemoteAttributesData? = null,
        @SerializedName("brand") val brand: String? = null,
        @SerializedName("categories") val categories: List<SearchCategory> = emptyList(),
        @SerializedName("contents") val contents: RemoteContentsData? = null,
        @SerializedName("productImageUrls") val productImageUrls: RemoteProductImageUrls? = null,
        @SerializedName("leadTime") val leadTime: Int = 0,
        @SerializedName("name") val name: String = "",
        @SerializedName("packageContents") val packageContents: List<RemoteContentsData>? = null,
        @SerializedName("packaging") val packaging: List<RemotePackagingData>? = null,
        @SerializedName("persistDefault") val isPersistDefault: Boolean = false,
        @SerializedName("productType") val productType: RemoteProductType? = null,
        @SerializedName("servings") val servings: RemoteServings? = null,
        @SerializedName("size") val size: String? = null,
        @SerializedName("summary") val summary: String? = null,
        @SerializedName("typicalWeight") val typicalWeight: RemoteQuantity? = null,
        @SerializedName("alcoholDetails") val alcoholDetails: RemoteAlcoholDetails? = null,
        @SerializedName("closureType") val closureType: String? = null,
        @SerializedName("reviews") val reviews: RemoteReviews? = null,
        @SerializedName("promotion") var promotion: RemotePromotion? = null,
        @SerializedName("promotions") var promotions: List<RemotePromotion>? = emptyList(),
        @SerializedName("customerProductDetails") val customerProductDetails: RemoteCustomerProductDetails? = null,
        @SerializedName("defaultQuantity") val defaultQuantity: RemoteQuantity? = null,
        @SerializedName("displayPriceEstimated") val displayPriceEstimated: Boolean? = null,
        @SerializedName("displayPriceQualifier") val displayPriceQualifier: String? = null,
        @SerializedName("displayPrice") val displayPrice: String = "",
        @SerializedName("currentSaleUnitPrice") val currentSaleUnitPrice: RemoteCurrentSaleUnitPrice? = null,
        @SerializedName("formattedWeightRange") val formattedWeightRange: String? = null,
        @SerializedName("formattedPriceRange") val formattedPriceRange: String? = null,
        @SerializedName("weights") val weights: Weights? = null,
        @SerializedName("depositCharge") val depositCharge: RemotePrice? = null,
        @SerializedName("maxPersonalisedMessageLength") val maxPersonalisedMessageLength: Int = 0,
        @SerializedName("marketingBadges") val marketingBadges: List<MarketingBadge>? = emptyList(),
        @SerializedName("productTags") val productTags: List<RemoteProductTag>? = emptyList(),
        @SerializedName("cookingStatus") val cookingStatus: String? = null,
        val conflicts: List<RemoteConflict> = emptyList(),
        val torroZa: ProductTorroZa? = null
) : Parcelable {

    // Derived on each access and not stored in the parcel, so it survives a round trip through
    // maxPersonalisedMessageLength. The default 0 gives false, and a length of 40 gives true.
    val isPersonalisedCake: Boolean
        get() {
            return maxPersonalisedMessageLength > 0
        }

    // Returns 0 to report that no flattened value needs special handling such as a file
    // descriptor.
    override fun describeContents(): Int = 0

    // Each write here has a matching read at the same position in Creator.createFromParcel.
    // Adding, removing or reordering a field means changing both methods and the constructor call
    // the same way.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // lineNumber and productId are non-null Strings, so the reader restores them with
        // readString()!!.
        dest.writeString(lineNumber)
        dest.writeString(productId)

        // This is the nullable-object pattern used throughout: write 0 for null, or 1 followed by
        // the object's own parcel data. The reader branches on readInt() == 0 and only then calls
        // the matching creator.
        if (attributes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            attributes.writeToParcel(dest, flags)
        }

        // writeString accepts null, so nullable strings such as brand need no flag, and the reader
        // keeps a null with a plain readString().
        dest.writeString(brand)

        // categories is a non-null list, so only its size is written, with no presence flag. An
        // empty list writes just 0 and no elements.
        dest.writeInt(categories.size)
        for (category in categories) {
            category.writeToParcel(dest, flags)
        }

        if (contents == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            contents.writeToParcel(dest, flags)
        }

        if (productImageUrls == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            productImageUrls.writeToParcel(dest, flags)
        }

        dest.writeInt(leadTime)
        dest.writeString(name)

        // Nullable lists write a flag and then a size, so null and empty stay distinct after a
        // round trip. Null writes [0], an empty list writes [1, 0], and two items write [1, 2,
        // item, item].
        if (packageContents == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(packageContents.size)
            for (packageContent in packageContents) {
                packageContent.writeToParcel(dest, flags)
            }
        }

        if (packaging == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(packaging.size)
            for (packageContent in packaging) {
                packageContent.writeToParcel(dest, flags)
            }
        }

        // Booleans are written as ints. The reader treats any non-zero value as true.
        dest.writeInt(if (isPersistDefault) 1 else 0)

        if (productType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The enum is stored by its constant name. On the read side, RemoteProductType.valueOf
            // throws IllegalArgumentException if that name no longer matches a constant.
            dest.writeString(productType.name)
        }

        if (servings == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            servings.writeToParcel(dest, flags)
        }
        // size and summary are nullable strings written back to back. Swapping these two writes
        // would not fail, but it would silently exchange the values after reading.
        dest.writeString(size)
        dest.writeString(summary)
        if (typicalWeight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            typicalWeight.writeToParcel(dest, flags)
        }

        if (alcoholDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            alcoholDetails.writeToParcel(dest, flags)
        }

        dest.writeString(closureType)

        if (reviews == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            reviews.writeToParcel(dest, flags)
        }

        // promotion is a mutable property, so Kotlin cannot smart-cast it after the null check,
        // and the write needs !!.
        if (promotion == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            promotion!!.writeToParcel(dest, flags)
        }
        // promotions follows the nullable-list pattern; the same var rule makes each access use
        // !!.
        if (promotions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(promotions!!.size)
            for (promotion in promotions!!) {
                promotion.writeToParcel(dest, flags)
            }
        }

        if (customerProductDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            customerProductDetails.writeToParcel(dest, flags)
        }

        if (defaultQuantity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            defaultQuantity.writeToParcel(dest, flags)
        }

        // A nullable Boolean takes two ints so all three states survive. Null writes [0], false
        // writes [1, 0], and true writes [1, 1].
        if (displayPriceEstimated == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (displayPriceEstimated) 1 else 0)
        }

        dest.writeString(displayPriceQualifier)
        // displayPrice is non-null and is read back with !!, so it must stay a String here.
        dest.writeString(displayPrice)

        if (currentSaleUnitPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            currentSaleUnitPrice.writeToParcel(dest, flags)
        }

        dest.writeString(formattedWeightRange)
        dest.writeString(formattedPriceRange)

        if (weights == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            weights.writeToParcel(dest, flags)
        }

        if (depositCharge == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            depositCharge.writeToParcel(dest, flags)
        }
        // This plain int is the only input to isPersonalisedCake, so that property is restored
        // along with it.
        dest.writeInt(maxPersonalisedMessageLength)

        if (marketingBadges == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(marketingBadges.size)
            for (badgesDetail in marketingBadges) {
                badgesDetail.writeToParcel(dest, flags)
            }
        }

        if (productTags == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(productTags.size)
            for (productTag in productTags) {
                productTag.writeToParcel(dest, flags)
            }
        }

        dest.writeString(cookingStatus)

        // conflicts is non-null like categories, so it writes only a count followed by each
        // element.
        dest.writeInt(conflicts.size)
        for (conflict in conflicts) {
            conflict.writeToParcel(dest, flags)
        }

        // torroZa is the last value in the parcel. A new field added after it must also be read
        // after torroZa in createFromParcel.
        if (torroZa == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            torroZa.writeToParcel(dest, flags)
        }


    }

    // Rebuilds a ProductDetail by reading values in exactly the order writeToParcel wrote them.
    // Each local variable is then fed to the constructor positionally.
    class Creator : Parcelable.Creator<ProductDetail> {
        override fun createFromParcel(parcel: Parcel): ProductDetail {
            // The !! throws NullPointerException if a null string sits at this position, which
            // happens when the reads and writes fall out of step.
            val lineNumber = parcel.readString()!!
            val productId = parcel.readString()!!

            val attributes: RemoteAttributesData?
            if (parcel.readInt() == 0) {
                attributes = null
            } else {
                attributes = RemoteAttributesData.CREATOR.createFromParcel(parcel)
            }

            val brand = parcel.readString()

            // The count is both the ArrayList's initial capacity and a down-counter. A count of 3
            // runs the loop three times, and 0 skips it, leaving an empty list.
            var categoryCount = parcel.readInt()
            val categories: MutableList<SearchCategory> = ArrayList(categoryCount)
            while (categoryCount > 0) {
                // parcelableCreator, from kotlinx.parcelize, looks up the creator for
                // SearchCategory by its reified type instead of referencing a CREATOR field
                // directly.
                categories.add(parcelableCreator<SearchCategory>().createFromParcel(parcel))
                --categoryCount
            }

            val contents: RemoteContentsData?
            if (parcel.readInt() == 0) {
                contents = null
            } else {
                contents = RemoteContentsData.CREATOR.createFromParcel(parcel)
            }

            val productImageUrls: RemoteProductImageUrls?
            if (parcel.readInt() == 0) {
                productImageUrls = null
            } else {
                productImageUrls = RemoteProductImageUrls.CREATOR.createFromParcel(parcel)
            }

            val leadTime = parcel.readInt()
            val name = parcel.readString()!!

            // Built as a MutableList locally, then passed where the constructor expects List, so
            // the instance receives this ArrayList.
            val packageContents: MutableList<RemoteContentsData>?
            if (parcel.readInt() == 0) {
                packageContents = null
            } else {
                var packageContentCount = parcel.readInt()
                packageContents = ArrayList(packageContentCount)
                while (packageContentCount > 0) {
                    packageContents.add(RemoteContentsData.CREATOR.createFromParcel(parcel))
                    --packageContentCount
                }
            }

            val packaging: MutableList<RemotePackagingData>?
            if (parcel.readInt() == 0) {
                packaging = null
            } else {
                var packagingCount = parcel.readInt()
                packaging = ArrayList(packagingCount)
                while (packagingCount > 0) {
                    packaging.add(RemotePackagingData.CREATOR.createFromParcel(parcel))
                    --packagingCount
                }
            }

            // Mirrors the 1/0 write of isPersistDefault.
            val persistDefault = parcel.readInt() != 0

            val productType: RemoteProductType?
            if (parcel.readInt() == 0) {
                productType = null
            } else {
                // Only reached when the flag was 1, so the name string is expected to be present
                // and non-null.
                productType = RemoteProductType.valueOf(parcel.readString()!!)
            }

            val servings: RemoteServings?
            if (parcel.readInt() == 0) {
                servings = null
            } else {
                servings = RemoteServings.CREATOR.createFromParcel(parcel)
            }

            val size = parcel.readString()
            val summary = parcel.readString()

            val typicalWeight: RemoteQuantity?
            if (parcel.readInt() == 0) {
                typicalWeight = null
            } else {
                typicalWeight = RemoteQuantity.CREATOR.createFromParcel(parcel)
            }

            val alcoholDetails: RemoteAlcoholDetails?
            if (parcel.readInt() == 0) {
                alcoholDetails = null
            } else {
                // Uses the parcelize lookup, like categories, rather than a CREATOR field.
                alcoholDetails = parcelableCreator<RemoteAlcoholDetails>().createFromParcel(parcel)
            }

            val closureType = parcel.readString()

            val reviews: RemoteReviews?
            if (parcel.readInt() == 0) {
                reviews = null
            } else {
                reviews = RemoteReviews.CREATOR.createFromParcel(parcel)
            }

            val promotion: RemotePromotion?
            if (parcel.readInt() == 0) {
                promotion = null
            } else {
                promotion = RemotePromotion.CREATOR.createFromParcel(parcel)
            }

            // Reads the flag, then the count, then the elements, which reverses the promotions
            // write order.
            val promotions: MutableList<RemotePromotion>?
            if (parcel.readInt() == 0) {
                promotions = null
            } else {
                var promotionCount = parcel.readInt()
                promotions = ArrayList(promotionCount)
                while (promotionCount > 0) {
                    promotions.add(RemotePromotion.CREATOR.createFromParcel(parcel))
                    --promotionCount
                }
            }

            val customerProductDetails: RemoteCustomerProductDetails?
            if (parcel.readInt() == 0) {
                customerProductDetails = null
            } else {
                customerProductDetails = parcelableCreator<RemoteCustomerProductDetails>().createFromParcel(parcel)
            }

            val defaultQuantity: RemoteQuantity?
            if (parcel.readInt() == 0) {
                defaultQuantity = null
            } else {
                defaultQuantity = RemoteQuantity.CREATOR.createFromParcel(parcel)
            }

            // The first int decides between null and a value. The second holds the Boolean itself:
            // for example, [1, 0] gives false.
            val displayPriceEstimated: Boolean?
            if (parcel.readInt() == 0) {
                displayPriceEstimated = null
            } else {
                displayPriceEstimated = parcel.readInt() != 0
            }

            val displayPriceQualifier = parcel.readString()
            // A non-null String read with !!, matching the non-null displayPrice written earlier.
            val displayPrice = parcel.readString()!!

            val currentSaleUnitPrice: RemoteCurrentSaleUnitPrice?
            if (parcel.readInt() == 0) {
                currentSaleUnitPrice = null
            } else {
                currentSaleUnitPrice = RemoteCurrentSaleUnitPrice.CREATOR.createFromParcel(parcel)
            }

            val formattedWeightRange = parcel.readString()
            val formattedPriceRange = parcel.readString()

            val weights: Weights?
            if (parcel.readInt() == 0) {
                weights = null
            } else {
                weights = Weights.CREATOR.createFromParcel(parcel)
            }

            val depositCharge: RemotePrice?
            if (parcel.readInt() == 0) {
                depositCharge = null
            } else {
                depositCharge = RemotePrice.CREATOR.createFromParcel(parcel)
            }

            // Restored as a plain int with no flag, matching the unconditional write.
            val maxPersonalisedMessageLength = parcel.readInt()

            val marketingBadges: MutableList<MarketingBadge>?
            if (parcel.readInt() == 0) {
                marketingBadges = null
            } else {
                // The count is named for badge sets, but each element read here is a single
                // MarketingBadge.
                var badgeSetCount = parcel.readInt()
                marketingBadges = ArrayList(badgeSetCount)
                while (badgeSetCount > 0) {
                    marketingBadges.add(MarketingBadge.CREATOR.createFromParcel(parcel))
                    --badgeSetCount
                }
            }

            // Follows the same flag, count and elements layout as the other nullable lists.
            val productTags: MutableList<RemoteProductTag>?
            if (parcel.readInt() == 0) {
                productTags = null
            } else {
                var productTagCount = parcel.readInt()
                productTags = ArrayList(productTagCount)
                while (productTagCount > 0) {
                    productTags.add(RemoteProductTag.CREATOR.createFromParcel(parcel))
                    --productTagCount
                }
            }

            val cookingStatus = parcel.readString()

            // There is no presence flag here, because conflicts was written as a non-null list
            // with only its size.
            var conflictCount = parcel.readInt()
            val conflicts: MutableList<RemoteConflict> = ArrayList(conflictCount)
            while (conflictCount > 0) {
                conflicts.add(RemoteConflict.CREATOR.createFromParcel(parcel))
                --conflictCount
            }

            // torroZa is read last because it was written last. Any value written after it must be
            // read after this block.
            val torroZa: ProductTorroZa?
            if (parcel.readInt() == 0) {
                torroZa = null
            } else {
                torroZa = ProductTorroZa.CREATOR.createFromParcel(parcel)
            }


            // Arguments are matched to the constructor by position, not by name. Moving two
            // same-typed arguments, such as formattedWeightRange and formattedPriceRange, would
            // still compile but would assign each value to the wrong property.
            return ProductDetail(lineNumber,
                    productId,
                    attributes,
                    brand,
                    categories,
                    contents,
                    productImageUrls,
                    leadTime,
                    name,
                    packageContents,
                    packaging,
                    persistDefault,
                    productType,
                    servings,
                    size,
                    summary,
                    typicalWeight,
                    alcoholDetails,
                    closureType,
                    reviews,
                    promotion,
                    promotions,
                    customerProductDetails,
                    defaultQuantity,
                    displayPriceEstimated,
                    displayPriceQualifier,
                    displayPrice,
                    currentSaleUnitPrice,
                    formattedWeightRange,
                    formattedPriceRange,
                    weights,
                    depositCharge,
                    maxPersonalisedMessageLength,
                    marketingBadges,
                    productTags,
                    cookingStatus,
                    conflicts,
                    torroZa)
        }

        /**
         * Supplies a nulls-filled array of size i for code that unparcels arrays of this type.
         */
        override fun newArray(i: Int): Array<ProductDetail?> = arrayOfNulls(i)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductDetail> = Creator()
    }

}
