/*
 * Runs each screen under Robolectric and follows the flow: launcher to MainActivity, its entry to
 * the input screen, valid input to the rolling screen with the range as extras, then the result
 * screen after about five seconds. Started screens are read through nextStartedActivity, which
 * removes each one, so a later null means nothing new was started.
 */
package com.melvalia.spoof.hair

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatTextView
import android.widget.FrameLayout
import com.melvalia.spoof.hair.language.LanguagePrefs
import com.melvalia.spoof.hair.number.NumberActivity
import com.melvalia.spoof.hair.number.NumberIngActivity
import com.melvalia.spoof.hair.number.NumberIngActivity.Companion.NUMBER_MAX_KEY
import com.melvalia.spoof.hair.number.NumberIngActivity.Companion.NUMBER_MIN_KEY
import com.melvalia.spoof.hair.number.NumberResultActivity
import com.robinhood.ticker.TickerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Both the rolling and result screens read their bounds from these extras.
     */
    private fun range(activity: Class<*>) = Intent(context, activity).putExtra(NUMBER_MIN_KEY, 3).putExtra(NUMBER_MAX_KEY, 7)

    /**
     * Throws through !! if the intent names no component, so an implicit intent fails the test as
     * well.
     */
    private fun assertStarted(started: Intent, activity: Class<*>) = assertEquals(activity.name, started.component!!.className)

    private fun assertStartedWithRange(started: Intent, activity: Class<*>) {
        assertStarted(started, activity)
        // The -1 defaults make a missing extra fail the comparison rather than pass with zero.
        assertEquals(listOf(3, 7), listOf(started.getIntExtra(NUMBER_MIN_KEY, -1), started.getIntExtra(NUMBER_MAX_KEY, -1)))
    }

    @Test
    fun launcherOpensMainActivityWhoseEntryOpensTheInput() {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertStarted(launch, MainActivity::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        activity.findViewById<FrameLayout>(R.id.fl_lucky_number).performClick()
        assertStarted(shadowOf(activity).nextStartedActivity, NumberActivity::class.java)
    }

    @Test
    fun inputStartsRollingOnlyWithANameAndMinBelowMax() {
        val activity = Robolectric.buildActivity(NumberActivity::class.java).setup().get()
        val fields = listOf(R.id.edit_name_number, R.id.edit_number_min, R.id.edit_number_max).map { activity.findViewById<AppCompatEditText>(it) }
        fun start(vararg values: String) {
            fields.zip(values).forEach { (field, value) -> field.setText(value) }
            activity.findViewById<FrameLayout>(R.id.fl_start_number).performClick()
        }
        // The cases are an empty name, min equal to max, and a max too large for an Int. Each must
        // show the lbl_alert1 alert and start nothing.
        for (invalid in listOf(arrayOf("", "3", "7"), arrayOf("Ann", "7", "7"), arrayOf("Ann", "3", "99999999999"))) {
            start(*invalid)
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertTrue(dialog.isShowing)
            assertEquals(activity.getString(R.string.lbl_alert1), shadowOf(dialog).message)
            // The positive button dismisses the alert before the next case, which must raise its
            // own.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            assertNull(shadowOf(activity).nextStartedActivity)
        }
        start("Ann", "3", "7")
        assertStartedWithRange(shadowOf(activity).nextStartedActivity, NumberIngActivity::class.java)
        // A successful start clears all three fields.
        assertEquals(listOf("", "", ""), fields.map { it.text.toString() })
    }

    @Test
    fun rollingShowsNumbersInRangeThenOpensTheResultAfterFiveSeconds() {
        // Pausing the choreographer lets frame-driven updates advance only with the looper clock
        // that idleFor moves.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(NumberIngActivity::class.java, range(NumberIngActivity::class.java)).setup().get()
        val ticker = activity.findViewById<TickerView>(R.id.tick_view)
        // 19 steps of 250 ms reach 4750 ms, just under the five-second hand-over, with the ticker
        // inside 3..7 at each step.
        repeat(19) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            assertTrue(ticker.text.toInt() in 3..7)
        }
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
        // Another 500 ms brings the total to 5250 ms, past five seconds, so the result screen is
        // now started and the rolling one finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertStartedWithRange(shadowOf(activity).nextStartedActivity, NumberResultActivity::class.java)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun resultShowsOneNumberInRangeAndLeadsBackOrToTheStart() {
        val activity = Robolectric.buildActivity(NumberResultActivity::class.java, range(NumberResultActivity::class.java)).setup().get()
        val number = activity.findViewById<AppCompatTextView>(R.id.text_number).text.toString().toInt()
        assertTrue(number in 3..7)
        // The info line is the lucky_number_info string formatted with the same number shown above
        // it.
        assertEquals(activity.getString(R.string.lucky_number_info, number), activity.findViewById<AppCompatTextView>(R.id.text_number_info).text.toString())
        activity.findViewById<FrameLayout>(R.id.fl_other_number).performClick()
        // fl_other_number starts MainActivity, while fl_again_number only finishes this screen.
        assertStarted(shadowOf(activity).nextStartedActivity, MainActivity::class.java)
        activity.findViewById<FrameLayout>(R.id.fl_again_number).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun storedLanguageDefaultsToTheSystemsAndIsTheOneScreensRunIn() {
        val system = Locale.getDefault()
        assertEquals(system.language, LanguagePrefs.getLanguage(context))
        LanguagePrefs.setLanguage(context, "fr")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // BaseActivity applied the stored language to the screen's configuration.
        assertEquals("fr", activity.resources.configuration.locales[0].language)
        LanguagePrefs.setLanguage(context, null)
        // A cleared stored value must fall back to the system language captured at the start, not
        // to a default changed afterwards. The finally block restores the default for later tests.
        Locale.setDefault(Locale.GERMAN)
        try {
            assertEquals(system.language, LanguagePrefs.getLanguage(context))
        } finally {
            Locale.setDefault(system)
        }
    }
}
