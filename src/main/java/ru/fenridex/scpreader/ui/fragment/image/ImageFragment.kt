/*
 * Shows one image whose URL comes from the fragment arguments, loading it into a photo view with
 * Glide. newInstance stores the URL under KEY_IMAGE_URL. showImage reads the URL back, rewrites it
 * with toVpnImageUrl, shows the progress view and hides the reload button; the Glide listener
 * switches these views back on failure or success. The reload button runs the same load again. The
 * toolbar's back navigation goes through onBackPressed, which also tells the presenter.
 */
package ru.fenridex.scpreader.ui.fragment.image

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.databinding.FragmentImageBinding
import ru.fenridex.scpreader.mvp.presenter.image.ImagePresenter
import ru.fenridex.scpreader.mvp.view.image.ImageView
import ru.fenridex.scpreader.ui.BaseViewBindingFragment
import ru.fenridex.scpreader.ui.util.toVpnImageUrl

import timber.log.Timber

import toothpick.Toothpick

class ImageFragment : BaseViewBindingFragment<ImageView, ImagePresenter, FragmentImageBinding>(),
    ImageView {

    companion object {
        fun newInstance(imageUrl: String): ImageFragment {
            return ImageFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_IMAGE_URL, imageUrl)
                }
            }
        }

        /**
         * The same key is written by newInstance and read by showImage.
         */
        private const val KEY_IMAGE_URL = "KEY_IMAGE_URL"
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentImageBinding =
        FragmentImageBinding::inflate

    @InjectPresenter
    override lateinit var presenter: ImagePresenter

    @ProvidePresenter
    override fun providePresenter(): ImagePresenter {
        val scope = Toothpick.openScope("APP")
        return scope.getInstance(ImagePresenter::class.java)
    }

    override val layoutResId: Int = R.layout.fragment_image

    override fun inject() {
        val scope = Toothpick.openScope("APP")
        Toothpick.inject(this, scope)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.reloadButton.setOnClickListener { showImage() }

        showImage()
    }

    private fun showImage() {
        // Throws if the fragment was created without the arguments newInstance sets.
        val pageUrl = requireArguments().getString(KEY_IMAGE_URL)!!

        // Resets the views on each call, so a reload started after a failure shows progress again
        // and hides the reload button.
        binding.progressView.visibility = View.VISIBLE
        binding.reloadButton.visibility = View.GONE

        Glide
            .with(binding.photoView)
            .load(pageUrl.toVpnImageUrl())
            .listener(object : RequestListener<Drawable> {
                // Returning false lets Glide go on with its normal failure handling on the target
                // after the error is shown.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    Timber.e(e, "error while download image by glide")
                    // Falls back to a fixed text when Glide gives no exception.
                    showMessage(e?.message ?: "Unexpected error")
                    binding.progressView.visibility = View.GONE
                    binding.reloadButton.visibility = View.VISIBLE
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any?,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    Timber.d("onResourceReady")
                    // On success only progress is hidden, since the reload button was already
                    // hidden when the load started.
                    binding.progressView.visibility = View.GONE
                    return false
                }
            })
            .into(binding.photoView)
    }

    /**
     * Runs the base back handling first, then tells the presenter.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        presenter.onBackPressed()
    }
}
