// Stands in for the maker's SDK (not to be had): the statuses of a login that this app starts
// through an identity-provider app, as its status listener is told them.
package status

enum class StatusInfo {
    LOGIN_REQUEST_SENT_TO_IDP,
    FAILED_TO_SEND_REQUEST_TO_IDP,
}
