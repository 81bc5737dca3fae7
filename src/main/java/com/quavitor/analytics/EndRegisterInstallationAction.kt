package com.quavitor.analytics

import android.view.ViewGroup
import android.webkit.WebView

/**
 * Internal action executed upon completion of the installation registration.
 *
 * Removes the temporary [WebView] from its container and invokes the optional callback.
 *
 * @param container The parent layout holding the WebView
 * @param webView The temporary WebView to remove
 * @param block Optional callback invoked after the WebView is removed
 */
internal class EndRegisterInstallationAction(
    private val container: ViewGroup,
    private val webView: WebView,
    private val block: (() -> Unit)?,
) : () -> Unit {

    override fun invoke() {
        // The WebView is removed before the callback, so block sees the container without the
        // temporary WebView.
        container.removeView(webView)
        block?.invoke()
    }
}
