/*
 * Stub navigator named dialog, so graphs with dialog destinations can inflate.
 */
package com.salesforce.easdk.util

@androidx.navigation.Navigator.Name("dialog")
internal class DialogNavigator : FakeNavigator()
