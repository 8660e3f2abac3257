/*
 * Holds a user profile read from the network, where the JSON key "fullName" fills name. Both end
 * dates may be null, and score is the only field that can change after creation.
 */
package ru.fenridex.scpreader.model.network

import com.squareup.moshi.Json
import org.joda.time.LocalDateTime

data class NwUser(
  val id: Long,

  @Json(name = "fullName")
  val name: String,

  val avatar: String?,

  var score: Int,


  val adsDisabledEndDate: LocalDateTime?,
  val offlineLimitDisabledEndDate: LocalDateTime?,
  val adsDisabled: Boolean,
  val offlineLimitDisabled: Boolean,
  val levelNum: Int,
  val scoreToNextLevel: Int,
  val curLevelScore: Int,
  val numOfReadArticles: Int

)
