/*
 * Builds the list adapter delegate for article image parts: it sets the layered parent background,
 * shows an optional clickable title and loads the image with Glide. The load listener hides the
 * progress bar on either outcome and, on success, resizes the view to the image's aspect ratio.
 * Image taps and title links both go to linkClickListener.
 */
package ru.fenridex.scpreader.ui.adapter.delegate.article

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.databinding.ItemArticleImageBinding
import ru.fenridex.scpreader.ui.adapter.MyListItem
import ru.fenridex.scpreader.ui.adapter.viewmodel.article.TextPartViewModel
import ru.fenridex.scpreader.ui.util.toVpnImageUrl
import ru.fenridex.scpreader.ui.util.RenderUtils
import ru.fenridex.scpreader.ui.util.TextViewUtils
import ru.fenridex.scpreader.util.DimensionUtils
import timber.log.Timber

fun imageAdapterDelegate(linkClickListener: (String) -> Unit) =
    adapterDelegateViewBinding<TextPartViewModel, MyListItem, ItemArticleImageBinding>(
        { layoutInflater, root -> ItemArticleImageBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is TextPartViewModel && item.textPart.type == ScpConstants.TextType.IMAGE }
    ) {
        bind {
            with(binding) {
                // Rebuilt from item.parents on every bind, so a recycled view never keeps an
                // earlier item's background.
                this@adapterDelegateViewBinding.itemView.background = LayerDrawable(
                    RenderUtils.calculateBackground(context, item.parents).toTypedArray()
                )

                // Only the first inner part of each type is used, and a missing URL part becomes
                // an empty string.
                val title = item.textPart.innerTextParts.firstOrNull { it.type == ScpConstants.TextType.IMAGE_TITLE }?.data
                val url = item.textPart.innerTextParts.firstOrNull { it.type == ScpConstants.TextType.IMAGE_URL }?.data ?: ""


                // Scales with the article setting, e.g. a default size of 16 with a multiplier of
                // 1.25 gives 20.
                titleTextView.textSize = DimensionUtils.getDefaultTextSize() * item.articleDesignSettings.articleTextSizeMultiplier
                if (title != null) {
                    titleTextView.visibility = View.VISIBLE
                    titleTextView.text = TextViewUtils.makeLinksClickable(titleTextView, title, linkClickListener)
                } else {
                    // Clearing the text as well as hiding the view keeps a recycled holder from
                    // carrying an earlier title.
                    titleTextView.visibility = View.GONE
                    titleTextView.text = null
                }

                // Shown before each load because a reused holder may have hidden it; both listener
                // callbacks hide it again.
                progressBar.visibility = View.VISIBLE
                Glide.with(imageView).load(url.toVpnImageUrl()).addListener(object :
                    RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        Timber.e(e, "error while download image by glide")

                        binding.progressBar.visibility = View.GONE
                        // Returning false lets Glide go on with its usual failure handling on the
                        // target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable, model: Any?, target: Target<Drawable>?, dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Fit the view height to the image's aspect ratio at the current width
                        val imageRatio = resource.intrinsicWidth.toFloat() / resource.intrinsicHeight

                        // E.g. an 800x400 image gives ratio 2, so a view measured 1000 px wide is
                        // set 500 px high.
                        val imageHeight = (binding.imageView.measuredWidth / imageRatio).toInt()

                        binding.imageView.layoutParams.height = imageHeight

                        // FIT_XY stretches to the new bounds, which already match the image ratio.
                        binding.imageView.scaleType = ImageView.ScaleType.FIT_XY

                        binding.progressBar.visibility = View.GONE

                        return false
                    }
                }).into(imageView)
                imageView.setOnClickListener {
                    linkClickListener(url)
                }
            }
        }
    }
