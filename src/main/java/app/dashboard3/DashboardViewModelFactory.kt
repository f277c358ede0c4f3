/*
 * Creates the dashboard screen's view models, choosing the concrete class from the requested type
 * and from the entryPoint parsed out of the Bundle. All dependencies are fetched once, when the
 * factory is built, and every model it creates shares them.
 */
package app.dashboard3

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.vallelio.DashboardStateViewModel
import app.vallelio.ValleLioViewModel
import app.welbefen.DefaultSavedViewModel
import app.welbefen.SavedViewModel
import app.settings2.PrefsRegistry
import com.salesforce.easdk.impl.data.assets.WaveAssetsRepo
import com.salesforce.easdk.impl.network.WaveClient
import elsalor.ElsaLorRepository
import elsalor.ElsaLorViewModel

class DashboardViewModelFactory(bundle: Bundle) : ViewModelProvider.Factory {
    private val waveClient = WaveClient.instance
    private val assetsRepo = WaveAssetsRepo.instance
    private val riRepo = ElsaLorRepository.getInstance()
    private val args = DashboardFragmentArgs.fromBundle(bundle)

    /**
     * Read once at construction from the UI preferences, false when the key is absent, and passed
     * to each dashboard view model.
     */
    private val canUseWelbeFen =
        PrefsRegistry.getUiPrefs().preferences.getBoolean("canUseWelbeFen", false)

    private val specialDashboardTypes = listOf(
            "Revenue Insight",
            "Embedded"
    )

    /**
     * Branches are checked in order and the first assignable one wins; the result is cast to T
     * without a check, and any other class throws IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        return when {
            modelClass.isAssignableFrom(DashboardViewModel::class.java) -> {
                // Service Intelligence gets a ElsaLorViewModel without the repository. Only
                // Revenue Insight passes riRepo.
                when (args.entryPoint) {
                    "Service Intelligence" -> ElsaLorViewModel(args, waveClient, canUseWelbeFen)

                    "Revenue Insight" -> ElsaLorViewModel(args, waveClient, canUseWelbeFen, riRepo)

                    else -> DashboardViewModel2(args, waveClient, canUseWelbeFen)
                }
            }
            modelClass.isAssignableFrom(DashboardStateViewModel::class.java) -> {
                // False for the two special entry points and true for any other, so "Revenue
                // Insight" gives useSessionId = false.
                val useSessionId = specialDashboardTypes.contains(args.entryPoint).not()
                ValleLioViewModel(useSessionId, assetsRepo)
            }
            modelClass.isAssignableFrom(SavedViewModel::class.java) -> {
                DefaultSavedViewModel(waveClient)
            }
            else -> throw IllegalArgumentException("Unsupported view model class, $modelClass")
        } as T
    }
}
