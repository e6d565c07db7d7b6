/*
 * Shows the final lucky number for the forwarded bounds and offers to roll again or go to the main
 * screen. The number is drawn here with its own Random, using the same inclusive formula as the
 * ticker, so it need not equal the last value the ticker showed.
 */
package com.melvalia.spoof.hair.number

import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.widget.FrameLayout
import com.melvalia.spoof.hair.MainActivity
import com.melvalia.spoof.hair.R
import com.melvalia.spoof.hair.activity.BaseActivity
import com.melvalia.spoof.hair.ads.AdManager
import org.jetbrains.anko.internals.AnkoInternals
import java.util.Locale
import java.util.Random

class NumberResultActivity : BaseActivity(), View.OnClickListener, View.OnLongClickListener {
    override fun onClick(v: View?) {
        TODO("not implemented")
    }

    override fun onLongClick(v: View?): Boolean {
        TODO("not implemented")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lucky_number_result)
        val data: Bundle? = intent.extras
        val min: Int
        val max: Int
        if (data != null) {
            min = data.getInt(NumberIngActivity.NUMBER_MIN_KEY)
            max = data.getInt(NumberIngActivity.NUMBER_MAX_KEY)
        } else {
            min = 0
            max = 99
        }
        val random: Random = Random()
        // With min 1 and max 6 the span is 6, so nextDouble below 1 gives 0..5, and the result is
        // 1..6.
        val randomNumber = ((random.nextDouble() * (max.toLong() - min + 1)).toLong() + min).toInt()

        val number = this.findViewById<AppCompatTextView>(R.id.text_number)
        number.setText(randomNumber.toString())

        val info = this.findViewById<AppCompatTextView>(R.id.text_number_info)
        info.setText(String.format(Locale.getDefault(), getString(R.string.lucky_number_info), randomNumber))

        this.findViewById<FrameLayout>(R.id.fl_again_number).setOnClickListener {
            // Finishing drops back to the bounds form, since the rolling screen has already
            // finished itself.
            finish()
        }
        this.findViewById<FrameLayout>(R.id.fl_other_number).setOnClickListener {
            AnkoInternals.internalStartActivity(this, MainActivity::class.java, arrayOf<Pair<String, Any?>>())
        }
        AdManager.showInterstitial(this)
    }
}
