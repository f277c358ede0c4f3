/*
 * Builds an AssetPickerViewModel on the shared WaveAssetsRepo instance.
 */
package app.picker

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.salesforce.easdk.impl.data.assets.WaveAssetsRepo

class AssetPickerViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts only PickerViewModel or a supertype such as ViewModel; any other class throws.
        if (!modelClass.isAssignableFrom(PickerViewModel::class.java)) {
            throw IllegalArgumentException("Unsupported view model class, $modelClass")
        }
        return AssetPickerViewModel(WaveAssetsRepo.instance) as T
    }
}
