/*
 * Declares the contract for an analytics and billing client: setup with an API key and analytics
 * URL, user identity and push token setters, installation registration, attribution and property
 * syncing, and saving Play Billing purchases. Several calls report success through a Boolean
 * callback. setUserID and savePurchase also have suspend forms that return that Boolean.
 */
package com.quavitor.analytics

import android.content.Context
import android.view.ViewGroup

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.quavitor.analytics.core.NotRegisteredException
import com.quavitor.analytics.core.models.Attribution
import com.quavitor.analytics.network.models.client.OtterProduct
import com.quavitor.analytics.network.models.client.ProductDetail
import com.quavitor.analytics.network.models.client.ReceiptSubscription
import com.quavitor.analytics.network.models.client.UsedProducts

import java.io.IOException
import java.security.NoSuchAlgorithmException

interface IOtterClient {
    val isClientReady: Boolean
    val userID: String?
    val anonymousUserID: String?
    val internalUserID: String?
    val pushNotificationToken: String?
    val usedProducts: UsedProducts?
    val nonConsumables: ReceiptSubscription<OtterProduct>?
    val subscriptions: ReceiptSubscription<ProductDetail>?
    /**
     * Nullable, so callers must handle a missing date.
     */
    val userValidDate: String?
    val isAppRegistered: Boolean
    val isPaidAccessAvailable: Boolean
    val userPaymentDate: String?

    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun init(context: Context, apiKey: String, analyticsUrl: String, block: (() -> Unit)? = null)
    fun reInit()
    fun addOnInitListener(listener: () -> Unit)
    fun setUserID(externalId: String, block: (Boolean) -> Unit)
    suspend fun setUserID(externalId: String): Boolean
    @Throws(NotRegisteredException::class)
    fun setInternalUserID(userID: String?, block: (Boolean) -> Unit)
    /**
     * The callback defaults to null, so callers can ignore the result.
     */
    fun setPushNotificationToken(pushToken: String?, block: ((Boolean) -> Unit)? = null)
    fun setAttribution(attribution: Attribution, block: ((Boolean) -> Unit)? = null)
    /**
     * Validation is left out unless includeValidation is true.
     */
    fun forceSync(includeValidation: Boolean = false, block: (Boolean) -> Unit)
    /**
     * The block takes no Boolean, so callers get no success flag.
     */
    fun registerInstallation(container: ViewGroup, androidID: String, firebaseAppInstanceId: String?, skipCheckInstallation: Boolean = false, block: (() -> Unit)? = null)
    fun setUserProperties(map: Map<String, Any>, block: (Boolean) -> Unit)
    /**
     * The detail is nullable, so a purchase can be saved without SkuDetails.
     */
    fun savePurchase(purchase: Purchase, detail: SkuDetails?, block: (Boolean) -> Unit)
    suspend fun savePurchase(purchase: Purchase, detail: SkuDetails?): Boolean
}
