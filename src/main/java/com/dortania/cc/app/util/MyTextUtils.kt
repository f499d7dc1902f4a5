/*
 * Text helpers: an email check against a fixed regex, a numeric-string check, and two builders
 * that add clickable spans to a SpannableStringBuilder. Both builders open
 * AgreementsAndTermsActivity with the "welcome" extra set to "agreement" or "terms". They differ
 * only in where the link color comes from: App.context or the caller's context.
 */
package com.dortania.cc.app.util

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.dortania.cc.R
import com.dortania.cc.app.App
import com.dortania.cc.ui.activity.AgreementsAndTermsActivity
import java.util.regex.Pattern

object MyTextUtils {
    val pattern: Pattern = Pattern.compile(
        "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9]"
                + "[a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
    )

    /**
     * A null or empty receiver returns false before matching. matches() needs the whole string to
     * fit the pattern, not just part of it.
     */
    fun String?.isValidEmail(): Boolean {
        if (this == null || this.isEmpty()) return false
        return pattern.matcher(this).matches()
    }


    /**
     * Spans cover [start, end) and [start2, end2) of style, so the indices must lie within its
     * length. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link. The
     * same builder is changed and returned, and the TextView needs a movement method such as
     * LinkMovementMethod before clicks reach the spans.
     */
    fun setWelcomeSpannableText(
        context: Context,
        style: SpannableStringBuilder,
        start: Int,
        end: Int,
        start2: Int,
        end2: Int
    ): SpannableStringBuilder {
        val serviceAgreement = object : ClickableSpan() {
            override fun onClick(widget: View) {
                UtilLog.d("WGJ", "首次安装软件弹出《用户协议》")
                context.startActivity(Intent(context, AgreementsAndTermsActivity::class.java).apply {
                    putExtra("welcome", "agreement")
                })
            }

            override fun updateDrawState(ds: TextPaint) {
                // The super call keeps the default link styling, and the two lines after it then
                // turn off the underline and replace the color.
                super.updateDrawState(ds)
                ds.isUnderlineText = false //去掉下划线
                // The color is resolved from App.context, not from the context parameter.
                ds.color = ContextCompat.getColor(App.context, R.color.accent)
            }
        }

        val privacyPolicy = object : ClickableSpan() {
            override fun onClick(widget: View) {
                UtilLog.d("WGJ", "首次安装软件弹出《隐私条款》")
                context.startActivity(Intent(context, AgreementsAndTermsActivity::class.java).apply {
                    putExtra("welcome", "terms")
                })
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false //去掉下划线
                ds.color = ContextCompat.getColor(App.context, R.color.accent)
            }
        }

        // 设置文本可点击的范围(开始下标，结束下标)
        style.setSpan(serviceAgreement, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        style.setSpan(privacyPolicy, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return style
    }

    /**
     * Same spans and edge rules as setWelcomeSpannableText. The only difference is that the color
     * is resolved from the context parameter.
     */
    fun setSpannableText(context: Context, style: SpannableStringBuilder, start: Int, end: Int, start2: Int, end2: Int): SpannableStringBuilder{
        val serviceAgreement = object : ClickableSpan() {
            override fun onClick(widget: View) {
                UtilLog.d("WGJ", "首次安装软件弹出《用户协议》")
                context.startActivity(Intent(context, AgreementsAndTermsActivity::class.java).apply {
                    putExtra("welcome", "agreement")
                })
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false //去掉下划线
                ds.color = ContextCompat.getColor(context, R.color.accent)
            }
        }

        val privacyPolicy = object : ClickableSpan() {
            override fun onClick(widget: View) {
                UtilLog.d("WGJ", "首次安装软件弹出《隐私条款》")
                context.startActivity(Intent(context, AgreementsAndTermsActivity::class.java).apply {
                    putExtra("welcome", "terms")
                })
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false //去掉下划线
                ds.color = ContextCompat.getColor(context, R.color.accent)
            }
        }

        // 设置文本可点击的范围(开始下标，结束下标)
        style.setSpan(serviceAgreement, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        style.setSpan(privacyPolicy, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return style
    }

    //    正则表达式
    fun isNumeric(cs: CharSequence): Boolean {
        if (TextUtils.isEmpty(cs)) {
            return false
        }
        // The pattern allows an optional leading minus and digits, with an optional fraction that
        // needs at least one digit. "-12.5" returns true, while "12.", ".5" and "+3" return false.
        if (Regex("-?\\d+(\\.\\d+)?").matches(cs)) {
            return true
        }
        return false
    }
}
