/*
 * A single, process-wide client that registers an app installation with an analytics backend and
 * keeps purchase and subscription state in a StorageManager. It syncs receipts, user properties
 * and attribution through ApiManager. init must run first: it builds storage, the API manager and
 * the Google billing wrapper. If storage says the app is already registered, init then connects
 * billing and checks the installation before setting isRunning. Unregistered apps go through
 * registerInstallation, which loads a registration URL in a hidden WebView. Network calls run on
 * applicationScope, several public callbacks are switched to the Main dispatcher, and
 * notifyListeners runs every listener from addOnInitListener on Main.
 */
package com.quavitor.analytics

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavitor.analytics.core.BillingNotInitializedException
import com.quavitor.analytics.core.NotRegisteredException
import com.quavitor.analytics.core.ValueException
import com.quavitor.analytics.core.getPriceNumber
import com.quavitor.analytics.core.isNetworkAvailable
import com.quavitor.analytics.core.logging
import com.quavitor.analytics.core.models.Attribution
import com.quavitor.analytics.core.toBase64
import com.quavitor.analytics.core.toQueryParams
import com.quavitor.analytics.manager.ApiManager
import com.quavitor.analytics.manager.StorageManager
import com.quavitor.analytics.network.NetState
import com.quavitor.analytics.network.NetworkManager
import com.quavitor.analytics.network.models.client.OtterProduct
import com.quavitor.analytics.network.models.client.ProductDetail
import com.quavitor.analytics.network.models.client.ReceiptSubscription
import com.quavitor.analytics.network.models.client.StoreProductPrice
import com.quavitor.analytics.network.models.client.UsedProducts
import com.quavitor.analytics.network.models.request.AttributionRequest
import com.quavitor.analytics.network.models.request.BaseRequest
import com.quavitor.analytics.network.models.request.ReceiptRequest
import com.quavitor.analytics.network.models.request.SettingRequest
import com.quavitor.analytics.network.models.response.ReceiptResponse
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The private constructor leaves getInstance in the companion as the only way to create the
 * client, so all callers share one set of storage, billing and listener state.
 */
class OtterAnalyticsClient private constructor(): IOtterClient {
    /**
     * Assigned only in init; any method that reads it or the other lateinit fields before init
     * throws UninitializedPropertyAccessException. That includes the storage-backed properties
     * below.
     */
    private lateinit var appContext: Context
    internal lateinit var storage: StorageManager

    private lateinit var apiManager: ApiManager
    lateinit var googleBilling: OtterGoogleBilling

    /**
     * Set from the result of the installation check or by endRegisterInstallation. A true value
     * makes init return at once, so a second init call after success never rebuilds storage or
     * billing.
     */
    private var isRunning: Boolean = false
    /**
     * SupervisorJob keeps one failed request coroutine from cancelling its siblings or the scope
     * itself. The IO dispatcher keeps blocking network calls off the main thread.
     */
    internal val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Listeners are only ever added, never removed. Each notifyListeners call invokes every one of
     * them again.
     */
    private val listeners: MutableList<() -> Unit> = mutableListOf()

    companion object {
        @Volatile
        private var created: OtterAnalyticsClient? = null

        // Double-checked locking: the @Volatile read skips the lock once an instance exists, and
        // the second null check inside synchronized stops two threads from both creating one.
        fun getInstance() =
            created ?: synchronized(this) {
                created ?: OtterAnalyticsClient().also { created = it }
            }

        val instance: OtterAnalyticsClient
            // The default JVM getter name would be getInstance(), which clashes with the function
            // above, so Java callers see this getter as instance().
            @JvmName("instance") get() = getInstance()

        private const val EXTERNAL_USER_ID = "external_id"
        // A JavaScript expression that evaluates to the inner HTML of the page's first html
        // element, as a string.
        private const val ACTION_GET_WEB_CONTENT = "(function() { return document.getElementsByTagName('html')[0].innerHTML; })();"
    }

    override val subscriptions: ReceiptSubscription<ProductDetail>?
        get() = storage.subscriptions

    override val nonConsumables: ReceiptSubscription<OtterProduct>?
        get() = storage.nonConsumables

