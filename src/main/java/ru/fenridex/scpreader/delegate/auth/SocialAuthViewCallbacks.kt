package ru.fenridex.scpreader.delegate.auth

/**
 * Lets a view expose its SocialAuthViewDelegate through one property that implementers provide.
 */
interface SocialAuthViewCallbacks {
    val socialAuthViewDelegate: SocialAuthViewDelegate
}
