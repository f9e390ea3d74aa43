/*
 * Draws one seasonal advert from a ChristmasAdvertState and drives an ExoPlayer that it is handed
 * but never creates or releases. A keyed effect loads the video into that player, and a listener
 * copies the player's playing flag into Compose state. That flag and the play position decide
 * whether the thumbnail covers the video. Every click is passed up through a callback rather than
 * handled here, and AdvertCard draws one carousel card at a fixed width.
 */
package com.alrato.groceries.features.home.fragments

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.extensions2.setFullscreenEnterIcon
import app.ui.buttons.IconSize
import cards.CardStyle
import coil.compose.AsyncImage
import com.alrato.sdk.domain.core.content.SmallContentCard
import com.alrato.ui.buttons.PrimaryButton
import contentcards.ContentCardsCarouselHeader
import homepage.ChristmasAdvertState
import theme.AppTheme

/**
 * The seasonal video advert of the home screen: its header, the video (played by the fragment's
 * player, shown under its thumbnail until it plays), the call to action and, when the advert has
 * one, its carousel of small content cards.
 *
 * The call to action reports onExternalLinkClick for a web address and onAdvertClick for an app
 * link; both get the advert's analytics classification. A card click reports the classification
 * as the module name, with the card's link and position.
 */
@Composable
internal fun ChristmasAdvert(
    state: ChristmasAdvertState,
    player: ExoPlayer,
    onAdvertClick: (deepLink: String, classification: String) -> Unit,
    onModuleClick: (moduleName: String, deepLink: String, index: Int) -> Unit,
    onExternalLinkClick: (url: String, classification: String) -> Unit,
) {
    val details = state.advertDetails
    // Read during composition; the click lambdas below capture this value.
    val classification = state.classification.value

    // The shared player is loaded with this advert's video whenever another advert is shown.
    LaunchedEffect(details.videoUrl) {
        // Keyed on the URL, so recompositions with the same video leave the player alone, and a
        // new URL cancels and reruns the effect. setMediaItem replaces the current item, and
        // prepare buffers it without starting playback.
        player.setMediaItem(MediaItem.fromUri(details.videoUrl))
        player.prepare()
    }
    // Seeded from the player, so a player that is already playing hides the thumbnail on first
    // draw. After that, only the listener below changes it.
    var isPlaying by remember { mutableStateOf(player.isPlaying) }
    // Keyed on the player: the listener is added once per player instance. It is removed when the
    // advert leaves composition or a different player is passed, so a stale listener stops writing
    // to this state.
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onIsPlayingChanged(playing: Boolean) {
                isPlaying = playing
            }
        }
        player.addListener(listener)
        onDispose { player.removeListener(listener) }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
    ) {
        Text(
            text = details.header,
            modifier = Modifier.padding(horizontal = 16.dp),
            style = AppTheme.typography.headline,
        )
        Box(
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth()
                .aspectRatio(16f / 9f),
        ) {
            // The factory builds the PlayerView once, and update reassigns the player on each
            // recomposition, so the view follows whichever player is passed.
            AndroidView(
                factory = { context ->
                    PlayerView(context).apply {
                        this.player = player
                        setFullscreenEnterIcon()
                    }
                },
                modifier = Modifier.fillMaxSize(),
                update = { it.player = player },
            )
            // The thumbnail covers the video until it first plays; tapping it starts playback.
            if (!isPlaying && player.currentPosition == 0L) {
                // currentPosition is not Compose state, so it is re-read only when something else
                // recomposes. Pausing at 5 s gives isPlaying false but a position of 5000, so the
                // thumbnail stays hidden.
                AsyncImage(
                    model = details.thumbnailUrl,
                    contentDescription = details.name,
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable { player.play() },
                    contentScale = ContentScale.Crop,
                )
            }
        }
        PrimaryButton(
            text = details.ctaText,
            heightConstraint = IconSize.Large(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 16.dp),
        ) {
            if (details.ctaLink.startsWith("http://") || details.ctaLink.startsWith("https://")) {
                onExternalLinkClick(details.ctaLink, classification)
            } else {
                onAdvertClick(details.ctaLink, classification)
            }
        }
        // A null carousel draws neither a header nor a row; a null title keeps the row but drops
        // its header.
        state.carousel?.let { carousel ->
            carousel.title?.let { ContentCardsCarouselHeader(it) }
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // index is the card's 0-based position in carousel.cards, so the third card
                // reports 2.
                itemsIndexed(carousel.cards) { index, card ->
                    AdvertCard(card, carousel.style) { onModuleClick(classification, card.deepLink, index) }
                }
            }
        }
    }
}

@Composable
private fun AdvertCard(
    card: SmallContentCard,
    style: CardStyle,
    onClick: () -> Unit,
) {
    val background = style.background
    var modifier = Modifier.width(140.dp)
    // Only a Colour background adds a fill and an optional 1 dp border; any other kind leaves the
    // card unstyled. The border is chained after the fill so it draws over it, and clickable comes
    // last so the whole card takes the tap.
    if (background is CardStyle.Background.Colour) {
        modifier = modifier.background(background.colour)
        background.borderColour?.let { modifier = modifier.border(1.dp, it) }
    }
    Column(modifier = modifier.clickable(onClick = onClick)) {
        AsyncImage(
            model = card.imageUrl,
            contentDescription = null,
            modifier = Modifier.size(140.dp),
            contentScale = ContentScale.Crop,
        )
        // The image is square at the card's width, and the text is cut to two lines with an
        // ellipsis, so every card's height stays bounded.
        Text(
            text = card.text,
            modifier = Modifier.padding(8.dp),
            style = AppTheme.typography.label,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
