/*
 * Draws the home-screen widget into RemoteViews from a WidgetViewState, rendering every label,
 * button and icon as a bitmap through the element renderer rather than as text. render dispatches
 * on the state: top-level states redraw the banner and pick a child of the widget flipper, while
 * the two collection states bind a single list row. The Loaded path registers a remote adapter and
 * a pending-intent template on the list. Each product row and the view-all row then supply fill-in
 * intents that merge into that template. Intents come from the intent factory, thumbnails from the
 * thumbnail loader and price text from the product mapper.
 */
package app.widget

import android.graphics.Bitmap
import android.view.View
import android.widget.RemoteViews
import app.widget.render.WidgetElementRenderer
import app.widget.render.WidgetIntentFactory
import app.widget.render.WidgetProductMapper
import app.widget.render.WidgetThumbnailLoader
import app.widget.state.WidgetEffect
import app.widget.state.WidgetViewState
import com.alrato.groceries.R
import com.alrato.groceries.widget.models.WidgetModel.IconState
import com.alrato.groceries.widget.models.WidgetModel.StatusState
import com.alrato.groceries.widget.models.WidgetModel.StatusState.ErrorState
import com.alrato.groceries.widget.models.WidgetModel.StatusState.SignedOutState
import com.alrato.groceries.widget.models.WidgetModel.TextStyle.BannerStyle
import com.alrato.groceries.widget.models.WidgetModel.TextStyle.ContentStyle
import com.alrato.groceries.widget.models.WidgetModel.TextStyle.CreateAccountStyle
import com.alrato.groceries.widget.models.WidgetModel.TextStyle.LightCaptionStyle
import com.alrato.groceries.widget.models.WidgetModel.TextStyle.PlainStyle
import com.alrato.groceries.widget.models.WidgetModel.TextStyle.RetryButtonStyle
import com.alrato.groceries.widget.models.WidgetModel.TextStyle.SignInButtonStyle
import com.alrato.groceries.widget.models.WidgetModel.TextStyle.TruncatedTitleStyle
import com.alrato.groceries.widget.models.WidgetModel.TextStyle.ViewAllButtonStyle
import com.alrato.groceries.widget.models.WidgetProduct
import com.alrato.groceries.widget.models.WidgetResponse
import com.alrato.ui.utils.StringContent
import java.util.concurrent.ExecutionException

