/*
 * Turns remote content responses into domain content models, and converts home content between its
 * domain form and its cached database form. The remote entry points (home, landing screen, loyalty
 * hub, FAQ and ValtaViaEvvaVia mappers) share helpers for cards, themes, colors and rich text.
 * Home content falls back to a supplied carousel when the remote one has no usable cards, and
 * fallbackToHomeContent builds a whole HomeContent from bundled fallback data. Embedded JSON that
 * fails to parse yields null, empty or default values instead of an exception. Rich-text block
 * trees are flattened into HTML strings, using HtmlBlockMapper for anchors that carry an href.
 */
package app.content.mapper

import android.graphics.Color
import app.datetime.GsonHelper
import app.datetime.toUpperCaseUk
import app.extensions.nullIfBlank
import com.alrato.database.feature.homecontent.CachedCategoriesCarousel
import com.alrato.database.feature.homecontent.CachedChristmasAdvertDetails
import com.alrato.database.feature.homecontent.CachedContentCard
import com.alrato.database.feature.homecontent.CachedContentCardCarousel
import com.alrato.database.feature.homecontent.CachedContentCategory
import com.alrato.database.feature.homecontent.CachedContentChristmasAdvert
import com.alrato.database.feature.homecontent.CachedHomeContent
import com.alrato.database.feature.homecontent.CachedSmallContentCard
import com.alrato.database.feature.homecontent.CachedSmallContentCardCarousel
import com.alrato.sdk.domain.core.content.CategoriesCarousel
import com.alrato.sdk.domain.core.content.ChristmasAdvertDetails
import com.alrato.sdk.domain.core.content.ContentCard
import com.alrato.sdk.domain.core.content.ContentCardCarousel
import com.alrato.sdk.domain.core.content.ContentCategory
import com.alrato.sdk.domain.core.content.ContentChristmasAdvert
import com.alrato.sdk.domain.core.content.ContentProductCarousel
import com.alrato.sdk.domain.core.content.ValtaViaFaq
import com.alrato.sdk.domain.core.content.ValtaViaEvvaVia
import com.alrato.sdk.domain.core.content.ValtaViaEvvaViaSection
import com.alrato.sdk.domain.core.content.HomeContent
import com.alrato.sdk.domain.core.content.LandingScreenContent
import com.alrato.sdk.domain.core.content.SmallContentCard
import com.alrato.sdk.domain.core.content.SmallContentCardCarousel
import com.alrato.sdk.domain.core.content.property.ColorRgb
import com.alrato.sdk.domain.core.content.property.ContentTheme
import com.alrato.sdk.domain.core.mitatra.Html
import com.alrato.sdk.domain.core.slots.ContentBookSlotNudge
import com.alrato.sdk.domain.core.slots.ContentCta
import com.alrato.sdk.services.content.remote.model.RemoteChristmasVideoComponent
import com.alrato.sdk.services.content.remote.model.RemoteValtaViaFaqs
import com.alrato.sdk.services.content.remote.model.RemoteValtaViaEvvaVia
import com.alrato.sdk.services.content.remote.model.RemoteHomeContentResponse
import com.alrato.sdk.services.content.remote.model.RemoteLandingScreenContentResponse
import com.alrato.sdk.services.content.remote.model.RemoteLoyaltyHubContentResponse
import com.alrato.sdk.services.content.remote.model.bookslot.RemoteBookSlotCard
import com.alrato.sdk.services.content.remote.model.category.RemoteHomeContentCategory
import com.alrato.sdk.services.content.remote.model.christmasvideo.RemoteChristmasDetails
import com.alrato.sdk.services.content.remote.model.contentcard.FallbackContentCardCarousel
import com.alrato.sdk.services.content.remote.model.contentcard.FallbackValtaViaFaqs
import com.alrato.sdk.services.content.remote.model.contentcard.RemoteContentCard
import com.alrato.sdk.services.content.remote.model.header.RemoteContentHeader
import com.alrato.sdk.services.content.remote.model.productcarousel.RemoteProductCarouselComponent
import com.alrato.sdk.services.content.remote.model.smallcontentcard.RemoteSmallContentCard
import com.alrato.sdk.services.content.remote.model.smallcontentcard.RemoteSmallContentCardComponent
import com.alrato.sdk.services.content.remote.model.text.RemoteRichTextMessageBlock
import com.alrato.sdk.services.content.remote.model.text.RemoteTextContentNode
import com.alrato.sdk.shared.config.productcarousel.model.domain.ProductCarouselConfig
import com.alrato.sdk.shared.config.productcarousel.model.domain.ProductCarouselTab
import com.alrato.sdk.shared.config.productcarousel.model.domain.ProductCarouselTabType
import com.alrato.sdk.shared.config.productcarousel.model.remote.RemoteHomeProductCarouselTab
import richtext.HtmlBlockMapper
import richtext.findFirstParagraph
import richtext.findFirstSpan

