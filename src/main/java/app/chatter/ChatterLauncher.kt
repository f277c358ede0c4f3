package app.chatter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.salesforce.easdk.impl.network.WaveClient

/** Opens links in a browser and records in the Salesforce app (package com.salesforce.chatter). */
object ChatterLauncher {
    const val SALESFORCE_APP_PACKAGE = "com.salesforce.chatter"

    /** Opens the web address in the app that handles it. */
    @JvmStatic
    fun openUrl(activity: Activity, url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Opens the record at its address on the signed-in user's instance, in the Salesforce app.
     * The org id, when given, is the one the record was found in; the instance is the user's own.
     */
    @JvmStatic
    fun openRecord(activity: Activity, recordId: String, orgId: String?) {
        val uri = Uri.parse(WaveClient.getInstance().instanceUrl.removeSuffix("/") + "/" + recordId)
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri).setPackage(SALESFORCE_APP_PACKAGE))
    }
}