    override val userID: String?
        get() = storage.userID

    override val usedProducts: UsedProducts?
        get() = storage.usedProducts

    override val userPaymentDate: String?
        get() = storage.userPaymentDate

    override val userValidDate: String?
        get() = storage.userValidDate

    override val anonymousUserID: String?
        get() = storage.anonymousUserID

    /**
     * Falls back to the anonymous ID when no internal ID has been stored, so it is null only if
     * both are null.
     */
    override val internalUserID: String?
        get() = storage.internalUserID ?: anonymousUserID

    override val pushNotificationToken: String?
        get() = storage.pushNotificationToken

    override val isAppRegistered: Boolean
        get() = storage.clientInitialized

    /**
     * True only when storage records a registered installation and this process has finished its
     * installation check or registration.
     */
    override val isClientReady: Boolean
        get() = isAppRegistered && isRunning

    /**
     * A null receipt counts as false, so paid access needs at least one stored receipt that
     * reports it.
     */
    override val isPaidAccessAvailable: Boolean
        get() = subscriptions?.isPaidAccessAvailable() == true || nonConsumables?.isPaidAccessAvailable() == true

    // Function forms of the properties above, as the app's screens call them.
    @JvmName("clientReady") fun isClientReady() = isClientReady
    @JvmName("paidAccessAvailable") fun isPaidAccessAvailable() = isPaidAccessAvailable
    @JvmName("userIDValue") fun getUserID() = userID
    @JvmName("usedProductsValue") fun getUsedProducts() = usedProducts
    @JvmName("userValidDateValue") fun getUserValidDate() = userValidDate
    @JvmName("userPaymentDateValue") fun getUserPaymentDate() = userPaymentDate

    /**
     * The blank checks throw ValueException before any field is assigned. For example, an apiKey
     * of "  " fails here and leaves the client uninitialized.
     */
    override fun init(context: Context, apiKey: String, analyticsUrl: String, block: (() -> Unit)?) {
        if (isRunning) return
        logging.info("Starting client initialization")
        when {
            apiKey.isBlank() -> throw ValueException("[apiKey] cannot be empty. The API key is required to work with the service.")
            analyticsUrl.isBlank() -> throw ValueException("[analyticsUrl] cannot be empty.")
        }

        appContext = context
        // Storage is built and its init() runs before ApiManager reads storage.analyticsUrl on the
        // next line.
        storage = StorageManager.build(appContext, apiKey, analyticsUrl).also {
            it.init()
        }
        apiManager = ApiManager(NetworkManager(storage.analyticsUrl))
        googleBilling = OtterGoogleBilling(appContext)

        // In both branches the caller's block runs on Main after all registered listeners. When
        // the check fails, isRunning is set to false and the block still runs.
        if (isAppRegistered) {
            checkAvailableInstallation { complete ->
                isRunning = complete
                if (complete) logging.info("Client initialization successful")
                notifyListeners { block?.invoke() }
            }
        } else {
            logging.warning("It is necessary to register the installation of the application.")
            notifyListeners { block?.invoke() }
        }
    }

    /**
     * Repeats the registration check from init without re-creating storage or billing and without
     * a caller block, so init must already have run.
     */
    override fun reInit() {
        when {
            isAppRegistered -> checkAvailableInstallation { complete ->
                isRunning = complete
                if (complete) logging.info("Client initialization successful")
                notifyListeners()
            }
            else -> {
                logging.warning("It is necessary to register the installation of the application.")
                notifyListeners()
            }
        }
    }

