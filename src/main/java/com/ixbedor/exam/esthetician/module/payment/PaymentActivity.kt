/*
 * Runs a paywall screen on top of Google Play billing. It connects to billing, gets pay options
 * through the view model, looks up subscription and in-app product details for those options, and
 * shows two selectable offers. View-model events collected in onCreate drive the flow. A
 * PayResponse result goes through setupScreen, which fills viewModel.subs and posts
 * ShowPaymentScreen, which showScreen then renders. A successful purchase shows a loader, then
 * acknowledges or consumes the purchase, saves it, logs analytics, runs login and closes the
 * screen.
 */
package com.ixbedor.exam.esthetician.module.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.Purchase
import com.weltarel.examiner.core.ui.AbsActivity
import com.weltarel.examiner.core.ui.UIEvent
import com.weltarel.examiner.core.utils.isNetworkAvailable
import com.weltarel.examiner.core.utils.openUrl
import com.weltarel.examiner.core.utils.sendBroadcast
import com.weltarel.examiner.core.utils.toUnderline
import com.quavitor.analytics.OtterAnalyticsClient
import com.quavitor.analytics.OtterGoogleBilling
import com.quavitor.analytics.core.isSuccess
import com.ixbedor.exam.esthetician.R
import com.ixbedor.exam.esthetician.analytics.AmplitudeAnalytics
import com.ixbedor.exam.esthetician.analytics.AnalyticsHelper
import com.ixbedor.exam.esthetician.analytics.BranchAnalytics
import com.ixbedor.exam.esthetician.analytics.FacebookAnalytics
import com.ixbedor.exam.esthetician.analytics.FireAnalytics
import com.ixbedor.exam.esthetician.core.dialog.NetworkUnavailableDialog
import com.ixbedor.exam.esthetician.core.dialog.ProgressDialog
import com.ixbedor.exam.esthetician.core.dialog.RequestErrorDialog
import com.ixbedor.exam.esthetician.databinding.ActivityPaymentBinding
import com.ixbedor.exam.esthetician.module.payment.vm.PaymentVM
import com.ixbedor.exam.esthetician.network.model.payment.PaymentRequest

class PaymentActivity : AbsActivity<ActivityPaymentBinding>() {

    companion object {
        private const val DIALOG_TAG = "progress_dialog"
    }

    /**
     * Set by showDialogLoader so hiddenDialogLoader can dismiss it later; it stays null until a
     * purchase update succeeds, so hiding before that does nothing.
     */
    private var progressDialog: ProgressDialog? = null

    internal val viewModel: PaymentVM by viewModels()
    /**
     * A getter on the shared client singleton, so every use here talks to the same billing object
     * whose connection onDestroy ends.
     */
    internal val billing: OtterGoogleBilling
        get() = OtterAnalyticsClient.instance.googleBilling

    /**
     * Being a getter, each access builds a new dialog; its retry button reloads pay data and
     * closes only when the network is back, otherwise the dialog stays open.
     */
    internal val networkDialog: NetworkUnavailableDialog
        get() = NetworkUnavailableDialog.newInstance {
            if (isNetworkAvailable(this@PaymentActivity)) {
                launchIO {
                    viewModel.execPaymentData()
                }
                it.dismiss()
            }
        }

    /**
     * Also rebuilt on each access; pressing OK leaves the screen.
     */
    internal val requestErrorDialog: RequestErrorDialog
        get() = RequestErrorDialog.newInstance(getString(android.R.string.ok)) {
            onBackPressed()
            it.dismiss()
        }

    /////////////////////////////////////////////////////////////////////////////////////////
    //
    //      base
    //
    /////////////////////////////////////////////////////////////////////////////////////////

    override fun getBindingResult(inflater: LayoutInflater, container: ViewGroup?): ActivityPaymentBinding {
        return ActivityPaymentBinding.inflate(inflater)
    }

    /////////////////////////////////////////////////////////////////////////////////////////
    //
    //      life cycle
    //
    /////////////////////////////////////////////////////////////////////////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A Result is only acted on when it carries a PayResponse, and then via setupScreen so
        // product details are loaded before rendering; timeouts, request errors and
        // DialogErrorShow all share one error dialog, and any other event is ignored.
        launchUI {
            viewModel.events.collect {
                when (it) {
                    is UIEvent.NetworkUnavailable -> {
                        networkDialog.show(supportFragmentManager, NetworkUnavailableDialog.TAG)
                    }

                    is ShowPaymentScreen -> {
                        showScreen(it.data)
                    }

                    is UIEvent.Result -> {
                        val result = it.result
                        if (result is PaymentRequest.PayResponse) {
                            setupScreen(result)
                        }
                    }

                    is UIEvent.Timeout, is UIEvent.RequestError, is DialogErrorShow -> {
                        requestErrorDialog.show(supportFragmentManager, RequestErrorDialog.TAG)
                    }

                    else -> { }
                }
            }
        }

