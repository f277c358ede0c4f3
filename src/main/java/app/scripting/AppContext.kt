/*
 * Keeps the application Context for the scripting code, readable only after setup has stored it;
 * setup also registers a non-null flag provider in FeatureFlagStore.overrides under a fixed key.
 */
package app.scripting

import android.content.Context
import app.flagsource.FeatureFlagSource as FeatureFlagProvider
import app.featureflags.FeatureFlagStore

object AppContext {
    private val contextHolder: InitOnceProperty<Context> = InitOnceProperty()
    var context: Context by contextHolder

    fun setup(context: Context, provider: FeatureFlagProvider?) {
        this.context = context
        provider?.let {
            FeatureFlagStore.overrides.put("CRMA App", provider)
        }
    }
}
