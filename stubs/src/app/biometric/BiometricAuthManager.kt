// Stands in for the maker's SDK's biometric sign-in manager (androidx.biometric and the SDK aren't
// served): the signed-in user and the settings kept for each user, such as the biometric opt-in.
package app.biometric

import accounts.SessionManager
import accounts.UserAccount
import android.content.Context
import android.content.SharedPreferences

class BiometricAuthManager(private val context: Context) {
    fun accountPreferences(account: UserAccount): SharedPreferences =
        context.getSharedPreferences("biometric_" + account.prefsSuffix(), Context.MODE_PRIVATE)

    companion object {
        @JvmStatic
        fun currentUser(): UserAccount? = SessionManager.getInstance().currentUser
    }
}