// region Content card
private fun toContentCardCarousel(
    id: Int,
    title: String?,
    contentCards: List<RemoteContentCard>,
): ContentCardCarousel =
    contentCards
        .partition { it.isSectionTitle() }
        .let { (titles, cards) ->
            ContentCardCarousel(
                id = id,
                title = title ?: titles.firstOrNull()?.textArea?.title?.highlight.orEmpty(),
                contentCards = toContentCards(cards),
            )
        }

/**
 * Gives back the fallback when the list is null, empty, or holds only section-title entries;
 * otherwise builds a carousel from the non-title entries. Example: one title entry plus two cards
 * that both lack an image url gives a non-empty cards list, so a carousel is built, but
 * toContentCards drops both cards, so the fallback's cards appear under the remote title.
 */
private fun toContentCardCarouselOrFallback(
    contentCards: List<RemoteContentCard>?,
    fallback: ContentCardCarousel,
): ContentCardCarousel =
    contentCards
        ?.takeIf { it.isNotEmpty() }
        ?.partition { it.isSectionTitle() }
        ?.let { (titles, cards) ->
            if (cards.isNotEmpty())
                // The id is always 1 here, and the title is the first section-title highlight or
                // an empty string.
                ContentCardCarousel(
                    id = 1,
                    title = titles.firstOrNull()?.textArea?.title?.highlight.orEmpty(),
                    contentCards = toContentCards(cards).ifEmpty { fallback.contentCards },
                )
            else
                fallback
        }
        ?: fallback

/**
 * The filter keeps only cards with a non-null contentCardImage.imageUrl, which is what makes the
 * two !! in the mapping below hold; the cards keep their input order.
 */
private fun toContentCards(cards: List<RemoteContentCard>): List<ContentCard> =
    cards
        .filter { it.contentCardImage?.imageUrl != null }
        .map {
            // A missing theme gives DARK, and a missing background gives ColorRgb(), which is also
            // what parseColorRgb gives for text it cannot parse.
            ContentCard(
                offerHeading = it.textArea.headingHighlight,
                heading = it.textArea.heading.orEmpty(),
                subtitle = it.textArea.subheading.orEmpty(),
                imageUrl = it.contentCardImage!!.imageUrl!!,
                offerTagUrl = it.offerTag?.offerImage,
                ctaLabel = it.textArea.callToActionText.orEmpty(),
                ctaUrl = it.textArea.callToActionURL.orEmpty(),
                disclaimer = if (it.textArea.displayDisclaimer !=
                    false
                ) {
                    // Reached when displayDisclaimer is true or null, so a missing flag still
                    // shows the disclaimer; only an explicit false gives an empty one.
                    it.textArea.disclaimer.orEmpty()
                } else {
                        ""
                    },
                analyticsPromoName = it.analytics?.promoName,
                theme = it.textArea.theme?.toContentTheme() ?: ContentTheme.DARK,
                backgroundColor = it.textArea.backgroundColor?.parseColorRgb() ?: ColorRgb(),
            )
        }

/**
 * Matches the string against ContentTheme entry names ignoring case, so "dark" gives DARK; any
 * string matching no entry also gives DARK.
 */
fun String.toContentTheme() =
    ContentTheme.values().firstOrNull { it.name.equals(this, ignoreCase = true) }
        ?: ContentTheme.DARK

/**
 * The title comes from the first section-title component (null when missing or blank) and the
 * cards only from the first shop-windows component; later shop-windows components are ignored.
 * Without one the cards are empty, and toLandingScreenContent then drops the carousel.
 */
private fun List<RemoteSmallContentCardComponent>.toSmallContentCardCarousel(
    id: Int,
): SmallContentCardCarousel =
    SmallContentCardCarousel(
        id = id,
        title = firstOrNull { it.isSectionTitle() }?.textArea?.title?.highlight?.nullIfBlank(),
        cards = firstOrNull { it.isShopWindows() }?.items?.toSmallContentCards().orEmpty(),
    )

/**
 * Each item becomes a card only when both link text and link url pass nullIfBlank; a missing image
 * does not drop the card but leaves imageUrl empty. Only the highQuality100 image variant is read.
 */
private fun List<RemoteSmallContentCard>.toSmallContentCards() =
    mapNotNull { item ->
        val imageUrl = item.image?.dynamicImages?.highQuality100.orEmpty()
        val text = item.link?.text?.nullIfBlank()
        val deepLink = item.link?.url?.nullIfBlank()
        if (text != null && deepLink != null) {
            SmallContentCard(
                imageUrl = imageUrl,
                text = text,
                deepLink = deepLink,
            )
        } else {
            null
        }
    }
