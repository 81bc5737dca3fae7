/*
 * Persists the analytics client's identity, device, receipt and purchase state in one private
 * SharedPreferences file, with every key prefixed by that file's name. Each stored property loads
 * its value once when the object is built and writes back through its setter, while the locale,
 * currency and country getters read storage directly on each access. Callers create an instance
 * through the companion build or the Builder, call init to fill in the anonymous ID and first-run
 * device data, call setInstallationApp once the installation is registered, and call
 * setPaymentsData after each receipt response. Object-valued fields are saved as Gson JSON
 * strings.
 */
package com.quavitor.analytics.manager

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.quavitor.analytics.core.ClientHelper
import com.quavitor.analytics.core.getCurrentLocale
import com.quavitor.analytics.network.models.client.OtterProduct
import com.quavitor.analytics.network.models.client.ProductDetail
import com.quavitor.analytics.network.models.client.ReceiptSubscription
import com.quavitor.analytics.network.models.client.StoreProductPrice
import com.quavitor.analytics.network.models.client.UsedProducts
import com.quavitor.analytics.network.models.response.ReceiptResponse
import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.util.Currency

class StorageManager private constructor(
    private val context: Context,
    val apiKey: String,
    val analyticsUrl: String,
    private val prefPath: String
) {

    /**
     * Declared before every other property because their initializers read it during construction,
     * which resolves the lazy value at that point.
     */
    private val prefs: SharedPreferences by lazy { context.getSharedPreferences(prefPath, Context.MODE_PRIVATE) }

    private var isFirstInitApp: Boolean = prefs.getBoolean("${prefPath}__first_init_app", true)
        private set(value) {
            field = value
            prefs.edit {
                // Storage always receives false whatever value is assigned, so the persisted flag
                // can only go from true to false; setInstallationApp is the only caller.
                putBoolean("${prefPath}__first_init_app", false)
            }
        }
    private var isInstallationRegistered: Boolean = prefs.getBoolean("${prefPath}__registered_app", false)
        private set(value) {
            field = value
            // As with the flag above, storage always receives true, and setInstallationApp is the
            // only writer.
            prefs.edit { putBoolean("${prefPath}__registered_app", true) }
        }

    var anonymousUserID: String? = prefs.getString("${prefPath}__anonymous_user_id", null)
        /**
         * Private, so only init assigns it, and only when the stored value is null or blank.
         */
        private set(value) {
            field = value
            prefs.edit { putString("${prefPath}__anonymous_user_id", value) }
        }
    var externalUserID: String? = prefs.getString("${prefPath}__external_user_id", null)
        set(value) {
            field = value
            prefs.edit { putString("${prefPath}__external_user_id", value) }
        }
    var internalUserID: String? = prefs.getString("${prefPath}__internal_user_id", null)
        set(value) {
            field = value
            prefs.edit { putString("${prefPath}__internal_user_id", value) }
        }
    var userID: String? = prefs.getString("${prefPath}__user_id", null)
        set(value) {
            field = value
            prefs.edit { putString("${prefPath}__user_id", value) }
        }

    // The getters read the stored values; the fields only mirror what was last set.
    var locale: String = ""
        get() = prefs.getString("${prefPath}__device_locale", "")!!
        set(value) {
            field = value
            prefs.edit { putString("${prefPath}__device_locale", value) }
        }
    var currency: String = ""
        get() = prefs.getString("${prefPath}__device_currency", "")!!
        set(value) {
            field = value
            prefs.edit { putString("${prefPath}__device_currency", value) }
        }
    var country: String = ""
        get() = prefs.getString("${prefPath}__device_country", "")!!
        set(value) {
            field = value
            prefs.edit { putString("${prefPath}__device_country", value) }
        }

    var receipt: String? = prefs.getString("${prefPath}__available_receipt", null)
        set(value) {
            field = value
            prefs.edit { putString("${prefPath}__available_receipt", value) }
        }
    /**
     * Gson returns null for a missing string, and assigning null writes the JSON literal null,
     * which also reads back as null.
     */
    var lastProducts: List<StoreProductPrice>? = Gson().fromJson(
            prefs.getString("${prefPath}__last_product", null),
            object: com.google.gson.reflect.TypeToken<List<StoreProductPrice>?>() {}.type
        )
        set(value) {
            field = value
            prefs.edit {
                putString(
                    "${prefPath}__last_product",
                    Gson().toJson(value)
                )
            }
        }
    var userPaymentDate: String? = prefs.getString("${prefPath}__user_payment_date", null)
        set(value) {
            field = value
            prefs.edit { putString("${prefPath}__user_payment_date", value) }
        }
    var userValidDate: String? = prefs.getString("${prefPath}__user_valid_payment_date", null)
        set(value) {
            field = value
            prefs.edit { putString("${prefPath}__user_valid_payment_date", value) }
        }

    var usedProducts: UsedProducts? = Gson().fromJson(
            prefs.getString("${prefPath}__otter_used_products", null),
            object: com.google.gson.reflect.TypeToken<UsedProducts?>() {}.type
        )
        /**
         * Only setPaymentsData assigns this; the same null round trip as lastProducts applies here
         * and to the two fields below.
         */
        private set(value) {
            field = value
            prefs.edit {
                putString(
                    "${prefPath}__otter_used_products",
                    Gson().toJson(value)
                )
            }
        }
    var subscriptions: ReceiptSubscription<ProductDetail>? = Gson().fromJson(
            prefs.getString("${prefPath}__otter_subscriptions", null),
            object: com.google.gson.reflect.TypeToken<ReceiptSubscription<ProductDetail>?>() {}.type
        )
        private set(value) {
            field = value
            prefs.edit {
                putString(
                    "${prefPath}__otter_subscriptions",
                    Gson().toJson(value)
                )
            }
        }
    var nonConsumables: ReceiptSubscription<OtterProduct>? = Gson().fromJson(
            prefs.getString("${prefPath}__otter_non_consumables", null),
            object: com.google.gson.reflect.TypeToken<ReceiptSubscription<OtterProduct>?>() {}.type
        )
        private set(value) {
            field = value
            prefs.edit {
                putString(
                    "${prefPath}__otter_non_consumables",
                    Gson().toJson(value)
                )
            }
        }
    var pushNotificationToken: String? = prefs.getString("${prefPath}__push_notification_token", null)
        set(value) {
            field = value
            prefs.edit {
                putString(
                    "${prefPath}__push_notification_token",
                    value
                )
            }
        }

    /**
     * True only after setInstallationApp has run, on this launch or an earlier one, since both
     * flags are persisted.
     */
    val clientInitialized: Boolean
        get() = !isFirstInitApp && isInstallationRegistered
    /**
     * Values come straight from storage, so they are empty strings until init has stored device
     * data.
     */
    val shortDeviceData: Map<String, String>
        get() = mapOf(
            "currency" to currency,
            "store_country" to country,
            "locale" to locale
        )
    /**
     * A missing token becomes an empty string, so the map always holds String values.
     */
    val pushTokenData: Map<String, String>
        get() = mapOf(
            "firebase_notification_key" to (pushNotificationToken ?: "")
        )

    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun init() {
        // Checked on every call, so a stored ID that is blank is replaced as well as a missing
        // one.
        if (anonymousUserID.isNullOrBlank()) {
            anonymousUserID = ClientHelper.generateAnonUserId()
        }
        // The flag stays true until setInstallationApp runs, so device data is re-read on each
        // init before registration and left unchanged afterwards.
        if (isFirstInitApp) {
            val currentLocale = context.getCurrentLocale()
            country = currentLocale.country
            locale = currentLocale.language
            // Example: a locale with language de and country DE stores country DE, locale de and
            // currency EUR.
            currency = Currency.getInstance(currentLocale).currencyCode
        }
    }
    fun setInstallationApp() {
        isInstallationRegistered = true
        isFirstInitApp = false
    }
    /**
     * Each assignment applies its own preferences edit. Every field except externalUserID is
     * overwritten even when the response holds null, which clears it. externalUserID keeps its old
     * value unless the response supplies one.
     */
    fun setPaymentsData(data: ReceiptResponse) {
        internalUserID = data.internalUserID
        userID = data.userId
        data.externalUserID?.let { externalUserID = it }
        userPaymentDate = data.userPaymentDate
        userValidDate = data.userValidDate
        subscriptions = data.subscriptions
        nonConsumables = data.nonConsumables
        usedProducts = data.usedProducts
    }

    class Builder(
        val context: Context,
        var analyticsUrl: String,
        val key: String
    ) {
        /**
         * Default file name, for example com.example.app_otter_scale_prefs for package
         * com.example.app; the build block may replace it before build is called.
         */
        var prefPath: String = "${context.packageName}_otter_scale_prefs"

        fun build(): StorageManager {
            return StorageManager(this)
        }
    }

    /**
     * Maps the builder's key to apiKey, with the arguments in the primary constructor's order.
     */
    private constructor(builder: Builder) : this(
        builder.context,
        builder.key,
        builder.analyticsUrl,
        builder.prefPath
    )

    companion object {
        fun build(
            context: Context,
            apiKey: String,
            analyticsUrl: String,
            block: ((Builder) -> Unit)? = null
        ): StorageManager {
            return Builder(
                context = context,
                analyticsUrl = analyticsUrl,
                key = apiKey,
            ).apply {
                // Runs before build, so any prefPath or analyticsUrl change made in the block
                // reaches the constructor.
                block?.invoke(this)
            }.build()
        }
    }
}