    /**
     * Does nothing once registered. Otherwise it builds a WebView, hands it to
     * RegistrationWebViewClient along with hasError, skipCheckInstallation and the container, and
     * loads the registration URL.
     */
    override fun registerInstallation(
        container: ViewGroup,
        androidID: String,
        firebaseAppInstanceId: String?,
        skipCheckInstallation: Boolean,
        block: (() -> Unit)?,
    ) {
        if (isAppRegistered) return

        logging.info("Application registration process in progress")
        val webView = WebView(container.context)
        // A mutable boolean holder that the web client can set from its callbacks, since a local
        // val Boolean could not be changed from there.
        val hasError = Ref.BooleanRef()
        webView.apply {
            this.visibility = View.INVISIBLE
            this.webViewClient = registerWebClient(hasError, this@OtterAnalyticsClient, block, this, skipCheckInstallation, container)
            this.webChromeClient = WebChromeClient()
            this.settings.javaScriptEnabled = true
            // Full width but zero height, and invisible, so the page loads while attached to the
            // container without showing anything.
            this.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0
            )
            container.addView(this)
        }
        val stringBuilder = StringBuilder()
        // The final URL is analyticsUrl + "/api/v1/sdk/register_install?" + the encoded parameters
        // built below.
        stringBuilder.append(storage.analyticsUrl).append("/api/v1/sdk/register_install?")