        // action
        binding.closeBtn.setOnClickListener {
            onBackPressed()
        }

        // Starts hidden; when clicked it only closes the screen if paid access is already
        // available, and does nothing otherwise.
        binding.restoreBtn.apply {
            visibility = View.GONE
            setOnClickListener {
                if (OtterAnalyticsClient.instance.isPaidAccessAvailable) {
                    onBackPressed()
                }
            }
        }

        // The two offers behave as a radio pair: picking one unselects the other, enables Continue
        // and stores the chosen sku that the purchase flow reads.
        binding.payOne.onSelectListener { sku ->
            binding.payTwo.unSelect()
            setEnabledContinueButton()
            viewModel.selectSku = sku
        }

        binding.payTwo.onSelectListener { sku ->
            binding.payOne.unSelect()
            setEnabledContinueButton()
            viewModel.selectSku = sku
        }

        // If no loaded details match the selected sku, the click does nothing.
        binding.continueBtn.setOnClickListener { button ->
            if (button.isEnabled && viewModel.selectSku != null) {
                viewModel.subs.firstOrNull { it.sku == viewModel.selectSku }
                    ?.let { skuDetails ->
                        val errorCode = billing.launchFlow(this@PaymentActivity, skuDetails)
                        // reconnect and retry when the billing service was disconnected
                        if (errorCode == BillingResponseCode.SERVICE_DISCONNECTED) {
                            // Registers a setup callback that relaunches the flow for the same
                            // product details once the reconnect started on the next line
                            // finishes.
                            billing.setOnBillingSetupFinished {
                                billing.launchFlow(this@PaymentActivity, skuDetails)
                            }
                            billing.startConnection()
                        }
                    }
            }
        }

        binding.actionTerms.apply {
            toUnderline(this)
            setOnClickListener {
                openUrl(this@PaymentActivity, "https://exam-legal.example/terms")
            }
        }

        binding.actionPrivacy.apply {
            toUnderline(this)
            setOnClickListener {
                openUrl(this@PaymentActivity, "https://exam-legal.example/policy")
            }
        }

        // google play billing
        billing.setOnPurchasesUpdated { purchaseResult, purchases ->
            if (purchaseResult.isSuccess()) {
                // The loader stays up until login completes in processCompletingPurchase.
                showDialogLoader()
                // Only the first purchase of the update is handled; a null or empty list makes
                // first() throw.
                val purchase = purchases.orEmpty().first()
                launchIO {
                    // Auto-renewing purchases take the subscription path and are acknowledged; any
                    // other purchase is consumed as a one-time product.
                    if (purchase.isAutoRenewing) checkSubscribe(purchase) else checkProduct(purchase)
                }
            }
        }

