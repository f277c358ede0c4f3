// Stands in for the maker's SDK's identity-provider result callback, which no registry serves.
package app.oauth

import share.intent.AuthCodeRequest

typealias AuthCallback = (AuthCodeRequest) -> Unit