// endregion

// region Delivery pass Faqs
internal fun RemoteValtaViaFaqs.toValtaViaFaqs(
    htmlMapper: HtmlBlockMapper,
): List<ValtaViaFaq> =
    locations.faqs?.mapNotNull { faq ->
        val question = faq.accordionTitle ?: return@mapNotNull null
        // FAQs without an accordionTitle are skipped, and the answer is built by noteToHtml from
        // the whole FAQ node; a null faqs list gives an empty result.
        ValtaViaFaq(question, noteToHtml(faq, htmlMapper))
    }
        ?: emptyList()

/**
 * Maps fallback FAQs one to one, copying question and answer as given with no HTML conversion.
 */
internal fun FallbackValtaViaFaqs.fallbackToValtaViaFaqs() =
    faqs.map { faq ->
        ValtaViaFaq(
            question = faq.question,
            answer = faq.answer,
        )
    }
// endregion

// region Delivery pass pre contract
internal fun RemoteValtaViaEvvaVia.toValtaViaEvvaVia(
    htmlMapper: HtmlBlockMapper,
): ValtaViaEvvaVia {
    // Only the first non-null list among monthly, 6Months and 12Months is read, in that order, and
    // only its first entry's blocks. A present but empty monthly list is still chosen, so details
    // end up empty and the other two are not consulted.
    val details =
        with(locations) {
            valtaViaEvvaViaMonthly
                ?: valtaViaEvvaVia6Months ?: valtaViaEvvaVia12Months
        }
            ?.firstOrNull()?.blocks.orEmpty()

    // Each heading2 with text overwrites this, so the last such heading wins; with none the title
    // stays empty.
    var title = ""
    // Stays null until the first heading3, so paragraphs before it are collected but then
    // discarded by the first addHeadedSection call.
    var currentHeader: String? = null
    // Replaced with a new list at every heading3, so each section gets only the blocks that follow
    // its own header.
    var currentBlocks = mutableListOf<RemoteRichTextMessageBlock>()
    val sections = mutableListOf<ValtaViaEvvaViaSection>()

    // Blocks are handled in order, and the when branches are tested top down, so a span whose
    // style is paragraph or anchor takes the paragraph branch.
    details.forEach { block ->
        when {
            block.style == "heading2" -> {
                // A heading2 whose tree has no non-blank text leaves the previous title in place.
                block.findBlockText()?.let { title = it }
            }
            block.style == "heading3" -> {
                // Closes the section in progress before the new header is read; swapping the order
                // would attach the old blocks to the new header.
                addHeadedSection(currentHeader, currentBlocks, sections, htmlMapper)
                // Can be null when the heading3 has no text anywhere in its tree, and then the
                // blocks under it are dropped at the next flush.
                currentHeader = block.findBlockText()
                currentBlocks = mutableListOf()
            }
            block.style == "paragraph" ||
                block.style ==
                "anchor"
            -> {
                currentBlocks.add(block)
            }
            // Example: paragraph, span, span adds the first span (the last block is a paragraph)
            // but not the second (the last block is now a span).
            block.type == "span" ->
                // if additional span comes, add only if the previous was a paragraph
                if (currentBlocks.lastOrNull()?.style == "paragraph") {
                    currentBlocks.add(block)
                }
            else -> {
                // ignore
            }
        }
    }
    // The last section has no following heading3 to flush it, so it is added here.
    addHeadedSection(currentHeader, currentBlocks, sections, htmlMapper)
    return ValtaViaEvvaVia(title, sections)
}
// endregion

// region Home Content
internal fun RemoteHomeContentResponse.toHomeContent(
    fallbackContentCardCarousel: ContentCardCarousel,
): HomeContent =
    with(locations) {
        // The header image is the first header entry with a non-null imageUrl, and the Christmas
        // advert comes from the first video slot or else the second.
        HomeContent(
            dynamicImageUrl = findHeaderImageUrl(header),
            categoriesCarousel = toCategoriesCarousel(categories),
            contentCardCarousel = toContentCardCarouselOrFallback(content, fallbackContentCardCarousel),
            christmasAdvert = toChristmasAdvertOrFallback(christmasVideo1, christmasVideo2),
        )
    }

/**
 * Builds home content from bundled fallback data with no header image, empty categories and no
 * advert.
 */
