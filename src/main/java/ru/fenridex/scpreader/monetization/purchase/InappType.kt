/*
 * Product kinds, each with an explicit index that here matches its ordinal.
 */
package ru.fenridex.scpreader.monetization.purchase

enum class InappType(val index: Int) {
    INAPP(0),
    CONSUMABLE(1),
    SUBS(2)
}
