package ralvevel

import android.os.Bundle
import androidx.navigation.NavArgs
import com.salesforce.easdk.impl.data.home.HomeFolder

/**
 * Arguments of the lens "save as" screen: the lens being saved over (null or empty saves a new
 * lens) and the folder to preselect.
 */
data class QueryListener(val lensId: String?, val folder: HomeFolder?) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("lensId", lensId)
        putSerializable("folder", folder)
    }

    class Builder(private val lensId: String?, private val folder: HomeFolder?) {
        fun build() = QueryListener(lensId, folder)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QueryListener {
            bundle.classLoader = QueryListener::class.java.classLoader
            @Suppress("DEPRECATION")
            return QueryListener(bundle.getString("lensId"), bundle.getSerializable("folder") as HomeFolder?)
        }
    }
}
