package com.quavitor.analytics

import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.quavitor.analytics.core.logging
import kotlin.jvm.internal.Ref

/**
 * Observer of the temporary [WebView] used for the installation registration;
 * inspects the loaded page to decide whether the registration succeeded.
 *
 * @property hasError For validating an error did not occur
 * @property client The instance of [OtterAnalyticsClient]
 * @property block Callback to know the end of registration
 */
class RegistrationWebViewClient(
    private val hasError: Ref.BooleanRef,
    private val client: OtterAnalyticsClient,
    private val block: (() -> Unit)?,
    private val webView: WebView,
    private val skipCheckInstallation: Boolean,
    private val container: ViewGroup,
) : WebViewClient() {

    /**
     * During an error of the page itself the value of [hasError] is turned true;
     * every error is logged.
     */
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        // Read by onPageFinished to skip the page check and end the registration early; a failed
        // image or other subresource does not count.
        if (request?.isForMainFrame != false) hasError.element = true
        error?.run {
            logging.severe("Installation registration error: $description -> $errorCode")
        }
        super.onReceivedError(view, request, error)
    }

    /**
     * Event when web page loading ends; reads the page content and checks
     * for the success code.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        // On error the page is not inspected; listeners are notified and block runs, but the
        // WebView stays in the container.
        if (hasError.element) {
            client.notifyListeners()
            block?.invoke()
            return
        }
        // evaluateJavascript returns the result JSON-encoded, so quotes in the HTML arrive
        // escaped: the page text "_code":200 is matched as \"_code\":200.
        webView.evaluateJavascript("(function() { return document.getElementsByTagName('html')[0].innerHTML; })();") { response ->
            if (response.contains(
                    "\\\"_code\\\":200",
                    ignoreCase = false
                )
            ) {
                // Marked before the availability check, so installation is recorded even if
                // billing turns out unavailable.
                client.storage.setInstallationApp()
                logging.info("Installation registration successfully completed")
                // Both branches end in endRegisterInstallation, which removes the WebView and then
                // calls block.
                if (!skipCheckInstallation) {
                    client.checkAvailableInstallation {
                        client.endRegisterInstallation(container, webView, block)
                    }
                } else {
                    client.endRegisterInstallation(container, webView, block)
                }
            } else {
                logging.info("Installation registration was not completed correctly")
                client.notifyListeners()
                block?.invoke()
            }
        }
    }
}
