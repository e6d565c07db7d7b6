/*
 * Runs every screen that extends it in the language stored by LanguagePrefs, by swapping in a base
 * context whose configuration carries that locale.
 */
package com.melvalia.spoof.hair.activity

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import com.melvalia.spoof.hair.language.LanguagePrefs
import java.util.Locale

open class BaseActivity : Activity() {

    override fun attachBaseContext(newBase: Context) {
        val configuration = Configuration(newBase.resources.configuration)
        configuration.setLocale(Locale(LanguagePrefs.getLanguage(newBase)))
        super.attachBaseContext(newBase.createConfigurationContext(configuration))
    }
}
