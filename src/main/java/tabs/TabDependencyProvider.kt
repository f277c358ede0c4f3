/*
 * Acts as a parameterless function that returns one dependency chosen by the constructor's kind.
 * The result is typed Any?, so callers must cast it. Most kinds build a new object on each invoke,
 * such as LiveData holders, a Matrix, a main-looper Handler or repositories. Others read strings
 * or a color from AnalyticsSdk.context2, fetch existing instances, or look up SQLite methods by
 * reflection. Any kind outside 0 to 22, negatives included, falls through to a new ContextHolder.
 */
package tabs

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.graphics.Matrix
import android.os.CancellationSignal
import android.os.Handler
import androidx.lifecycle.MutableLiveData
import app.collection.CollectionViewModel
import app.collection3.CollectionViewModelFactory
import com.salesforce.easdk.impl.network.WaveClient
import com.salesforce.easdk.util.DeepLinkHelper
import java.lang.reflect.Method
import java.util.Locale
import app.page.SessionPropertiesProvider
import elsalor.ElsaLorRepository
import sdk.bootstrap.AnalyticsProduct
import sdk.bootstrap.AnalyticsSdk
import app.selection.SelectionRegistry
import app.settings2.ContextHolder
import sqlite.SqliteMethodCache

class TabDependencyProvider(val kind: Int) : (() -> Any?) {
    override fun invoke(): Any? {
        return when (kind) {
            // AssetsPagerVMFactory uses kind 0 for the tab session properties.
            0 -> {
                // The CRMA provider is resolved first (as ServiceFactory does); only the session
                // properties are returned.
                AnalyticsSdk.getProvider(AnalyticsProduct.CRMA)
                SessionPropertiesProvider.lazyProperties.value
            }
            1 -> MutableLiveData<String>()
            2 -> {
                val locale = Locale.getDefault()
                // Returns 1 when the default locale is in CollectionViewModel.asianLocales, and 2
                // otherwise.
                if (!CollectionViewModel.asianLocales.contains(locale)) 2 else 1
            }
            3 -> MutableLiveData<Collection<*>?>()
            4 -> CollectionViewModelFactory(null)
            5 -> Matrix()
            6 -> AnalyticsSdk.context2.getString(2131952834)
            7 -> AnalyticsSdk.context2.getString(2131952833)
            8 -> AnalyticsSdk.context2.getString(2131952835)
            // Hidden SQLiteDatabase API, looked up reflectively; null when unavailable
            9 -> try {
                val declaredMethod = SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession")
                // Marking the method accessible lets later callers invoke this non-public method.
                declaredMethod.isAccessible = true
                declaredMethod
            } catch (e: Throwable) {
                null
            }
            // beginTransaction(int, SQLiteTransactionListener, int, CancellationSignal) of the thread session
            10 -> try {
                // The search starts from the method held by SqliteMethodCache. If that is null the
                // result is null, and a failed lookup such as NoSuchMethodException also gives
                // null.
                val value: Method? = SqliteMethodCache.threadSessionMethod.value
                value?.returnType?.getDeclaredMethod(
                    "beginTransaction",
                    Int::class.javaPrimitiveType,
                    SQLiteTransactionListener::class.java,
                    Int::class.javaPrimitiveType,
                    CancellationSignal::class.java
                )
            } catch (e: Throwable) {
                null
            }
            // Kinds 11 and 12 start at false, while 13 and 14 start with no value, so they read
            // null until set.
            11 -> MutableLiveData<Boolean?>(false)
            12 -> MutableLiveData<Boolean?>(false)
            13 -> MutableLiveData<Boolean?>()
            14 -> MutableLiveData<Boolean>()
            15 -> WaveClient.getInstance()
            16 -> Handler(AnalyticsSdk.context2.getMainLooper())
            17 -> SelectionRegistry()
            18 -> ElsaLorRepository()
            19 -> AnalyticsSdk.context2.getColor(2131100670)
            20 -> DeepLinkHelper.createDashboardGraph()
            21 -> DeepLinkHelper.createLensGraph()
            22 -> DeepLinkHelper.createReportGraph()
            else -> ContextHolder(AnalyticsSdk.context2)
        }
    }
}
