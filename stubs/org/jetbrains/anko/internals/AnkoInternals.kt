// Stand-in for the Anko library, which no registry serves: starts a screen with extras.
package org.jetbrains.anko.internals

import android.app.Activity
import android.content.Context
import android.content.Intent

object AnkoInternals {
    fun internalStartActivity(context: Context, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>) {
        val intent = Intent(context, activity)
        for ((key, value) in params) {
            // Only Int extras pass. Anko also accepts strings, Serializable and others.
            require(value is Int) { "Unsupported extra $key" }
            intent.putExtra(key, value)
        }
        context.startActivity(intent)
    }
}
