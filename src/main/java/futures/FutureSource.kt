// Firebase's Provider (a lazily made value, here SharedHelper's executor), under the shrunk name
// SharedHelper implements.
package futures

typealias FutureSource = com.google.firebase.inject.Provider<Any>
