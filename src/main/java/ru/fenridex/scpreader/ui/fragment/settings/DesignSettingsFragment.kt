/*
 * Runs a design settings screen that shows a sample article card with fixed content, three
 * switches and a theme selector. Switch toggles and selector taps go to the presenter. The
 * presenter answers through the view setters: the setArticle*Enabled methods set switch states,
 * and the setArticle*Visible methods show or hide parts of the card. Theme codes 0, 1 and 2 come
 * in through showSelectedTheme and showSelectedThemeChooser, and a picked code goes back through
 * onThemeSelected. Both the presenter and injection use the Toothpick "APP" scope.
 */
package ru.fenridex.scpreader.ui.fragment.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.databinding.FragmentDesignSettingsBinding
import ru.fenridex.scpreader.mvp.presenter.settings.DesignSettingsPresenter
import ru.fenridex.scpreader.mvp.view.settings.DesignSettingsView
import ru.fenridex.scpreader.ui.BaseViewBindingFragment
import ru.fenridex.scpreader.ui.adapter.delegate.settings.themeAdapterDelegate
import ru.fenridex.scpreader.ui.adapter.MyListItem
import ru.fenridex.scpreader.ui.adapter.viewmodel.settings.ThemeViewModel

import toothpick.Toothpick

class DesignSettingsFragment: BaseViewBindingFragment<DesignSettingsView, DesignSettingsPresenter, FragmentDesignSettingsBinding>(), DesignSettingsView {
    companion object {
        fun newInstance() = DesignSettingsFragment()
    }

    @InjectPresenter
    override lateinit var presenter: DesignSettingsPresenter

    /**
     * Returns the generated binding's inflate reference, whose three parameters match the declared
     * function type.
     */
    override val bindingInflater: (
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ) -> FragmentDesignSettingsBinding get() {
        return FragmentDesignSettingsBinding::inflate
    }

    /**
     * The presenter binder calls this to create the presenter, so it comes from the same "APP"
     * scope that inject() uses.
     */
    @ProvidePresenter
    override fun providePresenter() = Toothpick.openScope("APP").getInstance(DesignSettingsPresenter::class.java)

    override val layoutResId = R.layout.fragment_design_settings

    override fun inject() {
        Toothpick.inject(this, Toothpick.openScope("APP"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        with(binding) {
            // Fills the card with a fixed sample title, image and type icons, so the visibility
            // toggles have content to show or hide.
            with(itemArticle) {
                titleTextView.setText(R.string.article_title_sample)
                Glide.with(articleImageView)
                    .load(R.drawable.reptile)
                    .placeholder(R.drawable.ic_image_black_24dp)
                    .centerCrop()
                    .into(articleImageView)
                typeImageView.setImageResource(R.drawable.thaumiel_big)
                typeSmallImageView.setImageResource(R.drawable.thaumiel_big)
            }
            // Listeners are attached after the sample setup; each forwards only the new checked
            // state.
            showImageSwitch.setOnCheckedChangeListener { _, isChecked ->
                presenter.onArticleImageChecked(isChecked)
            }
            showTypeSwitch.setOnCheckedChangeListener { _, isChecked ->
                presenter.onArticleTypeImageChecked(isChecked)
            }
            showButtonsSwitch.setOnCheckedChangeListener { _, isChecked ->
                presenter.onArticleButtonsChecked(isChecked)
            }
            themeSelectorView.setOnClickListener {
                presenter.onThemeSelectorClicked()
            }
        }
    }

    /**
     * Inside a parent fragment the app bar stays hidden. Standalone, the toolbar's navigation
     * click runs this fragment's onBackPressed.
     */
    private fun initToolbar() {
        if (parentFragment != null) {
            binding.appBarLayout.isVisible = false
        } else {
            binding.appBarLayout.isVisible = true
            binding.toolbar.setNavigationOnClickListener {
                onBackPressed()
            }
        }
    }

    /**
     * Setting isChecked fires the switch's change listener whenever the state actually changes, so
     * the presenter also gets onArticleImageChecked back; the other two Enabled setters work the
     * same way.
     */
    override fun setArticleImageEnabled(enabled: Boolean) {
        binding.showImageSwitch.isChecked = enabled
    }

    override fun setArticleTypeImageEnabled(enabled: Boolean) {
        binding.showTypeSwitch.isChecked = enabled
    }

    override fun setArticleButtonsEnabled(enabled: Boolean) {
        binding.showButtonsSwitch.isChecked = enabled
    }

    override fun setArticleImageVisible(visible: Boolean) {
        binding.itemArticle.articleImageView.isVisible = visible
    }

    override fun setArticleTypeImageVisible(visible: Boolean) {
        binding.itemArticle.typeImageView.isVisible = visible
    }

    override fun setArticleTypeSmallImageVisible(visible: Boolean) {
        binding.itemArticle.typeSmallImageView.isVisible = visible
    }

    override fun setArticleButtonsVisible(visible: Boolean) {
        binding.itemArticle.buttonsView.isVisible = visible
    }

    /**
     * Any code outside 0 to 2 throws IllegalStateException; for example, 1 shows the
     * settings_design_theme_dark string.
     */
    override fun showSelectedTheme(selectedTheme: Int) {
        // 0 - system, 1 - dark, 2 - light
        binding.themeSelectorCurrentValueTextView.text = getString(when (selectedTheme) {
            0 -> R.string.settings_design_theme_system
            1 -> R.string.settings_design_theme_dark
            2 -> R.string.settings_design_theme_light
            else -> throw IllegalStateException("Unexpected selectedTheme value:")
        })
    }

    override fun showSelectedThemeChooser(selectedTheme: Int) {
        // The theme selector is passed as parent only for layout params (attachToRoot is false); a
        // new popup is built on every call.
        val popupView = LayoutInflater.from(binding.themeSelectorView.context).inflate(R.layout.popup_window_small, binding.themeSelectorView, false)
        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupView.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(binding.themeSelectorView.context, RecyclerView.VERTICAL, false)
            adapter = ListDelegationAdapter<List<MyListItem>>(
                AdapterDelegatesManager<List<MyListItem>>()
                    .addDelegate(themeAdapterDelegate {
                        popupWindow.dismiss()
                        presenter.onThemeSelected(it.theme)
                    })
            ).apply {
                // Rows are listed light, dark, system (codes 2, 1, 0), and only the row equal to
                // selectedTheme is marked; for example, selectedTheme 1 marks only the middle row.
                items = listOf(
                    ThemeViewModel(2, selectedTheme == 2),
                    ThemeViewModel(1, selectedTheme == 1),
                    ThemeViewModel(0, selectedTheme == 0)
                )
            }
        }
        // The popup opens below the text that shows the current theme.
        popupWindow.showAsDropDown(binding.themeSelectorCurrentValueTextView)
    }

    /**
     * The base back handling runs before the presenter is told.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        presenter.onBackPressed()
    }
}
