/*
 * Holds one API call's verb, path, headers and JSON body; prints as path.
 */
package app.api

data class ApiRequest @JvmOverloads constructor(
  val method: HttpMethod,
  val path: String,
  val headers: Map<String, String> = emptyMap(),
  val jsonBody: String = ""
) {
  override fun toString(): String {
    return path
  }
}
