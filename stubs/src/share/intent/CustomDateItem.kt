// Stands in for the maker's SDK's identity-provider app configuration, which no registry serves: the
// callback URL its sign-in page returns to.
package share.intent

class CustomDateItem(val url: String)
