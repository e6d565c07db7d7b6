/*
 * Shows the main layout; clicking the lucky-number frame starts NumberActivity with no extras, and
 * BaseActivity sets the screen's language before any of this runs.
 */
package com.melvalia.spoof.hair

import android.os.Bundle
import android.widget.FrameLayout
import com.melvalia.spoof.hair.activity.BaseActivity
import com.melvalia.spoof.hair.number.NumberActivity
import org.jetbrains.anko.internals.AnkoInternals

class MainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        this.findViewById<FrameLayout>(R.id.fl_lucky_number).setOnClickListener {
            AnkoInternals.internalStartActivity(this, NumberActivity::class.java, arrayOf<Pair<String, Any?>>())
        }
    }
}
