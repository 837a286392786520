/*
 * Exposes settings as flows and fires writes asynchronously in the injected scope, delegating to
 * the Application DataStore extensions.
 */
package app.core

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class SettingsRepository internal constructor(
    private val application: Application,
    private val coroutineScope: CoroutineScope
) {
    fun getBoolSetting(key: String, defaultValue: Boolean): Flow<Boolean> =
        application.booleanSettingFlow(key, defaultValue)

    fun getIntSetting(key: String, defaultValue: Int): Flow<Int> =
        application.intSettingFlow(key, defaultValue)

    /**
     * Returns before the write finishes, and the write is skipped if coroutineScope is already
     * cancelled, so an immediate read may still show the old value.
     */
    fun setIntSetting(key: String, value: Int) {
        coroutineScope.launch {
            application.setIntSetting(key, value)
        }
    }

    fun setBooleanSetting(key: String, value: Boolean) {
        coroutineScope.launch {
            application.setBooleanSetting(key, value)
        }
    }
}
