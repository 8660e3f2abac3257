/*
 * Supplies drawables for img tags while HTML is turned into spanned text for a TextView. Each
 * getDrawable call returns a UrlDrawable at once, sized like a placeholder icon, and starts a
 * Glide bitmap load for the source. When the bitmap arrives, setProperImageSize scales it, stores
 * it in that same UrlDrawable, and the TextView text is set again so the new bounds are laid out.
 * Until then the UrlDrawable draws the placeholder.
 */
package ru.fenridex.scpreader.ui.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.util.DimensionUtils

import timber.log.Timber

class ScpImageGetter(val textView: TextView) : Html.ImageGetter {
    /**
     * Html calls this once per image source and needs a drawable right away, so the real image is
     * put into the returned wrapper later from the load callback.
     */
    override fun getDrawable(source: String): Drawable {
        val imagePlaceholder = ContextCompat.getDrawable(
            textView.context,
            R.drawable.ic_image_black_24dp
        )

        val urlDrawable = UrlDrawable(imagePlaceholder!!)
        // Both get the placeholder's intrinsic size so the TextView reserves room for the icon
        // before loading; a drawable with no bounds set would lay out at zero size.
        imagePlaceholder.setBounds(0, 0, imagePlaceholder.intrinsicWidth, imagePlaceholder.intrinsicHeight)
        urlDrawable.setBounds(0, 0, imagePlaceholder.intrinsicWidth, imagePlaceholder.intrinsicHeight)

        val targetWidth: Int
        val targetHeight: Int

        // Avatar URLs are decoded at 32 dp square and other images at up to 80% of the screen,
        // e.g. 864 x 1536 px on a 1080 x 1920 screen.
        val isAvatar = source.contains(AVATAR_URL_PART)
        if (isAvatar) {
            targetWidth = DimensionUtils.dpToPx(32)
            targetHeight = DimensionUtils.dpToPx(32)
        } else {
            targetWidth = (DimensionUtils.screenWidth * 0.8f).toInt()
            targetHeight = (DimensionUtils.screenHeight * 0.8f).toInt()
        }

        val request = Glide.with(textView.context)
            .asBitmap()
            .load(source.toVpnImageUrl())
            .listener(object : RequestListener<Bitmap> {
                // Returning false passes the failure on to the target below, whose onLoadFailed is
                // empty, so the placeholder stays shown.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ) = false

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    setProperImageSize(
                        url = source,
                        urlDrawable = urlDrawable,
                        resource = BitmapDrawable(textView.resources, resource)
                    )
                    textView.invalidate()
                    // Re-setting the text makes the TextView lay out the loaded image
                    textView.text = textView.text

                    return true
                }
            })
            .override(targetWidth, targetHeight)
            .into(object : Target<Bitmap> {
                override fun getSize(cb: SizeReadyCallback) {
                    cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    setProperImageSize(
                        url = source,
                        urlDrawable = urlDrawable,
                        resource = BitmapDrawable(textView.resources, resource)
                    )
                    textView.invalidate()
                    textView.text = textView.text
                }

                // The other callbacks do nothing and getRequest returns null, so this target holds
                // no request of its own.
                override fun removeCallback(cb: SizeReadyCallback) {}
                override fun getRequest(): Request? = null
                override fun setRequest(request: Request?) {}
                override fun onDestroy() {}
                override fun onStart() {}
                override fun onStop() {}
                override fun onLoadStarted(placeholder: Drawable?) {}
                override fun onLoadFailed(errorDrawable: Drawable?) {}
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        return urlDrawable
    }

    /**
     * Width comes from the URL type and screen, height from the aspect ratio: a 2000 x 1000 image
     * on a 1080 px wide screen is capped at 864 px, ratio 2.0, so 432 px high; a 400 x 300 image
     * keeps 400 x 300; avatars are 32 dp wide at their own ratio.
     */
    private fun setProperImageSize(
        url: String,
        urlDrawable: UrlDrawable,
        resource: Drawable
    ) {
        val imageWidth = resource.intrinsicWidth
        val imageHeight = resource.intrinsicHeight
        val imageRatio = imageWidth / imageHeight.toFloat()

        val isAvatar = url.contains(AVATAR_URL_PART)

        val targetWidth: Int
        if (isAvatar) {
            targetWidth = DimensionUtils.dpToPx(32)
        } else if (imageWidth > (DimensionUtils.screenWidth * 0.8f).toInt()) {
            targetWidth = (DimensionUtils.screenWidth * 0.8f).toInt()
        } else {
            targetWidth = imageWidth
        }

        val targetHeight = (targetWidth / imageRatio).toInt()

        // Image and wrapper share the same bounds, because the TextView lays out by the wrapper's
        // bounds while the wrapper draws the image inside them.
        resource.setBounds(0, 0, targetWidth, targetHeight)

        urlDrawable.setBounds(0, 0, targetWidth, targetHeight)
        urlDrawable.drawable = resource
    }

    /**
     * Stands in for an image that is not loaded yet: it draws the placeholder while drawable is
     * null and the loaded image after; alpha and color filter reach only the loaded image.
     */
    private class UrlDrawable(val placeHolder: Drawable) : Drawable() {
        var drawable: Drawable? = null

        override fun setAlpha(alpha: Int) = drawable?.setAlpha(alpha) ?: Unit
        override fun setColorFilter(cf: ColorFilter?) =
            drawable?.setColorFilter(cf) ?: Unit

        override fun getOpacity(): Int = drawable?.opacity ?: PixelFormat.UNKNOWN

        override fun draw(canvas: Canvas) {
            drawable?.let {
                // A failing draw is logged instead of being thrown out of the TextView's draw
                // pass.
                try {
                    it.draw(canvas)
                } catch (e: Exception) {
                    Timber.e(e, "Error while draw on canvas")
                }
            } ?: placeHolder.draw(canvas)
        }

        /**
         * Before loading, the placeholder is reported as current; after it, the base
         * implementation is used.
         */
        override fun getCurrent(): Drawable {
            return if (drawable == null) {
                placeHolder
            } else {
                super.getCurrent()
            }
        }
    }

    companion object {
        /**
         * URLs containing this text are sized as 32 dp avatars both when decoding and when setting
         * final bounds.
         */
        const val AVATAR_URL_PART = "avatar.php"
    }
}
