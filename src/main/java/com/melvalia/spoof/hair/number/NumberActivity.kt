/*
 * Collects a name and two integer bounds, checks them, and opens the rolling screen with the
 * bounds as intent extras. onCreate sets the layout, wires the start button in initData and then
 * loads ads. The click handler validates with checkEditInput before parsing, so the toInt calls
 * there only see text that has already parsed. After launching, all three fields are cleared, so
 * returning to this screen shows an empty form.
 */
package com.melvalia.spoof.hair.number

import android.os.Bundle
import android.support.v7.widget.AppCompatEditText
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.melvalia.spoof.hair.R
import com.melvalia.spoof.hair.activity.BaseActivity
import com.melvalia.spoof.hair.ads.AdManager
import org.jetbrains.anko.alert
import org.jetbrains.anko.internals.AnkoInternals

class NumberActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lucky_number)
        this.initData()
        this.showAds()
    }

    /**
     * The banner goes into the banner_ad container, and an interstitial is requested every time
     * this screen is created.
     */
    private fun showAds() {
        val bannerAdContainer = this.findViewById<LinearLayout>(R.id.banner_ad)
        AdManager.showBanner(this@NumberActivity, bannerAdContainer)
        AdManager.showInterstitial(this@NumberActivity)
    }

    private fun initData() {
        this.findViewById<FrameLayout>(R.id.fl_start_number).setOnClickListener {
            if (this.checkEditInput()) {
                // toInt cannot throw here because checkEditInput already required toIntOrNull to
                // succeed on the same text.
                val min = this.findViewById<AppCompatEditText>(R.id.edit_number_min).text.toString().toInt()
                val max = this.findViewById<AppCompatEditText>(R.id.edit_number_max).text.toString().toInt()
                // Only the bounds travel as extras; the name is read for validation alone.
                AnkoInternals.internalStartActivity(this, NumberIngActivity::class.java, arrayOf(
                        NumberIngActivity.NUMBER_MIN_KEY to min,
                        NumberIngActivity.NUMBER_MAX_KEY to max
                ))
                this.findViewById<AppCompatEditText>(R.id.edit_name_number).setText("")
                this.findViewById<AppCompatEditText>(R.id.edit_number_min).setText("")
                this.findViewById<AppCompatEditText>(R.id.edit_number_max).setText("")
            } else {
                // Shown when any field is empty, a bound is no int or min is not below max.
                alert(getString(R.string.lbl_alert1)) {
                    positiveButton(android.R.string.ok) { }
                }.show()
            }
        }
    }

    // Valid when a name is given and min is below max.
    private fun checkEditInput(): Boolean {
        val name = this.findViewById<AppCompatEditText>(R.id.edit_name_number).text
        val min = this.findViewById<AppCompatEditText>(R.id.edit_number_min).text
        val max = this.findViewById<AppCompatEditText>(R.id.edit_number_max).text
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(min) || TextUtils.isEmpty(max)) {
            return false
        }
        // A value outside Int range, such as 9999999999, or a non-numeric entry gives null and
        // fails the check.
        val minNumber = min.toString().toIntOrNull() ?: return false
        val maxNumber = max.toString().toIntOrNull() ?: return false
        // Strictly less, so equal bounds are rejected and the later range max - min + 1 is at
        // least 2.
        return minNumber < maxNumber
    }
}
