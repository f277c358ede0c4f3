package com.salesforce.easdk.impl.data.shared

/** A request failed while the device had no network connection. */
class NoNetworkConnectionException : Exception("No network connection")