internal fun FallbackContentCardCarousel.fallbackToHomeContent() =
    HomeContent(
        dynamicImageUrl = null,
        categoriesCarousel = CategoriesCarousel.EMPTY,
        contentCardCarousel =
            ContentCardCarousel(
                id = 1,
                title = title,
                contentCards =
                    cards.map {
                        // The image url is empty and the card carries imageFallbackName from the
                        // fallback's image field instead; the disclaimer is always empty.
                        ContentCard(
                            offerHeading = it.offer,
                            heading = it.title.orEmpty(),
                            subtitle = it.subtitle,
                            imageUrl = "",
                            offerTagUrl = null,
                            ctaLabel = it.cta,
                            ctaUrl = it.deeplink,
                            disclaimer = "",
                            analyticsPromoName = it.analyticsName,
                            imageFallbackName = it.image,
                        )
                    },
            ),
        christmasAdvert = null,
    )

private fun toCategoriesCarousel(contentCategories: List<RemoteHomeContentCategory>?): CategoriesCarousel {
    // A null or empty list gives CategoriesCarousel.EMPTY.
    if (contentCategories.isNullOrEmpty()) return CategoriesCarousel.EMPTY

    val title = contentCategories.firstOrNull { it.isSectionTitle() }
    // Without a navigation-links entry the result is EMPTY even when a section title is present.
    val links = contentCategories.firstOrNull { it.isNavigationLinks() } ?: return CategoriesCarousel.EMPTY

    // Each category id is the text after the last slash of its url, so ".../groceries/fruit" gives
    // "fruit", and a url without a slash gives the whole url.
    return CategoriesCarousel(
        title = title?.textArea?.title?.highlight.orEmpty(),
        categories =
            links.navigationLinks!!.map { link ->
                ContentCategory(
                    id = link.url.substringAfterLast("/"),
                    text = link.text,
                    deepLink = link.url,
                )
            },
    )
}

/**
 * The second slot is read only when the first gives null (missing list, missing rich text, or
 * details that fail to parse), and the position records which slot won.
 */
private fun toChristmasAdvertOrFallback(
    remote1: List<RemoteChristmasVideoComponent>?,
    remote2: List<RemoteChristmasVideoComponent>?,
) = toChristmasAdvert(remote1, position = 1) ?: toChristmasAdvert(remote2, position = 2)

private fun toChristmasAdvert(
    remote: List<RemoteChristmasVideoComponent>?,
    position: Int,
): ContentChristmasAdvert? =
    remote?.let {
        // Inside the inline let this return leaves toChristmasAdvert with null, so an advert
        // without parsed details is never built; the cards carousel is optional.
        val details = parseChristmasDetails(it.findRichTextBlocks(), position) ?: return null
        // A small-card carousel (id 1) exists only when shop-windows items yield at least one
        // valid card. Inside the inner let, it again refers to the component list, because the
        // takeIf lambda's it has gone out of scope.
        val cards =
            it.findShopWindowItems()?.toSmallContentCards()?.takeIf { it.isNotEmpty() }?.let { smallCards ->
                SmallContentCardCarousel(
                    id = 1,
                    title = it.findSectionTitle()?.nullIfBlank(),
                    cards = smallCards,
                )
            }
        ContentChristmasAdvert(details, cards)
    }

/**
 * The details arrive as JSON text in the first span of the first paragraph and are decoded by
 * GsonHelper into RemoteChristmasDetails.
 */
private fun parseChristmasDetails(
    details: List<RemoteRichTextMessageBlock>?,
    position: Int,
): ChristmasAdvertDetails? =
    try {
        // Malformed JSON and the !! checks in toChristmasAdvertDetails both throw inside this try,
        // and both end in null.
        details
            ?.findFirstParagraph()
            ?.children
            ?.findFirstSpan()
            ?.text
            ?.let { GsonHelper.fromJson(it, RemoteChristmasDetails::class.java).toChristmasAdvertDetails(position) }
    } catch (e: Exception) {
        // Invalid or incomplete details yield no advert
        null
    }

/**
 * Every field is required; a missing one throws at its !!, which parseChristmasDetails turns into
 * no advert.
 */
private fun RemoteChristmasDetails.toChristmasAdvertDetails(position: Int) =
    ChristmasAdvertDetails(
        name = name!!,
        position = position,
        header = header!!,
        cta = ContentCta(ctaText!!, ctaDeepLink!!),
        thumbnailUrl = thumbnailImageURL!!,
        videoUrl = videoURL!!,
    )

/**
 * Gives the first non-null imageUrl among the header entries, or null when there is none or the
 * list is null.
 */
private fun findHeaderImageUrl(header: List<RemoteContentHeader>?) =
    header?.firstOrNull { it.imageUrl != null }?.imageUrl

/**
 * Only the first shop-windows component is read.
 */
