/*
 * Reads and writes boolean and int settings in a Preferences DataStore named "settings" that hangs
 * off the Application. Each read flow wraps the store's data flow and passes every Preferences
 * snapshot to a collector. That collector picks one typed key and substitutes the default when the
 * key is unset. Writes go through edit, which updates the store atomically and makes every active
 * read flow emit again.
 */
package app.core

import android.app.Application
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The delegate hands out one shared DataStore per Application, so every read and write here goes
 * to the same file.
 */
private val Application.dataStore by preferencesDataStore(name = "settings")

fun Application.booleanSettingFlow(
    key: String,
    defaultValue: Boolean,
): Flow<Boolean> {
    // The flow is cold: nothing is read until collect is called, and each collector gets its own
    // subscription to the store.
    val data = dataStore.data
    return object : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // No deduplication is applied, so an edit to any other key re-emits the current value
            // for this key.
            return data.collect(
                BooleanSettingCollector(collector, key, defaultValue)
            )
        }
    }
}

fun Application.intSettingFlow(
    key: String,
    defaultValue: Int,
): Flow<Int> {
    val data = dataStore.data
    return object : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            return data.collect(
                IntSettingCollector(collector, key, defaultValue)
            )
        }
    }
}

suspend fun Application.setBooleanSetting(key: String, value: Boolean) {
    dataStore.edit { preferences ->
        preferences[booleanPreferencesKey(key)] = value
    }
}

suspend fun Application.setIntSetting(key: String, value: Int) {
    dataStore.edit { preferences ->
        preferences[intPreferencesKey(key)] = value
    }
}

// Emits the stored value for the key, or the default when it is unset.
private class BooleanSettingCollector(
    private val collector: FlowCollector<Boolean>,
    private val key: String,
    private val defaultValue: Boolean,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val setting = value[booleanPreferencesKey(key)]
        // For example, with the key never written and a default of true, true is emitted.
        collector.emit(setting ?: defaultValue)
    }
}

// Emits the stored value for the key, or the default when it is unset.
private class IntSettingCollector(
    private val collector: FlowCollector<Int>,
    private val key: String,
    private val defaultValue: Int,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val setting = value[intPreferencesKey(key)]
        collector.emit(setting ?: defaultValue)
    }
}
