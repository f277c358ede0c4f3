// Stands in for the maker's SDK (not to be had): the screen that follows a login started through
// an identity-provider app; its status listener (FunctionReferenceDispatcher kind 22) is bound to it.
package statusui

import android.app.Activity

class StatusActivityHolder(val activity: Activity)
