/*
 * Reads and writes single string values in the preferences the provider returns for the stored
 * context.
 */
package pl.brilevio.adserver.adservercommunication.storage.preferences

import android.content.Context

class PreferenceStore(private val context: Context,
                      private val provider: PreferenceProvider) {

    fun readValue(key: String, defaultValue: String?) : String? =
            provider.getPreferences(context)
                    .getString(key, defaultValue)

    fun writeValue(key: String, value: String?) {
        provider.getEditor(context).apply {
            putString(key, value)
            // The write is saved asynchronously, so later reads in this process see it at once.
            // Writing null removes the key.
            apply()
        }
    }

}
