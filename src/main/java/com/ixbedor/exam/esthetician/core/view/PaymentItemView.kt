/*
 * Renders one subscription option as a selectable card. setup copies the option's texts into the
 * layout, fills the price tokens from the billing SkuDetails and leaves the card unselected. A
 * click selects this card and passes its productId to the onSelectListener callback. Nothing here
 * deselects other cards, so callers must call unSelect on them.
 */
package com.ixbedor.exam.esthetician.core.view

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.android.billingclient.api.SkuDetails
import com.quavitor.analytics.core.getPriceNumber
import com.ixbedor.exam.esthetician.R
import com.ixbedor.exam.esthetician.network.model.payment.PaymentRequest

class PaymentItemView @JvmOverloads constructor(context: android.content.Context, attributeSet: android.util.AttributeSet, defStyle: Int = 0) : androidx.constraintlayout.widget.ConstraintLayout(context, attributeSet, defStyle) {

    /**
     * Null until setup runs, so a click before then hands null to the callback.
     */
    private var productId: String? = null

    init {
        inflate(context, R.layout.view__payment_item, this)
    }

    fun setup(obj: PaymentRequest.Option, subs: SkuDetails) {
        productId = obj.productId

        findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.title).text = obj.title
        // The caption is split between two views: this one shows the part after the last slash,
        // and captionDiv shows the price named before the first slash, so "@price_div / week" puts
        // "/week" here.
        findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.caption).text = getPatternRange(obj.caption)
        findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.captionDiv).text = getPrice(obj.caption, subs, obj)
        findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.subCaption).apply {
            text = obj.subCaption
            visibility = if (obj.subCaption.isNullOrBlank().not()) {
                android.view.View.VISIBLE
            } else {
                android.view.View.GONE
            }
        }
        findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.save).apply {
            text = obj.save
            visibility = if (obj.save.isNullOrBlank().not()) {
                android.view.View.VISIBLE
            } else {
                android.view.View.GONE
            }
        }
        // For "@price / month" and a 9.99 USD price in a US locale this gives "$9.99/month". If
        // the token is not the whole first segment, getPrice returns an empty string and only the
        // range remains.
        findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.bottomLine).text = if (obj.bottom.contains("@price") or obj.bottom.contains("@price_div")) {
            "${getPrice(obj.bottom, subs, obj)}${getPatternRange(obj.bottom)}".trim()
        } else {
            obj.bottom.trim()
        }

        unSelect()
    }

    fun onSelectListener(block: (String?) -> Unit) {
        setOnClickListener {
            select()
            block(productId)
        }
    }

    fun select() {
        background = ContextCompat.getDrawable(context, R.drawable.shp__stroke_brown_12_selected)
        findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.selectImageView).visibility = android.view.View.VISIBLE
        setTextColor(android.R.color.black)
    }

    fun unSelect() {
        background = ContextCompat.getDrawable(context, R.drawable.shp__stroke_white_12_unselected)
        findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.selectImageView).visibility = android.view.View.INVISIBLE
        setTextColor(android.R.color.black)
    }

    private fun setTextColor(@ColorRes color: Int) {
        listOf(
                R.id.title,
                R.id.captionDiv,
                R.id.caption,
                R.id.subCaption,
                R.id.bottomLine
        ).onEach {
            findViewById<androidx.appcompat.widget.AppCompatTextView>(it).setTextColor(ContextCompat.getColor(context, color))
        }
    }

    /**
     * Always adds a leading slash, and text with no slash is kept whole, so "month" becomes
     * "/month".
     */
    private fun getPatternRange(value: String): String = String.format("/%s", value.split("/").last().trim())

    private fun getPrice(value: String, subs: SkuDetails, obj: PaymentRequest.Option): String = java.text.NumberFormat.getCurrencyInstance().apply {
        maximumFractionDigits = 2
        currency = java.util.Currency.getInstance(subs.priceCurrencyCode)
    }.run {
        // Matches only when the text before the first slash is exactly a token. With div 4 and a
        // price of 19.96, "@price_div" formats 4.99, and a null div leaves the full price.
        when (value.split("/").first().trim()) {
            "@price_div" -> format(subs.getPriceNumber().let { if (obj.div != null) it / obj.div.toFloat() else it })
            "@price" -> format(subs.getPriceNumber())
            else -> ""
        }
    }
}
