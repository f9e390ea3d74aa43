/*
 * Converts a review SDK Product into the app's FullProductReview model. toFullProductReview takes
 * the reviews and optional statistics and passes each part to an extension mapper. Reviews gain a
 * localized age label, the secondary averages are picked by fixed keys, and the rating
 * distribution becomes Stars. Missing statistics become null values instead of causing errors.
 */
package app.reviews

import android.content.Context
import app.extensions.intOrZero
import app.resources2.StringResources
import app.resources2.TimeResources
import com.bazaarvoice.bvandroidsdk.Product
import com.bazaarvoice.bvandroidsdk.RatingDistribution
import com.bazaarvoice.bvandroidsdk.Review
import com.bazaarvoice.bvandroidsdk.SecondaryRatingsAverages
import com.alrato.sdk.services.reviews.model.ProductReview
import com.alrato.sdk.services.reviews.model.SecondaryRatings
import com.alrato.sdk.services.reviews.model.Stars
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.temporal.ChronoUnit
import java.util.Date

internal object ReviewMapper {
    fun toFullProductReview(context: Context, result: Product): ProductReview.FullProductReview {
        // This throws IllegalArgumentException when the product has no review list; the statistics
        // below may be absent.
        val reviews = requireNotNull(result.reviews)
        val reviewStatistics = result.reviewStatistics
        val totalReviewCount = reviewStatistics?.totalReviewCount
        val ratingDistribution = reviewStatistics?.ratingDistribution
        val secondaryRatingsAverages = reviewStatistics?.secondaryRatingsAverages

        return ProductReview.FullProductReview(
            totalReviewCount.intOrZero(),
            result.averageRating,
            reviews.toReviews(context),
            secondaryRatingsAverages.toSecondaryRatings(),
            ratingDistribution.toStars(),
        )
    }

    /**
     * Keeps the order of the reviews; the source name and logo are null for reviews that have no
     * syndicated source.
     */
    fun List<Review>.toReviews(context: Context): List<com.alrato.sdk.services.reviews.model.Review> =
        map { review: Review ->
            com.alrato.sdk.services.reviews.model.Review(
                review.title,
                review.userNickname,
                review.reviewText,
                review.submissionDate.formatReviewAge(context),
                review.rating.toFloat(),
                review.recommended,
                review.syndicatedSource?.name,
                review.syndicatedSource?.logoImageUrl,
            )
        }

    /**
     * Picks four averages by exact key. A missing key or a null map gives null for that rating,
     * and any other keys are ignored.
     */
    private fun Map<String, SecondaryRatingsAverages>?.toSecondaryRatings() =
        SecondaryRatings(
            this?.get("Quality")?.averageOverallRating,
            this?.get("Value")?.averageOverallRating,
            this?.get("Appearance1")?.averageOverallRating,
            this?.get("Tasteflavour")?.averageOverallRating,
        )

    /**
     * A null distribution gives Stars with all five counts null.
     */
    private fun RatingDistribution?.toStars(): Stars =
        Stars(
            this?.oneStarCount,
            this?.twoStarCount,
            this?.threeStarCount,
            this?.fourStarCount,
            this?.fiveStarCount,
        )

    /**
     * Returns null for a null date; otherwise both times are local date-times in the system zone.
     */
    private fun Date?.formatReviewAge(context: Context): String? =
        if (this == null) {
            null
        } else {
            val resources = context.resources
            val now = LocalDateTime.now()
            val reviewDate = Instant.ofEpochMilli(this.time).atZone(ZoneId.systemDefault()).toLocalDateTime()
            // ChronoUnit counts only whole units and each count is independent, so the when below
            // tests from years down and the first match wins.
            val yearsSince = ChronoUnit.YEARS.between(reviewDate, now)
            val monthsSince = ChronoUnit.MONTHS.between(reviewDate, now)
            val daysSince = ChronoUnit.DAYS.between(reviewDate, now)
            val hoursSince = ChronoUnit.HOURS.between(reviewDate, now)
            val minutesSince = ChronoUnit.MINUTES.between(reviewDate, now)

            // Example: 3 months 10 days gives "3 months", 20 days gives days, and 5 hours gives
            // hours. Under ten minutes, or any future date, falls through to just now.
            when {
                (yearsSince >= 1L) -> resources.getQuantityString(TimeResources.years_ago, yearsSince.toInt(), yearsSince.toInt())
                ((monthsSince >= 1L) && (monthsSince < 12L)) -> resources.getQuantityString(TimeResources.months_ago, monthsSince.toInt(), monthsSince.toInt())
                ((daysSince >= 1L) && (monthsSince < 1L)) -> resources.getQuantityString(TimeResources.days_ago, daysSince.toInt(), daysSince.toInt())
                ((hoursSince >= 1L) && (hoursSince < 24L)) -> resources.getQuantityString(TimeResources.hours_ago, hoursSince.toInt(), hoursSince.toInt())
                ((minutesSince >= 10L) && (minutesSince < 60L)) -> {
                    // Round down to a multiple of five minutes
                    val time = ((minutesSince / 5) * 5).toInt()
                    // For example, 37 minutes becomes 35; that number selects the plural form and
                    // also fills the placeholder.
                    resources.getQuantityString(TimeResources.minutes_ago, time, time)
                }
                else -> resources.getString(StringResources.just_now)
            }
        }
}
