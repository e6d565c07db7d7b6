package com.melvalia.spoof.hair.language

import android.content.Context
import android.text.TextUtils
import java.util.Locale

object LanguagePrefs {
	private const val PREF = "spf"
	private const val KEY_LANGUAGE = "app_language"
	
	// Falls back to the system language when none has been stored
	fun getLanguage(context: Context): String = 
		if (TextUtils.isEmpty(getSpf(context, KEY_LANGUAGE))) 
			Locale.getDefault().language
		else getSpf(context, KEY_LANGUAGE)
	
	fun setLanguage(context: Context, value: String?) {
		// Null stores today's system language, so later system language changes are no longer
		// followed.
		setSpf(context, KEY_LANGUAGE, value ?: Locale.getDefault().language)
	}

	private fun getSpf(context: Context, key: String): String = 
		context.getSharedPreferences(PREF, Context.MODE_PRIVATE).getString(key, "")!!
	
	private fun setSpf(context: Context, key: String, value: String) {
		context.getSharedPreferences(PREF, Context.MODE_PRIVATE).edit().apply { 
			putString(key, value)
			// commit writes synchronously, so the value is saved before this returns.
			commit()
		}
	}
}
