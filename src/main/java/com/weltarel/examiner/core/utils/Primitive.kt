/*
 * Small extension helpers: conversions between Int and Boolean, HTML and underline styling,
 * colored spans over a TextView's text, a ViewPager2 setup that shows neighbouring pages, and
 * padding from window insets. The insets helpers build on one another. Each apply*SystemBars
 * function calls doOnApplyInsets, which calls doOnApplyWindowInsets. That function captures the
 * starting padding, registers the listener and asks for insets, either at once or on the first
 * attach.
 */
package com.weltarel.examiner.core.utils

import android.graphics.Rect
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.graphics.Insets
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

/**
 * The key repeats cyclically, and the result has the receiver's length. Applying it twice with the
 * same key restores the input. An empty key throws ArithmeticException from modulo zero.
 */
infix fun String.xor(that: String): String =
    mapIndexed { index, char -> char.toInt() xor that[index % that.length].toInt() }
        .joinToString("") { it.toChar().toString() }

/**
 * Null, zero and negative values all give false.
 */
fun Int?.toBoolean() = this != null && this > 0

/**
 * Round-trips with Int?.toBoolean: true gives 1, which reads back as true, and false gives 0,
 * which reads back as false.
 */
fun Boolean.toInt() = if (this) 1 else 0

/**
 * Legacy mode separates block-level elements such as paragraphs with blank lines.
 */
fun String.fromHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

fun TextView.toUnderline() {
    // The span covers the whole text, from 0 to length. Spans already on the text are copied into
    // the new SpannableString and kept.
    text = SpannableString(text).apply {
        setSpan(UnderlineSpan(), 0, length, 0)
    }
}

/**
 * A plain function for callers that pass the view. The extension compiles to the same static
 * toUnderline(TextView) signature, so this one needs another JVM name.
 */
@JvmName("toUnderlineOf")
fun toUnderline(view: TextView) = view.toUnderline()

fun TextView.setSpannableText(
    @ColorRes color: Int,
    needle: String? = null,
    start: Int? = null,
    value: String? = null,
    end: Int? = null
) {
    // needle is searched in the current text even when value is given. If it is not found, indexOf
    // gives -1 and setSpan throws. For text "Total: 42" and needle "42", start is 7 and end is 9.
    val targetStartIndex = start ?: (needle?.let { this.text.indexOf(it) } ?: 0)
    // Without end or needle, the span runs to the end of value if it is given, and otherwise to
    // the end of the current text. Start is 0 in that case too, so the whole string is colored.
    val targetLastIndex = end ?: (needle?.let { targetStartIndex + it.length }
        ?: (value?.length ?: this.text.length))

    text = context.getSpannableText(
        value ?: this.text.toString(),
        targetStartIndex,
        targetLastIndex,
        color
    )
}

/**
 * Shifts each page against its scroll position so its neighbours peek in at the sides. For
 * example, with offsetPx 20 and pageMarginPx 10, a page at position 1 moves by 1 × -(2 × 20 + 10)
 * = -50 px, toward the current page.
 */
fun ViewPager2.setShowSideItems(pageMarginPx: Int, offsetPx: Int) {
    // With clipping off, the shifted pages can draw into the padding and outside their own bounds.
    clipToPadding = false
    clipChildren = false
    // Keeps neighbour pages laid out so the side items are drawn.
    offscreenPageLimit = 3
    setPageTransformer { page, position ->
        val offset = position * -(2 * offsetPx + pageMarginPx)
        if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            // In RTL, the following pages sit to the left, so the shift is mirrored.
            if (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                page.translationX = -offset
            } else {
                page.translationX = offset
            }
        } else {
            // Vertical pagers shift along Y, which needs no RTL mirroring.
            page.translationY = offset
        }
    }
}

fun Fragment.getChildFragment(tag: String): Fragment? =
    childFragmentManager.findFragmentByTag(tag)

fun View.doOnApplyWindowInsets(
    block: (View, WindowInsetsCompat, Rect) -> WindowInsetsCompat
) {
    // Captured once, so the block can work from the original padding instead of accumulating
    // insets on each dispatch.
    val initialPadding = recordInitialPaddingForView(this)

    // The platform passes on whatever this listener returns, so block decides whether the insets
    // are consumed.
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        block(v, insets, initialPadding)
    }

    // Without this request, a view that received its insets before the listener was set would wait
    // for the next dispatch.
    requestApplyInsetsWhenAttached()
}

fun View.requestApplyInsetsWhenAttached() {
    if (isAttachedToWindow) {
        requestApplyInsets()
    } else {
        // Request the insets once the view gets attached to the window
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Removes itself so the request happens only on the first attach.
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}

/**
 * The Rect holds padding, not a rectangle: left, top, right and bottom.
 */
private fun recordInitialPaddingForView(view: View) = Rect(
    view.paddingLeft,
    view.paddingTop,
    view.paddingRight,
    view.paddingBottom
)

/**
 * typeMask picks which insets block sees, for example WindowInsetsCompat.Type.systemBars(). The
 * captured initial padding is not passed on to block.
 */
fun View.doOnApplyInsets(typeMask: Int, block: (View, Insets) -> Unit) {
    doOnApplyWindowInsets { view, insets, _ ->
        val compatInsets = insets.getInsets(typeMask)
        block(view, compatInsets)
        // The insets are returned unconsumed, so child views still receive them.
        insets
    }
}

/**
 * Each dispatch sets the top padding to the bars' top inset, replacing any top padding from the
 * layout rather than adding to it, so repeated dispatches do not stack.
 */
fun View.applyTopInsetsSystemBars() {
    doOnApplyInsets(WindowInsetsCompat.Type.systemBars()) { view, insets ->
        view.setPadding(
            view.paddingLeft,
            insets.top,
            view.paddingRight,
            view.paddingBottom
        )
    }
}

/**
 * Same as the top variant, but for the bottom edge only.
 */
fun View.applyBottomInsetsSystemBars() {
    doOnApplyInsets(WindowInsetsCompat.Type.systemBars()) { view, insets ->
        view.setPadding(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            insets.bottom
        )
    }
}

/**
 * Sets both vertical edges from the bars, so a view that spans the whole screen clears both the
 * status and navigation bars.
 */
fun View.applyBothInsetsSystemBars() {
    doOnApplyInsets(WindowInsetsCompat.Type.systemBars()) { view, insets ->
        view.setPadding(
            view.paddingLeft,
            insets.top,
            view.paddingRight,
            insets.bottom
        )
    }
}