private fun List<RemoteChristmasVideoComponent>.findShopWindowItems() =
    firstOrNull { it.isShopWindows }?.items

/**
 * Only the first rich-text component's blocks are read.
 */
private fun List<RemoteChristmasVideoComponent>.findRichTextBlocks() =
    firstOrNull { it.isRichText }?.blocks

/**
 * Gives the first section-title component's highlight, which may be null.
 */
private fun List<RemoteChristmasVideoComponent>.findSectionTitle() =
    firstOrNull { it.isSectionTitle }?.textArea?.title?.highlight
// endregion

// region Landing Screen Content
internal fun RemoteLandingScreenContentResponse.toLandingScreenContent() =
    with(locations) {
        // Reads up to five large, ten small and ten product carousel slots. Ids are 1-based slot
        // positions assigned before filtering, so they can have gaps: if slot 2 is null the large
        // ids are 1, 3 and so on. Large carousels without cards, small ones without cards, and
        // product carousels with no tabs or no config text are dropped.
        LandingScreenContent(
            contentBookSlotNudge = bookSlotCard?.toBookSlotNudge(),
            contentCardCarousel =
                listOf(
                    largeContentCard1,
                    largeContentCard2,
                    largeContentCard3,
                    largeContentCard4,
                    largeContentCard5,
                ).mapIndexedNotNull { index, it ->
                    it?.let { cards -> toContentCardCarousel(id = index + 1, title = null, contentCards = cards) }
                }
                    .filter { it.hasCards() },
            smallContentCardCarousel =
                listOf(
                    smallContentCard1,
                    smallContentCard2,
                    smallContentCard3,
                    smallContentCard4,
                    smallContentCard5,
                    smallContentCard6,
                    smallContentCard7,
                    smallContentCard8,
                    smallContentCard9,
                    smallContentCard10,
                ).mapIndexedNotNull { index, it -> it?.toSmallContentCardCarousel(id = index + 1) }
                    .filter { it.cards.isNotEmpty() },
            productCarousels =
                listOf(
                    productCarousel1,
                    productCarousel2,
                    productCarousel3,
                    productCarousel4,
                    productCarousel5,
                    productCarousel6,
                    productCarousel7,
                    productCarousel8,
                    productCarousel9,
                    productCarousel10,
                ).mapIndexedNotNull { index, it -> it?.toProductCarousel(id = index + 1) }
                    .filter { it.config.tabs.isNotEmpty() },
        )
    }

/**
 * Only the first full-width navigation card is considered; without one the nudge is null.
 */
private fun List<RemoteBookSlotCard>.toBookSlotNudge(): ContentBookSlotNudge? =
    firstOrNull { it.isFullWidthNavigation() }
        ?.textArea
        ?.let { textArea ->
            val heading = textArea.heading.nullIfBlank()
            // Blank values count as missing through nullIfBlank.
            val subheading = textArea.subheading.nullIfBlank()
            // A CTA exists only when both its text and its url are non-blank.
            val callToAction =
                textArea.callToActionText.nullIfBlank()?.let { text ->
                    textArea.callToActionURL.nullIfBlank()?.let { url ->
                        ContentCta(text, url)
                    }
                }
            // One of heading, subheading and CTA is enough for a nudge, and missing title or
            // subtitle become empty strings.
            if (heading != null || subheading != null || callToAction != null) {
                ContentBookSlotNudge(
                    title = heading.orEmpty(),
                    subtitle = subheading.orEmpty(),
                    contentCta = callToAction,
                )
            } else {
                // All three missing gives no nudge at all, rather than an empty one.
                null
            }
        }
// endregion

// region Loyalty Hub Content
fun RemoteLoyaltyHubContentResponse.toLoyaltyContentCarousel(): ContentCardCarousel {
    // The carousel id is always 1, and a non-null pageTitle text takes precedence over the
    // section-title entries; null benefits gives a carousel with no cards and no fallback.
    return toContentCardCarousel(id = 1, title = pageTitle?.text, contentCards = locations.benefits ?: emptyList())
}
// endregion

