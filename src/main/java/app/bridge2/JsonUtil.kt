package app.bridge2

import app.scripting.JsonMapper

/** JSON text of the app's values, through the shared mapper. */
object JsonUtil {
    fun toJson(value: Any?): String = JsonMapper.mapper.writeValueAsString(value)
}
