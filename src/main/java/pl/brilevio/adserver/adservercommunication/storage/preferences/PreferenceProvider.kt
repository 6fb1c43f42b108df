/*
 * Gives storage code shared preferences and an editor for a context, hiding which file is used.
 */
package pl.brilevio.adserver.adservercommunication.storage.preferences

import android.content.Context
import android.content.SharedPreferences

interface PreferenceProvider {

    fun getPreferences(context: Context) : SharedPreferences

    fun getEditor(context: Context) : SharedPreferences.Editor

}