// region Product carousel
private fun List<RemoteProductCarouselComponent>.toProductCarousel(id: Int): ContentProductCarousel? {
    // The title is the first section-title highlight and may be null.
    val title = this.firstOrNull { it.isSectionTitle }?.textArea?.title?.highlight
    // Background and image come from the first container, then its first responsive grid, then
    // that grid's first image; a missing level leaves them null without dropping the carousel.
    val container = this.firstOrNull { it.isContainer }
    val backgroundColor = container?.backgroundColor
    val responsiveGridComponent = container?.childComponents?.firstOrNull { it.isResponsiveGrid }
    val imageComponent = responsiveGridComponent?.childComponents?.firstOrNull { it.isImage }

    // The blocks of all components are flattened in order, and the config text is the first span
    // of the first paragraph; without such text the carousel is null.
    return this.mapNotNull { it.blocks }
        .flatten()
        .findFirstParagraph()
        ?.children
        ?.findFirstSpan()
        ?.text
        // No carousel without a config
        ?.let { args ->
            val config = args.parseProductCarouselConfig()
            // A color string that cannot be parsed gives ColorRgb() rather than null; null arises
            // only when the container has no background color.
            val backgroundColorRgb = backgroundColor?.parseColorRgb()
            val imageUrl = imageComponent?.dynamicImages?.image
            ContentProductCarousel(
                id = id,
                title = title,
                config = config,
                background = backgroundColorRgb,
                imageUrl = imageUrl,
            )
        }
}

/**
 * Parses a product carousel config from a JSON array of tabs
 */
fun String.parseProductCarouselConfig(): ProductCarouselConfig {
    // An empty string gives an empty config without touching the JSON parser.
    if (isEmpty()) return ProductCarouselConfig.empty()

    // Any exception while decoding, such as malformed JSON, replaces the whole config with an
    // empty one.
    return try {
        ProductCarouselConfig(
            tabs =
                parseProductCarouselTabs().mapNotNull {
                    (runCatching {
                        // valueOf needs an exact entry name, and the runCatching means an unknown
                        // type drops only that tab.
                        ProductCarouselTabType.valueOf(it.type)
                    }.getOrNull() ?: return@mapNotNull null)
                        .let { type ->
                            val id = when (type) {
                                // Each tab type reads its own id field; types not listed pass a
                                // null id.
                                ProductCarouselTabType.CATEGORY -> it.categoryId
                                ProductCarouselTabType.PROMOTION -> it.promotionId
                                ProductCarouselTabType.COLLECTION -> it.collectionId
                                else -> null
                            }
                            ProductCarouselTab.of(type, it.name, id)
                        }
                },
        )
    } catch (e: Exception) {
        // An invalid config falls back to an empty one
        ProductCarouselConfig.empty()
    }
}

/**
 * Decodes the string as a JSON array of RemoteHomeProductCarouselTab through
 * GsonHelper.fromJsonArray.
 */
private fun String.parseProductCarouselTabs() =
    if (this.isEmpty()) {
        emptyList()
    } else {
        GsonHelper.fromJsonArray(this, RemoteHomeProductCarouselTab::class.java)
    }
// endregion

// region Dynamic image
/**
 * expects colors to be in either format '#FFFFFF' or 'RGB(255,255,255)'
 *
 * or '#AARRGGBB' works as well
 */
fun String.parseColorRgb(): ColorRgb =
    try {
        // default parseColor to parse hex before checking against RGB
        if (this.contains("RGB", ignoreCase = true).not()) {
            // Any string without "RGB" goes to Color.parseColor. Example: "#FF8000" yields red
            // 255, green 128, blue 0 from the shifts and masks below.
            val color = Color.parseColor(this)
            // Only the low 24 bits are read, so alpha is dropped and "#80FF8000" gives the same
            // ColorRgb as "#FF8000".
            ColorRgb(
                red = (color shr 16) and 255,
                green = (color shr 8) and 255,
                blue = color and 255,
            )
        } else {
            // Example: "RGB(10, 20, 30)" loses its "RGB(" and ")" wrappers, splits into "10", "
            // 20", " 30", and is trimmed to 10, 20 and 30. Fewer than three parts or a part that
            // is not a number throws and reaches the catch.
            this.toUpperCaseUk()
                .removeSurrounding("RGB(", ")")
                .split(",")
                .map(String::trim)
                .map(String::toInt)
                .let { ColorRgb(it[0], it[1], it[2]) }
        }
    } catch (e: Exception) {
        // Any parse failure, including an unknown hex string, gives the default ColorRgb().
        ColorRgb()
    }
// endregion

// region Text functions
private fun List<RemoteRichTextMessageBlock>.joinBlocks(
    breakLine: String,
    htmlMapper: HtmlBlockMapper,
) = joinToString(breakLine) { it.blockToText(htmlMapper) ?: "" }

/**
 * Adds nothing for an empty list; otherwise blocks are joined with "<br><br>", and each "\r\n"
 * pair becomes "<br>". A block with no text adds an empty string but still gets a separator.
 */
private fun MutableList<String>.addParagraphSection(
    currentBlocks: List<RemoteRichTextMessageBlock>,
    htmlMapper: HtmlBlockMapper,
) {
    if (currentBlocks.isNotEmpty()) {
        add(
            currentBlocks.joinBlocks("<br><br>", htmlMapper)
                .replace("\r\n", "<br>"),
        )
    }
}

