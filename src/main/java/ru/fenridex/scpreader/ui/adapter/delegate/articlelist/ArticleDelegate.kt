/*
 * Builds the RecyclerView adapter delegate that binds an ArticleToLangViewModelWrapper into an
 * ItemArticleBinding row. Each bind first applies the wrapper's design settings to show or hide
 * whole sections. It then fills text, images and icons from the wrapped article view model and
 * attaches click handlers that forward to the supplied ArticleClickListener. Every branch sets
 * both the content and the listener, so a recycled row keeps no state from the article it showed
 * before.
 */
package ru.fenridex.scpreader.ui.adapter.delegate.articlelist

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.databinding.ItemArticleBinding
import ru.fenridex.scpreader.db.converter.ScpDateConverter
import ru.fenridex.scpreader.ui.adapter.MyListItem
import ru.fenridex.scpreader.ui.adapter.viewmodel.articlelist.ArticleToLangViewModelWrapper
import ru.fenridex.scpreader.ui.util.toVpnImageUrl
import ru.fenridex.scpreader.util.getColorResCompat
import ru.fenridex.scpreader.util.withServerSetting

/**
 * The one listener passed in is shared by every row this delegate binds; each row's handlers
 * supply which article a callback is about.
 */
fun articleAdapterDelegate(
    itemClickedListener: ArticleClickListener
) =
    adapterDelegateViewBinding<ArticleToLangViewModelWrapper, MyListItem, ItemArticleBinding>(
        { layoutInflater, root -> ItemArticleBinding.inflate(layoutInflater, root, false) },
        block = {
            bind {
                binding.apply {
                    // The visibility flags come from the wrapper's design settings, not the
                    // article, and are applied on each bind; GONE removes a section from layout
                    // instead of leaving blank space.
                    val designSettings = item.designSettings

                    buttonsView.visibility =
                        if (designSettings.isArticleButtonsEnabled) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }

                    articleImageView.visibility =
                        if (designSettings.isArticleImageEnabled) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }

                    typeImageView.visibility = if (designSettings.isTypeVisible) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    typeSmallImageView.visibility = if (designSettings.isTypeSmallVisible) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    val articleToLangViewModel = item.articleToLangViewModel

                    // A tap on the row sends only the relative URL, while the button callbacks
                    // below receive the whole view model.
                    itemView.setOnClickListener { itemClickedListener.onArticleClicked(articleToLangViewModel.urlRelative) }

                    titleTextView.text = articleToLangViewModel.title
                    // A null rating leaves the text empty and uses the theme's secondary text
                    // color; otherwise a negative value such as -3 turns red, and zero or more,
                    // such as 0 or 12, turns green.
                    ratingTextView.text = articleToLangViewModel.rating?.toString()
                    ratingTextView.setTextColor(
                        if (articleToLangViewModel.rating != null) {
                            if (articleToLangViewModel.rating!! < 0) {
                                Color.RED
                            } else {
                                Color.GREEN
                            }
                        } else {
                            ratingTextView.context.getColorResCompat(android.R.attr.textColorSecondary)
                        }
                    )
                    // A missing creation date also clears the text, so a reused row shows no date
                    // from its previous item.
                    createdOnSiteDateTextView.text = articleToLangViewModel.createdOnSite?.let {
                        ScpDateConverter.convertDate(it)
                    }

                    val images = articleToLangViewModel.imageUrls
                    // Only the first image URL is loaded, rewritten by toVpnImageUrl. With a null
                    // or empty list, the pending Glide request is cleared before the placeholder
                    // is set, otherwise a late load for the previous item could replace it.
                    if (!images.isNullOrEmpty()) {
                        Glide.with(articleImageView)
                            .load(images.first().toVpnImageUrl())
                            .placeholder(R.drawable.ic_image_black_24dp)
                            .centerCrop()
                            .into(articleImageView)
                    } else {
                        Glide.with(articleImageView).clear(articleImageView)
                        articleImageView.setImageResource(R.drawable.ic_image_black_24dp)
                    }

                    val type = articleToLangViewModel.type

                    // A null type and a null or empty icon path both land here, which is why
                    // type!! in the other branch cannot throw.
                    if (type?.imageUrl.isNullOrEmpty()) {
                        Glide.with(typeImageView).clear(typeImageView)
                        Glide.with(typeSmallImageView).clear(typeSmallImageView)
                        typeImageView.setImageDrawable(null)
                        typeSmallImageView.setImageDrawable(null)
                    } else {
                        // Type icon paths are relative to the server's static resources
                        val imageUrl = "https://content-host.example:8443/app/api/resources/static${type!!.imageUrl}".withServerSetting()
                        Glide.with(typeImageView)
                            .load(imageUrl)
                            .placeholder(R.drawable.ic_image_black_24dp)
                            .into(typeImageView)
                        Glide.with(typeSmallImageView)
                            .load(imageUrl)
                            .placeholder(R.drawable.ic_image_black_24dp)
                            .into(typeSmallImageView)
                    }

                    // An iframe article overrides the save action: the button shows a warning icon
                    // and reports through onIframeClicked whatever isSaved holds.
                    if (articleToLangViewModel.hasIframe) {
                        saveButton.setImageResource(R.drawable.ic_warning_black_24dp)
                        saveButton.setOnClickListener {
                            itemClickedListener.onIframeClicked()
                        }
                    } else {
                        val savedIconId: Int
                        // For other articles the button acts as a toggle: a saved article offers
                        // deletion, an unsaved one offers download, and the icon is set once after
                        // the branch.
                        if (articleToLangViewModel.isSaved) {
                            savedIconId = R.drawable.ic_save_black_24dp
                            saveButton.setOnClickListener {
                                itemClickedListener.onDeleteArticleClicked(articleToLangViewModel)
                            }
                        } else {
                            savedIconId = R.drawable.ic_file_download_black_24dp
                            saveButton.setOnClickListener {
                                itemClickedListener.onSaveArticleClicked(articleToLangViewModel)
                            }
                        }

                        saveButton.setImageResource(savedIconId)
                    }
                    // The favorite and read buttons always pass the same view model and leave the
                    // toggling to the listener; their icons only reflect the state at bind time.
                    val favoriteIconId = if (articleToLangViewModel.isFavorite) {
                        R.drawable.ic_favorite_black_24dp
                    } else {
                        R.drawable.ic_favorite_border_black_24dp
                    }
                    favoriteButton.setImageResource(favoriteIconId)
                    favoriteButton.setOnClickListener {
                        itemClickedListener.onFavoriteClicked(articleToLangViewModel)
                    }

                    val readIconId = if (articleToLangViewModel.isRead) {
                        R.drawable.ic_drafts_black_24dp
                    } else {
                        R.drawable.ic_markunread_black_24dp
                    }

                    readButton.setImageResource(readIconId)
                    readButton.setOnClickListener {
                        itemClickedListener.onReadClicked(articleToLangViewModel)
                    }

                    // The card background also follows isRead, using the app's
                    // backgroundReadArticle attribute for read articles and the Material surface
                    // color for the rest.
                    val color = readButton.context.getColorResCompat(
                        if (articleToLangViewModel.isRead) {
                            R.attr.backgroundReadArticle
                        } else {
                            com.google.android.material.R.attr.colorSurface
                        }
                    )

                    articleCardView.setCardBackgroundColor(ColorStateList.valueOf(color))
                }
            }
        }
    )
