/*
 * Animates random numbers within the bounds it receives, then hands off to the result screen.
 * onCreate reads the bounds, using 0 and 99 when there are no extras, and builds a timer whose
 * ticks write a fresh number to the ticker. onResume starts the timer and onPause cancels it, so
 * the timer must be built in onCreate before either of them runs. When the timer finishes, the
 * same extras are forwarded to NumberResultActivity and this screen closes itself.
 */
package com.melvalia.spoof.hair.number

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout
import com.melvalia.spoof.hair.R
import com.melvalia.spoof.hair.activity.BaseActivity
import com.melvalia.spoof.hair.ads.AdManager
import com.robinhood.ticker.TickerUtils
import com.robinhood.ticker.TickerView
import java.util.Random

class NumberIngActivity : BaseActivity(), View.OnClickListener, View.OnLongClickListener {
    override fun onClick(v: View?) {
        TODO("not implemented")
    }

    override fun onLongClick(v: View?): Boolean {
        TODO("not implemented")
    }

    companion object {
        /**
         * The launching and result screens both use these keys to store and read the bounds.
         */
        val NUMBER_MIN_KEY = "number_min_key"
        val NUMBER_MAX_KEY = "number_max_key"
    }


    private var countDownTimer: CountDownTimer? = null
    private val random: Random = Random()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lucky_number_ing)

        // Gives the ticker the digit list it animates between.
        this.findViewById<TickerView>(R.id.tick_view).setCharacterLists(TickerUtils.provideNumberList())

        val data: Bundle? = intent.extras
        val min: Int
        val max: Int
        if (data != null) {
            // getInt gives 0 for a missing key, so extras without these keys roll between 0 and 0.
            min = data.getInt(NUMBER_MIN_KEY)
            max = data.getInt(NUMBER_MAX_KEY)
        } else {
            min = 0
            max = 99
        }
        // Rolls random numbers on the ticker for five seconds, then shows the result.
        countDownTimer = object : CountDownTimer(5000, 250) {
            override fun onTick(millisUntilFinished: Long) {
                // Inclusive range, sized as a Long so the widest bounds don't overflow: min 3 and
                // max 7 give 0..4, shifted to 3..7.
                val randomNumber = ((random.nextDouble() * (max.toLong() - min + 1)).toLong() + min).toInt()
                this@NumberIngActivity.findViewById<TickerView>(R.id.tick_view).setText(randomNumber.toString(), true)
            }

            override fun onFinish() {
                val intent = Intent(this@NumberIngActivity, NumberResultActivity::class.java)
                if (data != null) {
                    intent.putExtras(data)
                }
                startActivity(intent)
                finish()
            }
        }

        AdManager.showNativeAd(this, this.findViewById<LinearLayout>(R.id.native_ad))
    }

    override fun onResume() {
        super.onResume()
        // start restarts the countdown from five seconds, so leaving and returning replays the
        // whole roll.
        countDownTimer!!.start()
    }

    override fun onPause() {
        super.onPause()
        countDownTimer!!.cancel()
    }
}