private fun addHeadedSection(
    currentHeader: String?,
    currentBlocks: MutableList<RemoteRichTextMessageBlock>,
    sections: MutableList<ValtaViaEvvaViaSection>,
    htmlMapper: HtmlBlockMapper,
) {
    // A section is added only with a header and at least one block.
    if (currentHeader != null && currentBlocks.isNotEmpty()) {
        // Blocks are joined with "\n" here, and only "\r\n" pairs become "<br>", so the joining
        // newlines stay as plain newlines.
        sections.add(
            ValtaViaEvvaViaSection(
                currentHeader!!,
                currentBlocks.joinBlocks("\n", htmlMapper)
                    .replace("\r\n", "<br>"),
            ),
        )
    }
}

/**
 * Depth-first search: the block's own non-blank text wins, else the first child in order whose
 * tree yields text; a null block gives null.
 */
private fun RemoteRichTextMessageBlock?.findBlockText(): String? =
    if (!this?.text.isNullOrBlank()) {
        this?.text
    } else {
        this?.children?.firstNotNullOfOrNull { it.findBlockText() }
    }

private fun RemoteRichTextMessageBlock.blockToText(htmlMapper: HtmlBlockMapper): String? =
    when {
        // An anchor with a non-blank href is turned into an Html.Block by the mapper and rendered
        // as a link.
        style == "anchor" && !attributes?.href.isNullOrBlank() -> htmlMapper.toBlock(this)
            .blockToHtml()

        // An anchor without an href becomes its own text plus its children's text, and is never
        // null, only possibly empty.
        style == "anchor" -> {
            (text ?: "") + (children?.joinToString("") { it.blockToText(htmlMapper) ?: "" }
                ?: "")
        }

        else -> {
            val textValue = text ?: ""
            val childrenValue = children?.joinToString("") { it.blockToText(htmlMapper) ?: "" } ?: ""
            // Other blocks give null when both their own text and their children's text are empty,
            // and callers turn that null into an empty string.
            if (textValue.isEmpty() && childrenValue.isEmpty()) null else textValue + childrenValue
        }
    }

/**
 * Renders a block tree as HTML text. An anchor is written as an a tag around its children's
 * output, without its own text; example: href "/faq" with one child "Help" gives <a
 * href="/faq">Help</a>, and a missing href gives an empty href.
 */
private fun Html.Block.blockToHtml(): String =
    when {
        style == Html.Style.ANCHOR -> {
            val href = attributes?.get("href")
            "<a href=\"${href ?: ""}\">" +
                children.joinToString("") { t -> t.blockToHtml() } +
                "</a>"
        }
        else -> {
            (text ?: "") + children.joinToString("") { t -> t.blockToHtml() }
        }
    }

/**
 * Builds the HTML answer of one note: blocks are taken from its grandchild components, only
 * paragraph and anchor styles are kept, and they are joined into one paragraph section.
 */
fun noteToHtml(
    note: RemoteTextContentNode,
    htmlMapper: HtmlBlockMapper,
): String {
    val results = mutableListOf<String>()

    // Reads blocks only two levels down (children of children), so blocks held directly by the
    // note or by its first-level children are not seen.
    fun RemoteTextContentNode.collect() =
        this.childComponents?.flatMap { it.childComponents ?: emptyList() }
            ?.flatMap { it.blocks ?: emptyList() }

    val blocks = (
        note.collect()?.filter {
            it.style == "paragraph" || it.style ==
                "anchor"
        }
            ?: emptyList()
        )
    results.addParagraphSection(blocks, htmlMapper)

    // The list holds at most one section, so the result is that section or an empty string.
    return results.joinToString("")
}
// endregion

