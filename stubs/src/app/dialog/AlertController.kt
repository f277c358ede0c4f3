// Stands in for appcompat's AlertController, which the served library keeps package-private: the
// dialog's three buttons, the messages they send and the handler that dismisses the dialog.
package app.dialog

import android.content.DialogInterface
import android.os.Handler
import android.os.Message
import android.widget.Button

class AlertController(@JvmField val mDialog: DialogInterface, @JvmField val mHandler: Handler) {
    @JvmField var mButtonPositive: Button? = null
    @JvmField var mButtonPositiveMessage: Message? = null
    @JvmField var mButtonNegative: Button? = null
    @JvmField var mButtonNegativeMessage: Message? = null
    @JvmField var mButtonNeutral: Button? = null
    @JvmField var mButtonNeutralMessage: Message? = null
}
