/*
 * Groups a user's Huawei and Google subscription lists in one object.
 */
package ru.fenridex.scpreader.api.response.monetization

data class UserSubscriptionsDto(
    val huaweiSubscriptions: List<HuaweiSubscription>,
    val googleSubscriptions: List<GoogleSubscription>
)
