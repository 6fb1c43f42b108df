/*
 * Opens a private preferences file by name through the application context and hands out its
 * editors.
 */
package pl.brilevio.adserver.adservercommunication.storage.preferences

import android.content.Context
import android.content.SharedPreferences

class SharedPreferenceProvider(private val preferencesFileName: String) : PreferenceProvider {

    private var preferences: SharedPreferences? = null

    override fun getPreferences(context: Context): SharedPreferences =
        preferences
                ?: context.applicationContext.getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE)

    /**
     * Each call returns a new editor, so a caller must put values and apply on the same returned
     * editor.
     */
    override fun getEditor(context: Context): SharedPreferences.Editor =
            getPreferences(context).edit()

}