class WidgetRenderer(
    private val bitmapProvider: WidgetElementRenderer,
    private val intentProvider: WidgetIntentFactory,
    private val thumbnailProvider: WidgetThumbnailLoader,
    private val promotionProvider: WidgetProductMapper,
) {
    fun render(views: RemoteViews, state: WidgetViewState) {
        // Top-level states switch the flipper child and redraw the banner. ProductItem and
        // NoProducts bind a single list row and leave the banner and flipper untouched.
        // The provider sends Empty for an error or a missing response, Failed for a signed-out
        // user and FavouritesState for a search without offers.
        when (state) {
            is WidgetViewState.Loading -> showLoading(views)
            is WidgetViewState.Empty -> showError(views)
            is WidgetViewState.Failed -> showSignedOut(views)
            is WidgetViewState.FavouritesState -> showEmpty(views, hasFavourites = state.hasFavourites)
            is WidgetViewState.Loaded -> showProductList(views, state.appWidgetId, state.response)
            is WidgetViewState.ProductsState.ProductItem -> bindProduct(views, state.product, state.position)
            is WidgetViewState.ProductsState.NoProducts -> bindViewAll(views)
        }
    }

    /**
     * Every top-level state calls this first, so the banner title bitmap is redrawn whenever the
     * flipper child changes.
     */
    private fun bindBanner(views: RemoteViews) =
        views.setImageViewBitmap(R.id.banner_title, bitmapProvider.renderElement(BannerStyle))

    private fun showError(views: RemoteViews) {
        bindBanner(views)
        with(views) {
            // The flipper child indices used across this class are 0 loading, 1 product list, 2
            // empty favourites, 3 error and 4 signed out. They must match the child order in the
            // widget layout.
            setDisplayedChild(R.id.widget_flipper, 3)
            setImageViewBitmap(
                R.id.widget_error_icon,
                bitmapProvider.renderElement(
                    IconState(
                        R.drawable.ic_error_state,
                        R.color.wChia
                    )
                )
            )
            setImageViewBitmap(R.id.widget_error_state_label, bitmapProvider.renderElement(ErrorState))
            setImageViewBitmap(R.id.widget_retry_button, bitmapProvider.renderElement(RetryButtonStyle))
            setOnClickPendingIntent(
                R.id.widget_retry_button,
                intentProvider.createPendingIntent(WidgetEffect.NavigationEffect.ShowSignIn)
            )
        }
    }

    private fun showLoading(views: RemoteViews) {
        bindBanner(views)
        with(views) {
            setDisplayedChild(R.id.widget_flipper, 0)
        }
    }

    private fun showEmpty(views: RemoteViews, hasFavourites: Boolean) {
        bindBanner(views)
        with(views) {
            // hasFavourites is passed into the status element, so the rendered label depends on
            // whether the user has any favourites.
            setDisplayedChild(R.id.widget_flipper, 2)
            setImageViewBitmap(
                R.id.widget_favourites_empty_icon,
                bitmapProvider.renderElement(IconState(R.drawable.ic_favourite_product_empty, R.color.wChia))
            )
            setImageViewBitmap(
                R.id.widget_empty_state_label,
                bitmapProvider.renderElement(StatusState.FavouritesState(hasFavourites))
            )
        }
    }

    private fun showProductList(views: RemoteViews, appWidgetId: Int, response: WidgetResponse) {
        bindBanner(views)
        with(views) {
            setDisplayedChild(R.id.widget_flipper, 1)
            // Only the product list state wires a click on the banner, pointing it at ShowHome.
            setOnClickPendingIntent(
                R.id.widget_banner,
                intentProvider.createPendingIntent(WidgetEffect.NavigationEffect.ShowHome)
            )
            // The template is the base intent for every row click. Rows add only fill-in data
            // through setOnClickFillInIntent in bindProduct and bindViewAll.
            setPendingIntentTemplate(
                R.id.widget_list_view,
                intentProvider.createPendingIntent(WidgetEffect.NavigationEffect.ShowProducts)
            )
            // The adapter intent carries this widget's id and the full response for the list's
            // remote views service.
            setRemoteAdapter(
                R.id.widget_list_view,
                intentProvider.createIntent(WidgetEffect.WidgetResponseEffect.WidgetLoaded(appWidgetId, response))
            )
        }
    }

    /**
     * Binds one collection row without touching the banner or flipper. It blocks the calling
     * thread until the thumbnail future completes.
     */
    private fun bindProduct(views: RemoteViews, product: WidgetProduct, position: Int) {
        with(views) {
            setImageViewBitmap(
                R.id.product_name,
                bitmapProvider.renderElement(TruncatedTitleStyle(product.name))
            )
            setImageViewBitmap(
                R.id.product_promotion_description,
                bitmapProvider.renderElement(promotionProvider.createPriceElement(product = product))
            )
            setImageViewBitmap(
                R.id.product_size,
                bitmapProvider.renderElement(LightCaptionStyle(product.size.toString()))
            )
            setImageViewBitmap(
                R.id.product_price,
                bitmapProvider.renderElement(PlainStyle(product.displayPrice))
            )
            // The deposit label is drawn only when a charge exists, which is also what keeps the
            // !! below from failing.
            val hasDepositCharge = product.depositCharge != null
            if (hasDepositCharge) {
                setImageViewBitmap(
                    R.id.product_deposit_charge,
                    bitmapProvider.renderElement(
                        ContentStyle(
                            StringContent.Resources(
                                R.string.product_deposit_charge,
                                listOf(product.depositCharge!!)
                            )
                        )
                    )
                )
            }
            // Visibility is set on both branches, so a row with no charge explicitly hides the
            // label rather than keeping whatever state the view had.
            setViewVisibility(R.id.product_deposit_charge, if (hasDepositCharge) View.VISIBLE else View.GONE)
            // get() waits on the loader's future. If the wait is interrupted or the load fails,
            // the stack trace is printed, product_image is left unset and binding continues with
            // the click intent.
            val thumbnail = thumbnailProvider.loadThumbnail(product.thumbnail)
            try {
                setImageViewBitmap(R.id.product_image, thumbnail.get() as Bitmap)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } catch (e: ExecutionException) {
                e.printStackTrace()
            }
            // This fill-in merges into the ShowProducts template set in showProductList. It adds
            // the product id, line number, promotion description and the row position.
            setOnClickFillInIntent(
                R.id.widget_item_container,
                intentProvider.createIntent(
                    WidgetEffect.WidgetResponseEffect.PromotionClicked(
                        product.productId,
                        product.lineNumber,
                        product.promotionDescription,
                        position
                    )
                )
            )
        }
    }

    private fun showSignedOut(views: RemoteViews) {
        bindBanner(views)
        with(views) {
            setDisplayedChild(R.id.widget_flipper, 4)
            setImageViewBitmap(
                R.id.widget_favourites_signed_out_icon,
                bitmapProvider.renderElement(IconState(R.drawable.ic_favourite_product_empty, R.color.wChia))
            )
            setImageViewBitmap(R.id.widget_signed_out_label, bitmapProvider.renderElement(SignedOutState))
            setImageViewBitmap(R.id.widget_sign_in_button, bitmapProvider.renderElement(SignInButtonStyle))
            setImageViewBitmap(R.id.widget_create_account_cta, bitmapProvider.renderElement(CreateAccountStyle))
            // One ShowLists pending intent is created and shared by the sign-in and create-account
            // buttons, so both taps lead to the same destination.
            with(intentProvider.createPendingIntent(WidgetEffect.NavigationEffect.ShowLists)) {
                setOnClickPendingIntent(R.id.widget_sign_in_button, this)
                setOnClickPendingIntent(R.id.widget_create_account_cta, this)
            }
        }
    }

    private fun bindViewAll(views: RemoteViews) {
        with(views) {
            setImageViewBitmap(R.id.widget_view_all, bitmapProvider.renderElement(ViewAllButtonStyle))
            // The view-all row's fill-in intent is a Refresh effect, merged into the same list
            // template as the product rows.
            setOnClickFillInIntent(R.id.widget_view_all, intentProvider.createIntent(WidgetEffect.WidgetResponseEffect.Refresh))
        }
    }

    companion object
}
