/*
 * Lets the user pick the article text size with a seek bar and previews it on a sample text view.
 * Each progress change is converted to a multiplier, applied to the sample and reported to the
 * presenter. The presenter pushes the stored value back through setArticleTextSizeMultiplier,
 * which moves the bar, and showArticleTextSizeMultiplier, which resizes the sample. Dependencies
 * and the presenter come from the Toothpick "APP" scope.
 */
package ru.fenridex.scpreader.ui.fragment.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.view.isVisible
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.databinding.FragmentArticleDesignSettingsBinding
import ru.fenridex.scpreader.mvp.presenter.settings.ArticleDesignSettingsPresenter
import ru.fenridex.scpreader.mvp.view.settings.ArticleDesignSettingsView
import ru.fenridex.scpreader.ui.BaseViewBindingFragment
import ru.fenridex.scpreader.util.DimensionUtils
import toothpick.Toothpick
import kotlin.math.roundToInt

class ArticleDesignSettingsFragment :
    BaseViewBindingFragment<ArticleDesignSettingsView, ArticleDesignSettingsPresenter, FragmentArticleDesignSettingsBinding>(),
    ArticleDesignSettingsView {
    companion object {
        fun newInstance() =
            ArticleDesignSettingsFragment()
    }

    @InjectPresenter
    override lateinit var presenter: ArticleDesignSettingsPresenter

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentArticleDesignSettingsBinding
        get() = FragmentArticleDesignSettingsBinding::inflate

    @ProvidePresenter
    override fun providePresenter(): ArticleDesignSettingsPresenter =
        Toothpick.openScope("APP").getInstance(ArticleDesignSettingsPresenter::class.java)

    override val layoutResId = R.layout.fragment_article_design_settings

    override fun inject() {
        Toothpick.inject(
            this,
            Toothpick.openScope("APP")
        )
    }

    override fun setArticleTextSizeMultiplier(articleTextSizeMultiplier: Float) {
        // Inverse of the seek bar mapping: 1.0 gives 50 and 2.0 gives 150. roundToInt rounds, so
        // 1.234 gives 73.
        binding.seekbarArticle.progress = ((articleTextSizeMultiplier - 0.5f) * 100).roundToInt()
    }

    override fun showArticleTextSizeMultiplier(articleTextSizeMultiplier: Float) {
        // The setter takes sp, so a multiplier of 1.5 makes the sample one and a half times the
        // default size.
        binding.articleTextSampleTextView.textSize =
            DimensionUtils.getDefaultTextSize() * articleTextSizeMultiplier
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        initToolbar()
        // progress 0..150 maps to a text size multiplier of 0.5..2.0
        binding.seekbarArticle.max = 150
        // Attached after max is set, so later progress changes are read against the 0..150 range.
        binding.seekbarArticle.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Runs for programmatic changes too; fromUser is not checked, so
            // setArticleTextSizeMultiplier also leads back to onTextSizeMultiplierChanged.
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // For example, progress 73 gives 1.23. A stored 1.234 therefore comes back as 1.23
                // after a round trip through the bar.
                val articleTextSizeMultiplier = 0.5f + progress / 100f
                binding.articleTextSampleTextView.textSize =
                    DimensionUtils.getDefaultTextSize() * articleTextSizeMultiplier
                presenter.onTextSizeMultiplierChanged(articleTextSizeMultiplier)
            }

            // Only progress changes matter, so the touch start and stop callbacks do nothing.
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    private fun initToolbar() {
        // Nested inside another fragment, the app bar is hidden and the navigation listener is
        // skipped; otherwise the navigation button routes to onBackPressed.
        if (parentFragment != null) {
            binding.appBarLayout.isVisible = false
            return
        }

        binding.appBarLayout.isVisible = true
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun onBackPressed() {
        // The base back handling runs before the presenter is notified.
        super.onBackPressed()

        presenter.onBackPressed()
    }
}
