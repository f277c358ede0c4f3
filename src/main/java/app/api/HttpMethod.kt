/*
 * HTTP verbs; name lookup ignores case and falls back to GET.
 */
package app.api

enum class HttpMethod {
  POST,
  GET,
  PATCH,
  DELETE;

  companion object {
    @JvmStatic
    fun valueOfIgnoreCase(name: String) = values().firstOrNull { name.equals(it.name, true) } ?: GET
  }
}
