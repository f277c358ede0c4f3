/*
 * Builds an AssetsPagerViewModel for ViewModelProvider, passing in the SDK event bus, a UI prefs
 * lookup and the session properties from TabDependencyProvider kind 0. Only a request for
 * BasePagerViewModel or one of its supertypes is served; any other class throws
 * IllegalArgumentException.
 */
package tabs

import app.analytics.SessionProperties as TabSummary
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import assets.AssetsArgs
import org.greenrobot.eventbus.EventBus
import sdk.bootstrap.AnalyticsSdk
import settings.UIPrefs

class AssetsPagerVMFactory(private val args: AssetsArgs) : ViewModelProvider.Factory {

  private val eventBusProvider: () -> EventBus = { AnalyticsSdk.eventBus }

  private val tabSummary = TabDependencyProvider(0)

  private val uiPrefsProvider: () -> UIPrefs = {
    app.settings2.PrefsRegistry.getUiPrefs()
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
    modelClass.isAssignableFrom(BasePagerViewModel::class.java) ->
        AssetsPagerViewModel(
            args = args,
            provideUIPrefs = uiPrefsProvider,
            eventBus = eventBusProvider(),
            tabSummary = tabSummary.invoke() as TabSummary
        ) as T
    else ->
      throw IllegalArgumentException("Unsupported view model class, " + modelClass)
  }

}
