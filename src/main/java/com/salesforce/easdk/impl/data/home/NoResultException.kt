package com.salesforce.easdk.impl.data.home

/** The error that a home list shows when its query returned no records. */
class NoResultException : Exception("No results")