        // The parameters sit in a HashMap, so their order in the query string is not fixed. The
        // shortDeviceData entries are spread in as extra pairs next to the fixed platform value 2.
        val queryParams = toQueryParams(hashMapOf(
            "_api_key" to storage.apiKey,
            "anonymous_id" to storage.anonymousUserID,
            *storage.shortDeviceData.toList().toTypedArray(),
            "platform" to 2,
            "platform_instance_identifier" to androidID,
            "firebase_instance_identifier" to firebaseAppInstanceId,
        ))
        webView.loadUrl(stringBuilder.append(queryParams).toString())
    }

    /**
     * If the client is already ready, notifyListeners runs right away, which invokes every
     * registered listener on Main, including ones that already ran.
     */
    override fun addOnInitListener(listener: () -> Unit) {
        listeners.add(listener)
        if (isClientReady) notifyListeners()
    }

    /**
     * Throws NotRegisteredException at the call site if unregistered. The external ID is stored
     * locally only after the server accepts the property, then payments are refreshed through
     * SetUserIdResultCallback. Any non-Result state reports false at once.
     */
    override fun setUserID(externalId: String, block: (Boolean) -> Unit) {
        raiseExceptionUnregisteredClient()
        val props = hashMapOf(EXTERNAL_USER_ID to externalId)
        setUserProps(props) { result ->
            when (result) {
                is NetState.Result<*> -> {
                    storage.externalUserID = externalId
                    updatePayments(userIdPaymentsCallback(this, block))
                }
                else -> block(false)
            }
        }
    }

    /**
     * Returns the result of the payments refresh when the property is accepted, and false for any
     * other NetState. It suspends through both requests in turn.
     */
    override suspend fun setUserID(externalId: String): Boolean = run {
        raiseExceptionUnregisteredClient()
        val props = hashMapOf(EXTERNAL_USER_ID to externalId)
        when (setUserProperties(props)) {
            is NetState.Result<*> -> {
                storage.externalUserID = externalId
                updatePayments()
            }
            else -> false
        }
    }

    /**
     * The internal ID is stored before syncing, so it stays set even if the sync reports false.
     * Passing true makes forceSync run the full installation check whenever a receipt is stored.
     */
    override fun setInternalUserID(userID: String?, block: (Boolean) -> Unit) {
        raiseExceptionUnregisteredClient()
        storage.internalUserID = userID
        forceSync(true, internalUserIdSync(block, this))
    }

    /**
     * Returns at once. The request runs on applicationScope, and UserPropertiesCallback receives
     * the NetState on Main through setUserProps.
     */
    override fun setUserProperties(map: Map<String, Any>, block: (Boolean) -> Unit) {
        raiseExceptionUnregisteredClient()
        applicationScope.launch {
            setUserProps(map, setUserPropertiesCallback(block))
        }
    }

    /**
     * Transport failures are mapped to NetState values: a timeout to timeout, any other I/O
     * failure (refused connection, unknown host, reset) to unrecognized.
     */
    private suspend fun setUserProperties(map: Map<String, Any>): NetState {
        raiseExceptionUnregisteredClient()
        // With no network, it returns NotAvailableConnection without building a request.
        if (!appContext.isNetworkAvailable()) {
            return NetState.NotAvailableConnection()
        }

        return try {
            val response = apiManager.getClient().set(
                SettingRequest.create(storage, map)
            ) // Sending the 'RESTful API' request

            // Checking that the response is successful
            if (!response.isSuccessful)
                // A non-2xx HTTP status becomes an Error carrying the HTTP code and message. A 2xx
                // response whose envelope reports failure becomes an Error with the envelope's own
                // code and message.
                return NetState.Error(response.code(), response.message())

            // Checking that the response is not empty
            val data = response.body() ?: return NetState.Error.unrecognized

            if (!data.isSuccess)
                return NetState.Error(data.code, data.message)

            // Checking that the response body is not empty
            val body = data.body ?: return NetState.Result<Any?>(null)

            try {
                // Gson parsing into Any yields maps, lists, strings, doubles or booleans. If the
                // text cannot be parsed, the raw body object is returned as the Result instead.
                val responseBody: Any = Gson().fromJson(body.toString(), Any::class.java)
                NetState.Result(responseBody)
            } catch (e: JsonParseException) {
                NetState.Result(body)
            }

        } catch (e: JsonSyntaxException) {
            // Only reached when the request itself throws JsonSyntaxException, since the inner try
            // catches all parse failures of the body. Any other exception that is not an I/O
            // failure propagates to the caller.
            NetState.Error.unexpected
        } catch (e: SocketTimeoutException) {
            NetState.Error.timeout
        } catch (e: ConnectException) {
            NetState.Error.unrecognized
        } catch (e: UnknownHostException) {
            NetState.Error.unrecognized
        } catch (e: IOException) {
            NetState.Error.unrecognized
        }
    }

    /**
     * Uses the full installation check only when validation is requested and a non-blank receipt
     * is stored. For example, includeValidation = true with a null receipt takes the payments-only
     * path. Both paths deliver the outcome to block on Main.
     */
    override fun forceSync(includeValidation: Boolean, block: (Boolean) -> Unit) {
        raiseExceptionUnregisteredClient()
        if (includeValidation && !storage.receipt.isNullOrBlank()) {
            checkAvailableInstallation { success ->
                applicationScope.launch(Dispatchers.Main) {
                    forceSyncCallback(block, success)
                }
            }
            return
        }
        updatePayments {  success ->
            applicationScope.launch(Dispatchers.Main) {
                forceSyncCallback(block, success)
            }
        }
    }

    override fun savePurchase(purchase: Purchase, detail: SkuDetails?, block: (Boolean) -> Unit) {
        raiseExceptionUnregisteredClient()
        applicationScope.launch {
            val success = savePurchase(purchase, detail)
            launch(Dispatchers.Main) { savePurchaseCallback(block, success) }
        }
    }

    /**
     * Encodes the purchase's original JSON to Base64 and stores it before sending, so the receipt
     * stays in storage even if the send fails.
     */
    override suspend fun savePurchase(purchase: Purchase, detail: SkuDetails?): Boolean {
        raiseExceptionUnregisteredClient()
        // Obtaining data and saving the receipt
        val receipt = purchase.originalJson.toBase64()
        storage.receipt = receipt
        // Saving data about the purchased product
        detail?.let {
            storage.lastProducts = (
                listOf(
                    StoreProductPrice(
                        it.sku,
                        it.getPriceNumber(),
                        it.priceCurrencyCode
                    )
                )
            )
        }
        // Sending the received data to the server
        val success = execSendReceipt(listOf(receipt))
        return success
    }

    /**
     * The request runs even when block is null; the result is then discarded.
     */
    override fun setAttribution(attribution: Attribution, block: ((Boolean) -> Unit)?) {
        raiseExceptionUnregisteredClient()
        applicationScope.launch {
            // Uses the same status, envelope, body and exception mapping as setUserProperties, but
            // with the attribution request.
            val response: NetState = run {
                if (!appContext.isNetworkAvailable()) {
                    return@run NetState.NotAvailableConnection()
                }

                return@run try {
                    val response = apiManager.getClient().setAttribution(
                        AttributionRequest.build(storage, attribution)
                    ) // Sending the 'RESTful API' request

                    // Checking that the response is successful
                    if (!response.isSuccessful)
                        return@run NetState.Error(response.code(), response.message())

                    // Checking that the response is not empty
                    val data = response.body() ?: return@run NetState.Error.unrecognized

                    if (!data.isSuccess)
                        return@run NetState.Error(data.code, data.message)

                    // Checking that the response body is not empty
                    val body = data.body ?: return@run NetState.Result<Any?>(null)

                    try {
                        val responseBody: Any = Gson().fromJson(body.toString(), Any::class.java)
                        NetState.Result(responseBody)
                    } catch (e: JsonParseException) {
                        NetState.Result(body)
                    }

                } catch (e: JsonSyntaxException) {
                    NetState.Error.unexpected
                } catch (e: SocketTimeoutException) {
                    NetState.Error.timeout
                } catch (e: ConnectException) {
                    NetState.Error.unrecognized
                } catch (e: UnknownHostException) {
                    NetState.Error.unrecognized
                } catch (e: IOException) {
                    NetState.Error.unrecognized
                }
            }
            // Inside run the receiver is the block, so launch resolves to the enclosing coroutine.
            // The Main-thread callback therefore starts as its child, and only when a block was
            // given.
            block?.run { launch(Dispatchers.Main) { setAttributionCallback(block, response) } }
        }
    }

    /**
     * Unlike most public calls, this one does not check registration, but storage must already
     * exist.
     */
    override fun setPushNotificationToken(pushToken: String?, block: ((Boolean) -> Unit)?) {
        // An unchanged token, including null when none is stored, reports false and sends nothing.
        if (storage.pushNotificationToken == pushToken) {
            return block?.invoke(false) ?: Unit
        }
        logging.info("Received push-token for notifications.")
        // The new token is saved before deciding whether to send it. It is sent only when paid
        // access is available; otherwise it is kept locally and the callback gets false.
        storage.pushNotificationToken = pushToken
        when {
            isPaidAccessAvailable -> setUserProps(storage.pushTokenData, pushTokenCallback(block))
            else -> block?.invoke(false)
        }
    }

    /**
     * Marks the client running before the listeners fire, so isClientReady is already true inside
     * them. EndRegisterInstallationAction runs after all listeners.
     */
    internal fun endRegisterInstallation(container: ViewGroup, webView: WebView, block: (() -> Unit)?) {
        isRunning = true
        notifyListeners(endRegistrationCallback(container, webView, block))
    }

    internal fun notifyListeners(block: (() -> Unit)? = null) {
        // Listeners and the trailing block always run on the Main dispatcher, whatever thread
        // calls this.
        applicationScope.launch(Dispatchers.Main) {
            notifyListenersTask(block, this@OtterAnalyticsClient)
        }
    }

    /**
     * Performs the request on IO and delivers the resulting NetState to block on Main.
     */
    private fun setUserProps(map: Map<String, Any>, block: (NetState) -> Unit) {
        applicationScope.launch {
            val result = setUserProperties(map)
            launch(Dispatchers.Main) { setUserPropsCallback(block, result) }
        }
    }

    internal fun startConnectionBilling(connected: (OtterGoogleBilling) -> Unit, error: (OtterGoogleBilling) -> Unit) {
        // The setup callback is attached before startConnection so that a quick setup result is
        // not missed.
        googleBilling.setOnBillingSetupFinished(
            startConnectionCallback(connected, googleBilling, error)
        )
        googleBilling.startConnection()
    }

    /**
     * errorAction is used both when the billing connection fails and, via
     * CheckAvailableInstallationSuccessCallback, on the success path. Either way, block receives
     * the outcome as a Boolean.
     */
    internal fun checkAvailableInstallation(block: (Boolean) -> Unit) {
        logging.info("Checking the presence of an early installation")

        val errorAction: (OtterGoogleBilling) -> Unit = checkAvailableInstallationError(block)
        val setupSuccessAction: (OtterGoogleBilling) -> Unit = { client ->
            logging.info("Google Billing has been connected!")
            checkInstallation(checkInstallationCallback(client, block))
        }
        startConnectionBilling(
            checkAvailableInstallationStart(setupSuccessAction, this, errorAction),
            errorAction
        )
    }

    private fun checkInstallation(block: ((Boolean) -> Unit)? = null) {
        // Throws at once if billing is not ready. The instance is then captured in a local, so the
        // coroutine keeps using it even if init later assigns a new googleBilling.
        if (!googleBilling.isReady) throw BillingNotInitializedException()

        val billing = googleBilling
        applicationScope.launch {
            checkInstallationTask(billing, this@OtterAnalyticsClient, block)
        }
    }

    /**
     * Any Result counts as success. Only a parsed ReceiptResponse goes on to send device
     * properties and save payment data; a null or unparsed body returns true with nothing saved.
     */
    internal suspend fun execSendReceipt(receipts: List<String>): Boolean = when (val netState = run {
        if (!appContext.isNetworkAvailable()) {
            return@run NetState.NotAvailableConnection()
        }

        return@run try {
            val response = apiManager.getClient().sendReceipt(
                ReceiptRequest.build(storage, receipts)
            ) // Sending the 'RESTful API' request

            // Checking that the response is successful
            if (!response.isSuccessful)
                return@run NetState.Error(response.code(), response.message())

            // Checking that the response is not empty
            val data = response.body() ?: return@run NetState.Error.unrecognized

            if (!data.isSuccess)
                return@run NetState.Error(data.code, data.message)

            // Checking that the response body is not empty
            val body = data.body ?: return@run NetState.Result<Any?>(null)

            try {
                NetState.Result(Gson().fromJson(body.toString(), ReceiptResponse::class.java))
            } catch (e: JsonParseException) {
                NetState.Result(body)
            }

        } catch (e: JsonSyntaxException) {
            NetState.Error.unexpected
        } catch (e: SocketTimeoutException) {
            NetState.Error.timeout
        } catch (e: ConnectException) {
            NetState.Error.unrecognized
        } catch (e: UnknownHostException) {
            NetState.Error.unexpected
        }
    }) {
        is NetState.Result<*> -> run {
            val data = netState.data as? ReceiptResponse ?: return@run true
            logging.info("Received internal_user_id. Save the user information!")
            // Copies the short device data and adds the push token fields only when a token is
            // stored.
            val map = storage.shortDeviceData.toMutableMap()
            if (storage.pushNotificationToken != null)
                map.putAll(storage.pushTokenData)

            // The trailing lambda selects the callback overload, which launches its own coroutine.
            // This function does not wait for that request, and its outcome is ignored.
            setUserProperties(map) {}
            storage.setPaymentsData(data)
            return@run true
        }
        else -> false
    }

    /**
     * Returns the launched Job. block is invoked on the IO coroutine, not on Main.
     */
    private fun updatePayments(block: (Boolean) -> Unit): Job =
        applicationScope.launch {
            updatePaymentsCallback(block)
        }

    /**
     * Fetches the payment state for the stored identifiers. A null or unparsed body still returns
     * true, but storage is left unchanged.
     */
    private suspend fun updatePayments(): Boolean {
        val netState = run {
            if (!appContext.isNetworkAvailable()) {
                return@run NetState.NotAvailableConnection()
            }

            return@run try {
                val response = apiManager.getClient().getPayments(
                    BaseRequest.build(storage)
                ) // Sending the 'RESTful API' request

                // Checking that the response is successful
                if (!response.isSuccessful)
                    return@run NetState.Error(response.code(), response.message())

                // Checking that the response is not empty
                val data = response.body() ?: return@run NetState.Error.unrecognized

                if (!data.isSuccess)
                    return@run NetState.Error(data.code, data.message)

                // Checking that the response body is not empty
                val body = data.body ?: return@run NetState.Result<Any?>(null)

                try {
                    NetState.Result(Gson().fromJson(body.toString(), ReceiptResponse::class.java))
                } catch (e: JsonParseException) {
                    NetState.Result(body)
                }

            } catch (e: JsonSyntaxException) {
                NetState.Error.unexpected
            } catch (e: SocketTimeoutException) {
                NetState.Error.timeout
            } catch (e: ConnectException) {
                NetState.Error.unrecognized
            } catch (e: UnknownHostException) {
                NetState.Error.unexpected
            }
        }

        return when (netState) {
            is NetState.Result<*> -> run {
                (netState.data as? ReceiptResponse)?.let { storage.setPaymentsData(it) }
                // Sends the short device data in the background and ignores the outcome, the same
                // way execSendReceipt does after a receipt.
                setUserProperties(storage.shortDeviceData) {}
                return@run true
            }
            else -> false
        }
    }

    /**
     * Guard at the start of most public calls. It throws synchronously, so callers see
     * NotRegisteredException before any coroutine starts.
     */
    private fun raiseExceptionUnregisteredClient() {
        if (!isAppRegistered) throw NotRegisteredException()
    }

    private fun registerWebClient(
        hasError: Ref.BooleanRef,
        client: OtterAnalyticsClient,
        block: (() -> Unit)?,
        webView: WebView,
        skipCheckInstallation: Boolean,
        container: ViewGroup,
    ) = RegistrationWebViewClient(hasError, client, block, webView, skipCheckInstallation, container)

    private fun userIdPaymentsCallback(client: OtterAnalyticsClient, block: (Boolean) -> Unit) =
        SetUserIdResultCallback(client, block)

    private fun internalUserIdSync(block: (Boolean) -> Unit, client: OtterAnalyticsClient) =
        SetInternalUserIdCallback(block, client)

    private fun setUserPropertiesCallback(block: (Boolean) -> Unit) = UserPropertiesCallback(block)

    /**
     * Called inside a Main-dispatcher launch, so block receives the outcome on the main thread.
     */
    private fun forceSyncCallback(block: (Boolean) -> Unit, success: Boolean) = block(success)

    private fun savePurchaseCallback(block: (Boolean) -> Unit, success: Boolean) = block(success)

    /**
     * Converts the attribution NetState through the same UserPropertiesCallback used for user
     * properties.
     */
    private fun setAttributionCallback(block: (Boolean) -> Unit, response: NetState) =
        UserPropertiesCallback(block)(response)

    private fun pushTokenCallback(block: ((Boolean) -> Unit)?) = PushNotificationTokenCallback(block)

    private fun endRegistrationCallback(container: ViewGroup, webView: WebView, block: (() -> Unit)?) =
        EndRegisterInstallationAction(container, webView, block)

    private fun notifyListenersTask(block: (() -> Unit)?, client: OtterAnalyticsClient) {
        // Iterates over a copy, so a listener that calls addOnInitListener during notification
        // does not modify the list being traversed. Listeners run in the order they were added.
        client.listeners.toList().forEach { it() }
        block?.invoke()
    }

    private fun setUserPropsCallback(block: (NetState) -> Unit, result: NetState) = block(result)

    private fun startConnectionCallback(
        connected: (OtterGoogleBilling) -> Unit,
        billing: OtterGoogleBilling,
        error: (OtterGoogleBilling) -> Unit,
    ) = BillingConnectionCallback(connected, billing, error)

    private fun checkAvailableInstallationError(block: (Boolean) -> Unit) =
        CheckAvailableInstallationErrorCallback(block)

    private fun checkInstallationCallback(billing: OtterGoogleBilling, block: (Boolean) -> Unit) =
        CheckAvailableInstallationConnectedCallback(billing, block)

    private fun checkAvailableInstallationStart(
        unitSuccess: (OtterGoogleBilling) -> Unit,
        client: OtterAnalyticsClient,
        unitError: (OtterGoogleBilling) -> Unit,
    ) = CheckAvailableInstallationSuccessCallback(unitSuccess, client, unitError)

    private suspend fun checkInstallationTask(
        billing: OtterGoogleBilling,
        client: OtterAnalyticsClient,
        block: ((Boolean) -> Unit)?,
    ) = CheckInstallationAction(billing, client, block)()

    /**
     * block receives the Boolean on whichever dispatcher runs this coroutine, which is IO when
     * called through updatePayments(block).
     */
    private suspend fun updatePaymentsCallback(block: (Boolean) -> Unit) = block(updatePayments())
}
