/*
 * Builds a leaderboard row for a list, inflated through view binding and filled from a
 * LeaderboardUserViewModel. It shows the user's name, the read-article count as a plural string
 * and the level number. It also shows a score progress bar and loads the avatar with Glide. Below
 * level 5 the bar and score text show progress toward the next level. From level 5 up, the bar is
 * full and only the raw score is shown.
 */
package ru.fenridex.scpreader.ui.adapter.delegate.leaderboard

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.databinding.ItemLeaderboardUserBinding
import ru.fenridex.scpreader.ui.adapter.MyListItem
import ru.fenridex.scpreader.ui.adapter.viewmodel.leaderboard.LeaderboardUserViewModel

fun leaderboardAdapterDelegate(): AdapterDelegate<List<MyListItem>> =
    adapterDelegateViewBinding<LeaderboardUserViewModel, MyListItem, ItemLeaderboardUserBinding>(
        { layoutInflater, root ->
            ItemLeaderboardUserBinding.inflate(layoutInflater, root, false)
        }
    ) {
        bind {
            with(binding) {
                nameTextView.setText(item.fullName)
                // The count is passed twice: once to pick the plural form and once as the format
                // argument.
                readArticlesTextView.text = context.resources.getQuantityString(
                    R.plurals.read_articles_count,
                    item.numOfReadArticles,
                    item.numOfReadArticles
                )

                levelTextView.text = item.levelNum.toString()
                // Below level 5 the bar shows progress within the current level; otherwise it is full
                if (item.levelNum < 5) {
                    // Bar spans the current level only. For example, with score 120,
                    // scoreToNextLevel 30 and curLevelScore 100, the target is 150, max is 50,
                    // progress is 20 and the text reads "120/150".
                    val scoreToNextLevel = item.score + item.scoreToNextLevel
                    scoreProgressBar.max = scoreToNextLevel - item.curLevelScore
                    scoreProgressBar.progress = item.score - item.curLevelScore

                    scoreTextView.text = "${item.score}/${scoreToNextLevel}"
                } else {
                    // Max and progress of 1 draw a completely filled bar.
                    scoreProgressBar.max = 1
                    scoreProgressBar.progress = 1

                    scoreTextView.text = item.score.toString()
                }
                // Shows a placeholder icon until the avatar loads, and crops the image into a
                // circle.
                Glide
                        .with(avatarImageView)
                        .load(item.avatar)
                        .placeholder(R.drawable.ic_image_black_24dp)
                        .apply(RequestOptions.circleCropTransform())
                        .into(avatarImageView)
            }
        }
    }