        billing.setOnBillingSetupFinished { billingResult ->
            if (billingResult.isSuccess()) {
                // Pay data already held by the view model is reused; it is only requested again
                // when none is cached.
                viewModel.paymentData
                    ?.let { setupScreen(it) }
                    ?: launchIO {
                        viewModel.execPaymentData()
                    }
            } else  {
                // BILLING_UNAVAILABLE swaps in the unavailable panel and ERROR shows the error
                // dialog; any other failure code leaves the screen as it is.
                when (billingResult.responseCode) {
                    BillingResponseCode.BILLING_UNAVAILABLE -> {
                        launchUI {
                            showServiceUnavailableContent()
                        }
                    }

                    BillingResponseCode.ERROR -> {
                        viewModel.sendEvent(DialogErrorShow())
                    }
                }
            }
        }
        // Called after both billing listeners are set, so they are in place before setup can
        // finish.
        billing.startConnection()
    }

    /**
     * Replaces both the content and the progress view with the service-unavailable panel.
     */
    internal fun showServiceUnavailableContent() {
        binding.apply {
            scrollView.visibility = View.GONE
            progress.visibility = View.GONE

            restoreBtn.visibility = View.GONE
            serviceUnavailable.visibility = View.VISIBLE
        }
    }

    internal fun setupScreen(data: PaymentRequest.PayResponse) {

        launchIO {
            // The same id list is queried as both product types; a null lookup result becomes an
            // empty list rather than stopping the load.
            val skuIds = data.options.map { it.productId } + "__"

            // subscription products
            val subDetails = billing.getDetailsResult(skuIds, BillingClient.SkuType.SUBS)
                ?.skuDetailsList
                .orEmpty()

            // inapp products
            val inappDetails = billing.getDetailsResult(skuIds, BillingClient.SkuType.INAPP)
                ?.skuDetailsList
                .orEmpty()

            // In-app details come first, so with one in-app and one subscription found,
            // subs.first() is the in-app product and subs.last() the subscription; showScreen
            // pairs them with options.first() and options.last() by position only.
            viewModel.subs = inappDetails + subDetails

            launchUI {
                viewModel.sendEvent(ShowPaymentScreen(data))
            }
        }
    }

    /**
     * With no details matching the purchase's first sku, or a failed save, nothing further runs
     * and the loader stays shown.
     */
    private suspend fun processCompletingPurchase(purchase: Purchase) {
        viewModel.subs
            .firstOrNull { it.sku == purchase.skus.first() }
            ?.let { skuDetail ->
                val isSave = OtterAnalyticsClient.instance.savePurchase(purchase, skuDetail)
                if (isSave) {
                    AnalyticsHelper.syncInternalUser {
                        // sending events
                        FireAnalytics.loggedPurchase()
                        FacebookAnalytics.loggedPurchase(skuDetail)
                        BranchAnalytics.loggedPurchase()

                        // Login runs only after the user sync callback fires, and only its
                        // completion broadcasts premium access, hides the loader and closes the
                        // screen.
                        launchIO {
                            viewModel.execLogin {
                                launchUI {
                                    alertAvailablePremium()
                                    hiddenDialogLoader()
                                    onBackPressed()
                                }
                            }
                        }
                    }
                }
            }
    }

    /**
     * One-time products must be consumed first; a null or failed consume result stops the flow
     * here.
     */
    internal suspend fun checkProduct(purchase: Purchase) {
        billing.consumePurchase(purchase)
            ?.let { consumeResult ->
                if (consumeResult.billingResult.isSuccess()) {
                    processCompletingPurchase(purchase)
                }
            }
    }

    /**
     * Subscriptions are acknowledged rather than consumed; a null or failed result stops the flow
     * here.
     */
    internal suspend fun checkSubscribe(purchase: Purchase) {
        billing.acknowledgePurchase(purchase)
            ?.let { billingResult ->
                if (billingResult.isSuccess()) {
                    processCompletingPurchase(purchase)
                }
            }
    }

    internal fun alertAvailablePremium() {
        // broadcast that premium access is available
        sendBroadcast(this, "args__premium_available") {
            putExtra("args__premium_available", true)
        }
    }

    private fun showDialogLoader() {
        val dialog = ProgressDialog.getInstance()
        progressDialog = dialog
        progressDialog?.show(supportFragmentManager, DIALOG_TAG)
    }

    internal fun hiddenDialogLoader() {
        // Guards against dismissing a loader that was never shown or is already hidden.
        if (progressDialog != null && progressDialog?.isVisible == true) {
            progressDialog?.dismiss()
        }
    }

    /**
     * Only ever enables the button; nothing in this class disables it again.
     */
    internal fun setEnabledContinueButton() {
        with (binding.continueBtn) {
            alpha = 1f
            isEnabled = true
        }
    }

    internal fun showScreen(data: PaymentRequest.PayResponse) {
        // Both lists must be non-empty. With a single option and a single detail, first and last
        // are the same item, so both cards show the same offer. Otherwise the error dialog is
        // requested.
        if (data.options.isNotEmpty() && viewModel.subs.isNotEmpty()) {

            // The question count from the response fills the format string of the second list
            // line.
            binding.listItem2.text = getString(R.string.fmt__train_yourself_with_n_questions, data.questions)

            binding.payOne.setup(data.options.first(), viewModel.subs.first())
            binding.payTwo.setup(data.options.last(), viewModel.subs.last())

            binding.progress.isVisible = false
            binding.scrollView.isVisible = true

            AmplitudeAnalytics.openPaygateScreen()
            FireAnalytics.openPaygateScreen()

        } else {
            viewModel.sendEvent(DialogErrorShow())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the shared billing connection when the screen goes away.
        OtterAnalyticsClient.instance.googleBilling.endConnection()

        val requestErrorDialog = requestErrorDialog
        if (requestErrorDialog.isVisible) {
            requestErrorDialog.dismiss()
        }

        val networkDialog = networkDialog
        if (networkDialog.isVisible) {
            networkDialog.dismiss()
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////
    //
    //      event ui
    //
    /////////////////////////////////////////////////////////////////////////////////////////

    class ShowPaymentScreen(val data: PaymentRequest.PayResponse): UIEvent()
    /**
     * Posted both for a billing ERROR at setup and when showScreen has nothing to render.
     */
    class DialogErrorShow: UIEvent()
}
