@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.action

import android.content.Context
import android.os.Bundle
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import app.auth.LoginOptions
import app.biometric.BiometricAuthManager
import app.callbacks.declaredField
import app.eula.biometricAuthenticationManager as sdkBiometricManager
import com.salesforce.androidsdk.app.SalesforceSDKManager
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeRelativeDateRange
import com.salesforce.easdk.impl.ui.data.GlobalFilterItem
import kotlin.time.AbstractLongTimeSource

// The forms ActionDispatcher's kinds call, under the names the shrunk build gave them.

/** Kind 10: the filter's label (its own, else its field's name). */
internal fun GlobalFilterItem.Companion.resolveLabel(item: GlobalFilterItem): String = item.label

/** Kind 4: the range's shown text (a known preset's label before the runtime's text). */
internal fun JSRuntimeRelativeDateRange.Companion.localizedLabel(range: JSRuntimeRelativeDateRange): String =
    range.toLocalizedString

/** Kind 17: the time source's zero, its first reading (read() is protected in the standard library). */
internal fun AbstractLongTimeSource.a(): Long {
    val read = AbstractLongTimeSource::class.java.getDeclaredMethod("read")
    read.isAccessible = true
    return read.invoke(this) as Long
}

// Kind 23: the settings of androidx.sqlite's FrameworkSQLiteOpenHelper (app.database.DatabaseSpec),
// private there, read through the helper's own fields.
internal val FrameworkSQLiteOpenHelper.name: String? get() = databaseName
internal val FrameworkSQLiteOpenHelper.context: Context
    get() = declaredField(FrameworkSQLiteOpenHelper::class.java, "context")
internal val FrameworkSQLiteOpenHelper.callback: SupportSQLiteOpenHelper.Callback
    get() = declaredField(FrameworkSQLiteOpenHelper::class.java, "callback")
internal val FrameworkSQLiteOpenHelper.useNoBackupDirectory: Boolean
    get() = declaredField(FrameworkSQLiteOpenHelper::class.java, "useNoBackupDirectory")
internal val FrameworkSQLiteOpenHelper.allowDataLoss: Boolean
    get() = declaredField(FrameworkSQLiteOpenHelper::class.java, "allowDataLossOnRecovery")
internal val FrameworkSQLiteOpenHelper.writeAheadLoggingEnabled: Boolean
    get() = declaredField(FrameworkSQLiteOpenHelper::class.java, "writeAheadLoggingEnabled")

/** The server picker's login options as the extras of the login screen's intent. */
internal fun LoginOptions.a(): Bundle = toBundle()

/** The SDK's biometric sign-in manager (the sign-in web view client's). */
internal val SalesforceSDKManager.biometricAuthenticationManager: BiometricAuthManager
    get() = sdkBiometricManager

/** Biometric sign-in is on when the signed-in user has opted in to it. */
internal val BiometricAuthManager.biometricEnabled: Boolean
    get() = BiometricAuthManager.currentUser()?.let { accountPreferences(it).getBoolean("user_bio_opt_in", false) } ?: false
