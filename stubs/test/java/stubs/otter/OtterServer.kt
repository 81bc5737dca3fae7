/*
 * STAND-IN for the Otter analytics server that com.quavitor.analytics talks to. It listens on
 * 127.0.0.1 only (port 0: any free port), is started by tests and by the launcher, serves just the
 * endpoints the client calls and keeps what they carry in [users], by anonymous id. As the receipt
 * check it always refuses: every product of a receipt comes back not valid.
 */
package stubs.otter

import android.util.Base64
import android.webkit.WebView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

/**
 * register_install reads its query string and answers an HTML page with the envelope inside a pre
 * block. The other endpoints take a JSON body, run one at a time under the server's lock, and
 * answer 404 until the anonymous_id has registered. Every reply is HTTP 200, with nulls kept and
 * the outcome in _code. A body's internal_user_id replaces the stored one before the endpoint's
 * work runs. Each Android receipt is Base64 of JSON whose productId and autoRenewing file the
 * product under subscriptions or non_consumables, and user_id numbers installs from 1.
 */
class OtterServer(private val apiKey: String, port: Int = 0) : AutoCloseable {

    class User(val anonymousId: String, var internalId: String, val userId: String) {
        val install = mutableMapOf<String, String>()
        var externalId: String? = null
        val parameters = mutableMapOf<String, Any?>()
        var pushKey: String? = null
        val receipts = mutableListOf<String>()
        val prices = mutableListOf<Map<*, *>>()
        /** Product id to whether the store renews it (a subscription). */
        val products = linkedMapOf<String, Boolean>()
        var attribution: Map<*, *>? = null
    }

    val users = ConcurrentHashMap<String, User>()
    private val gson = Gson()
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val url: String get() = "http://127.0.0.1:${http.address.port}"

    init {
        http.createContext("/api/v1/sdk/register_install") { ex ->
            val query = ex.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }.associate {
                URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
            }
            val envelope = when {
                query["_api_key"] != apiKey -> envelope(401, "Invalid API key", null)
                query["anonymous_id"].isNullOrBlank() -> envelope(400, "anonymous_id is required", null)
                else -> {
                    // A new install's internal id is its anonymous id until the app links another.
                    val user = users.getOrPut(query.getValue("anonymous_id")) {
                        User(query.getValue("anonymous_id"), query.getValue("anonymous_id"), (users.size + 1).toString())
                    }
                    user.install.putAll(query)
                    envelope(200, "Installation registered", mapOf("internal_user_id" to user.internalId))
                }
            }
            reply(ex, "text/html", "<html><head></head><body><pre>$envelope</pre></body></html>")
        }
        json("set") { user, body ->
            body.str("external_user_id")?.let { user.externalId = it }
            val parameters = gson.fromJson(body.get("parameters"), Map::class.java).orEmpty()
            parameters.forEach { (k, v) -> user.parameters[k.toString()] = v }
            (parameters["external_id"] as? String)?.let { user.externalId = it }
            (parameters["firebase_notification_key"] as? String)?.let { user.pushKey = it }
            null
        }
        json("payment_data") { user, _ -> receiptData(user) }
        json("receipt_android") { user, body ->
            body.getAsJsonArray("receipt")?.forEach { receipt ->
                val purchase = JSONObject(String(Base64.decode(receipt.asString, Base64.NO_WRAP)))
                user.receipts += receipt.asString
                user.products[purchase.getString("productId")] = purchase.optBoolean("autoRenewing")
            }
            body.getAsJsonArray("prices")?.forEach { user.prices += gson.fromJson(it, Map::class.java) }
            receiptData(user)
        }
        json("attribution") { user, body ->
            user.attribution = listOf("channel", "campaign", "adgroup", "keyword").associateWith { body.str(it) }
            null
        }
        http.start()
    }

    /** A JSON endpoint: checks the key and the installation, then answers [work]'s data. */
    private fun json(path: String, work: (User, JsonObject) -> Any?) = http.createContext("/api/v1/sdk/$path") { ex ->
        val body = gson.fromJson(ex.requestBody.reader().readText(), JsonObject::class.java) ?: JsonObject()
        val user = body.str("anonymous_id")?.let { users[it] }
        val envelope = synchronized(this) {
            when {
                body.str("_api_key") != apiKey -> envelope(401, "Invalid API key", null)
                user == null -> envelope(404, "Installation is not registered", null)
                else -> {
                    body.str("internal_user_id")?.let { user.internalId = it } // an id the app linked
                    envelope(200, "OK", work(user, body))
                }
            }
        }
        reply(ex, "application/json", envelope)
    }

    /** The user's payment state. The receipt check refuses everything: no product is valid. */
    private fun receiptData(user: User): Map<String, Any?> {
        fun store(list: List<Map<String, Any>>) =
            mapOf("apple_app_store" to emptyList<Any>(), "google_play" to list, "stripe" to emptyList<Any>(), "paypal" to emptyList<Any>())
        val (subs, others) = user.products.entries.partition { it.value }
        return mapOf(
            "internal_user_id" to user.internalId,
            "external_user_id" to user.externalId,
            "user_id" to user.userId,
            "user_since" to null,
            "access_valid_till" to null,
            "subscriptions" to store(subs.map { mapOf("product_id" to it.key, "valid" to false, "expiration" to "", "status" to 1, "renewing" to false) }),
            "non_consumables" to store(others.map { mapOf("product_id" to it.key, "valid" to false) }),
            "used_products" to mapOf("google_play" to user.products.keys.toList()),
        )
    }

    private fun JsonObject.str(key: String) = get(key)?.takeUnless { it.isJsonNull }?.asString

    private fun envelope(code: Int, message: String, data: Any?) =
        gson.newBuilder().serializeNulls().create().toJson(mapOf("_code" to code, "_msg" to message, "_data" to data))

    private fun reply(ex: HttpExchange, type: String, text: String) {
        val bytes = text.toByteArray()
        ex.responseHeaders.add("Content-Type", "$type; charset=utf-8")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    override fun close() = http.stop(0)

    companion object {
        /**
         * Robolectric's WebView loads nothing: this plays the browser for the page the client asked
         * [webView] to load: it fetches it, ends the load and answers the page-reading script.
         */
        fun showPage(webView: WebView) {
            val shadow = shadowOf(webView)
            val html = URL(shadow.lastLoadedUrl).readText()
            shadow.webViewClient.onPageFinished(webView, shadow.lastLoadedUrl)
            val inner = html.substringAfter("<html>").substringBeforeLast("</html>")
            // A real WebView hands evaluateJavascript's callback the script's result as JSON, so
            // the page's inner markup goes over as a quoted JSON string.
            shadow.lastEvaluatedJavascriptCallback.onReceiveValue(JSONObject.quote(inner))
        }
    }
}