// region Mappers
fun CachedHomeContent.cachedToHomeContent() =
    HomeContent(
        dynamicImageUrl = dynamicImageUrl,
        categoriesCarousel =
            CategoriesCarousel(
                title = categoriesCarousel.title.orEmpty(),
                categories =
                    categoriesCarousel.categories.map {
                        // Categories are copied field by field, and a null cached carousel title
                        // becomes an empty one.
                        ContentCategory(
                            id = it.id,
                            text = it.text,
                            deepLink = it.deepLink,
                        )
                    },
            ),
        contentCardCarousel =
            ContentCardCarousel(
                id = 1,
                title = contentCardCarousel.title,
                contentCards =
                    contentCardCarousel.contentCards.map {
                        // The id is always 1 because toCachedHomeContent stores no carousel id.
                        // theme and backgroundColor are not cached, so restored cards take
                        // ContentCard's default values for them.
                        ContentCard(
                            offerHeading = it.offerHeading,
                            heading = it.heading,
                            subtitle = it.subtitle,
                            imageUrl = it.imageUrl,
                            offerTagUrl = it.offerTagUrl,
                            ctaLabel = it.ctaLabel,
                            ctaUrl = it.ctaUrl,
                            disclaimer = it.disclaimer,
                            analyticsPromoName = it.analyticsPromoName,
                            imageFallbackName = it.imageFallbackName,
                        )
                    },
            ),
        christmasAdvert =
            contentChristmasAdvert?.let {
                // An advert is restored only when one was cached, and its small-card carousel only
                // when that was cached too.
                ContentChristmasAdvert(
                    advertDetails = it.advertDetails.cachedToChristmasAdvertDetails(),
                    smallContentCards =
                        it.smallContentCardsCarousel?.cachedToSmallContentCardCarousel(),
                )
            },
    )

/**
 * The CTA is stored as separate ctaText and ctaLink values and joined back into one ContentCta
 * here.
 */
private fun CachedChristmasAdvertDetails.cachedToChristmasAdvertDetails() =
    ChristmasAdvertDetails(
        name = name,
        position = position,
        header = header,
        cta = ContentCta(ctaText, ctaLink),
        thumbnailUrl = thumbnailUrl,
        videoUrl = videoUrl,
    )

/**
 * Keeps the stored id and title and restores the cards one to one in stored order.
 */
private fun CachedSmallContentCardCarousel.cachedToSmallContentCardCarousel() =
    SmallContentCardCarousel(
        id = id,
        title = title,
        cards = cards.map { it.cachedToSmallContentCard() },
    )

private fun CachedSmallContentCard.cachedToSmallContentCard() =
    SmallContentCard(
        imageUrl = imageUrl,
        text = text,
        deepLink = deepLink,
    )

/**
 * Stores home content for cachedToHomeContent to read back. A null dynamicImageUrl is written as
 * an empty string, so it comes back empty rather than null, and the card carousel's id is not
 * stored.
 */
fun HomeContent.toCachedHomeContent() =
    CachedHomeContent(
        dynamicImageUrl = dynamicImageUrl.orEmpty(),
        categoriesCarousel =
            CachedCategoriesCarousel(
                title = categoriesCarousel.title,
                categories =
                    categoriesCarousel.categories.map {
                        CachedContentCategory(
                            id = it.id,
                            text = it.text,
                            deepLink = it.deepLink,
                        )
                    },
            ),
        contentCardCarousel =
            CachedContentCardCarousel(
                title = contentCardCarousel.title,
                contentCards =
                    contentCardCarousel.contentCards.map {
                        // Only the fields cachedToHomeContent reads back are written; theme and
                        // backgroundColor are left out.
                        CachedContentCard(
                            offerHeading = it.offerHeading,
                            heading = it.heading,
                            subtitle = it.subtitle,
                            imageUrl = it.imageUrl,
                            offerTagUrl = it.offerTagUrl,
                            ctaLabel = it.ctaLabel,
                            ctaUrl = it.ctaUrl,
                            disclaimer = it.disclaimer,
                            analyticsPromoName = it.analyticsPromoName,
                            imageFallbackName = it.imageFallbackName,
                        )
                    },
            ),
        contentChristmasAdvert =
            christmasAdvert?.let {
                // Nothing is written for the advert when the home content has none.
                CachedContentChristmasAdvert(
                    advertDetails = it.advertDetails.toCachedChristmasAdvertDetails(),
                    smallContentCardsCarousel =
                        it.smallContentCards?.toCachedSmallContentCardCarousel(),
                )
            },
    )

/**
 * Splits the CTA into label and url, the inverse of cachedToChristmasAdvertDetails.
 */
private fun ChristmasAdvertDetails.toCachedChristmasAdvertDetails() =
    CachedChristmasAdvertDetails(
        name = name,
        position = position,
        header = header,
        ctaText = cta.label,
        ctaLink = cta.url,
        thumbnailUrl = thumbnailUrl,
        videoUrl = videoUrl,
    )

private fun SmallContentCardCarousel.toCachedSmallContentCardCarousel() =
    CachedSmallContentCardCarousel(
        id = id,
        title = title,
        cards = cards.toCachedSmallContentCards(),
    )

/**
 * Converts each card in list order.
 */
private fun List<SmallContentCard>.toCachedSmallContentCards() =
    map {
        it.toCachedSmallContentCard()
    }

private fun SmallContentCard.toCachedSmallContentCard() =
    CachedSmallContentCard(
        imageUrl = imageUrl,
        text = text,
        deepLink = deepLink,
    )
// endregion
