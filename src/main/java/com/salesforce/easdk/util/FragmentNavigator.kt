/*
 * Stub navigator named fragment, so graphs with fragment destinations can inflate.
 */
package com.salesforce.easdk.util

@androidx.navigation.Navigator.Name("fragment")
internal class FragmentNavigator : FakeNavigator()
