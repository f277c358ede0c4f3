package app.bridge2

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.doOnLayout
import app.bridge.value.JsValueBase
import app.scripting.AppContext
import app.scripting.Invocable
import app.scripting.JsExported
import app.scripting.JsProperty
import app.scripting.JsStringValue
import app.scripting.JsValue
import app.scripting.JsValueWrapper
import app.scripting.JsonMapper
import app.scripting.V8Runtime
import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Function
import com.eclipsesource.v8.V8Object
import com.eclipsesource.v8.V8Value
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The app's merged helpers under this name: JSON text to and from Jackson and plain collections,
 * the marshalling of Java values into script values of a runtime, the app's context, and
 * data binding's text check.
 */
object AppUtils {

    @JvmStatic
    fun toString(value: Any): String = JsonMapper.mapper.writeValueAsString(value)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun toMap(raw: String): Map<String, Any?> = JsonMapper.mapper.readValue(raw, Map::class.java) as Map<String, Any?>

    @JvmStatic
    fun toList(raw: String): List<*> = JsonMapper.mapper.readValue(raw, List::class.java)

    @JvmStatic
    fun toJSON(raw: String): JsonNode = JsonMapper.mapper.readTree(raw)

    @JvmStatic
    fun toJsonString(value: Any?): String = JsonMapper.mapper.writeValueAsString(value)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun parseJsonList(raw: String): List<Any> = JsonMapper.mapper.readValue(raw, List::class.java) as List<Any>

    @JvmStatic
    fun parseJsonTree(raw: String): JsonNode = toJSON(raw)

    /** The plain list of a JSON array. */
    @JvmStatic
    fun nodeToList(node: JsonNode): List<Any?> = JsonMapper.mapper.convertValue(node, List::class.java)

    @JvmStatic
    fun getContext(): Context = AppContext.context

    /** Sets [text] on [view] unless it already shows the same characters (data binding's check). */
    @JvmStatic
    fun setTextIfChanged(view: TextView, text: CharSequence?) {
        if (!TextUtils.equals(view.text, text)) view.text = text
    }

    /** A cipher for [mode]'s transformation. */
    @JvmStatic
    fun getCipher(mode: crypto.CipherMode): javax.crypto.Cipher = javax.crypto.Cipher.getInstance(mode.transformation)

    /**
     * [data] decrypted with [key] under [mode], Base64-decoded first when [base64] is set (as the
     * unique id is stored); null without a key or when decryption fails.
     */
    @JvmStatic
    fun decryptWithPrivateKey(key: java.security.PrivateKey?, data: String, mode: crypto.CipherMode, base64: Boolean): ByteArray? {
        if (key == null) return null
        val bytes = if (base64) android.util.Base64.decode(data, android.util.Base64.NO_WRAP) else data.toByteArray()
        return runCatching { getCipher(mode).apply { init(javax.crypto.Cipher.DECRYPT_MODE, key) }.doFinal(bytes) }.getOrNull()
    }

    /**
     * A script value of [context] for [value], made on the runtime's thread: plain values stay,
     * JSON trees, maps, lists and arrays become new script objects and arrays, an [Invocable] or a
     * Kotlin function of up to three arguments becomes a script function, and any other object an
     * object holding its @JsExported methods and @JsProperty getters. An object with neither is
     * refused.
     */
    @JvmStatic
    fun toV8Value(context: V8Runtime, value: Any?): Any? = when (value) {
        null, is V8Value, is String, is Boolean, is Int, is Double -> value
        is Number -> value.toDouble()
        is Char -> value.toString()
        is Enum<*> -> value.name
        is JsStringValue -> value.value
        // A wrapped handle stays its wrapper's: the script gets a twin of it, which the receiver may close.
        is JsValue -> (value.raw as? V8Value)?.takeUnless { it.isReleased || it.isUndefined }?.twin() ?: toV8Value(context, value.raw)
        is JsValueBase -> value.toV8Value(context)
        is ObjectNode -> JsValueConverter.primary.toV8Object(context.v8, value)
        is ArrayNode -> JsValueConverter.primary.toV8Array(context.v8, value)
        is JsonNode -> toV8Value(context, JsonMapper.mapper.treeToValue(value, Any::class.java))
        is Map<*, *> -> V8Object(context.v8).also { obj ->
            value.forEach { (key, item) -> setProperty(context, obj, key.toString(), toV8Value(context, item)) }
        }
        is Iterable<*> -> V8Array(context.v8).also { array -> value.forEach { push(array, toV8Value(context, it)) } }
        is Unit -> null
        is Array<*> -> toV8Value(context, value.asList())
        is Invocable -> V8Function(context.v8, JsFunctionCallback(context, value))
        is Function0<*> -> toV8Value(context, Invocable { value() })
        is Function1<*, *> -> toV8Value(context, Invocable { (value as (Any?) -> Any?)(it.arg(0)) })
        is Function2<*, *, *> -> toV8Value(context, Invocable { (value as (Any?, Any?) -> Any?)(it.arg(0), it.arg(1)) })
        is Function3<*, *, *, *> ->
            toV8Value(context, Invocable { (value as (Any?, Any?, Any?) -> Any?)(it.arg(0), it.arg(1), it.arg(2)) })
        else -> exported(context, value)
    }

    /**
     * Sets [name] of [target] to a value that toV8Value gave; a null value gives null and a handle
     * is handed to the target, then closed.
     */
    @JvmStatic
    fun setProperty(context: V8Runtime, target: V8Object, name: String, value: Any?) {
        when (value) {
            null -> target.addNull(name)
            is Int -> target.add(name, value)
            is Double -> target.add(name, value)
            is Boolean -> target.add(name, value)
            is String -> target.add(name, value)
            is V8Value -> {
                if (value.isUndefined) target.addUndefined(name) else target.add(name, value)
                if (value !== target) value.close()
            }
            else -> setProperty(context, target, name, toV8Value(context, value))
        }
    }

    private fun push(array: V8Array, value: Any?) {
        array.push(value)
        if (value is V8Value) value.close()
    }

    private fun Array<Any?>?.arg(index: Int): Any? = this?.getOrNull(index)

    private fun exported(context: V8Runtime, target: Any): V8Object {
        val methods = target.javaClass.methods
        val calls = methods.filter { it.isAnnotationPresent(JsExported::class.java) }
        val getters = methods.filter { it.isAnnotationPresent(JsProperty::class.java) && it.parameterCount == 0 }
        require(calls.isNotEmpty() || getters.isNotEmpty()) {
            "Unsupported Object of type: ${target.javaClass.name}: nothing is exported to scripts"
        }
        val obj = V8Object(context.v8)
        calls.forEach { method ->
            val name = method.getAnnotation(JsExported::class.java).name.ifEmpty { method.name }
            obj.registerJavaMethod(JavaCallback { _, parameters ->
                val args = Array(parameters.length()) { parameters[it].let { v -> if (v is V8Value) JsValueWrapper.wrap(context, v) else v } }
                toV8Value(context, call(context, target, method, name, args))
            }, name)
        }
        if (getters.isNotEmpty()) {
            // Each read of the property calls the getter again.
            val define = context.v8.get("Object") as V8Object
            getters.forEach { getter ->
                val descriptor = V8Object(context.v8)
                setProperty(context, descriptor, "get", Invocable { call(context, target, getter, getter.name, emptyArray()) })
                (define.executeJSFunction("defineProperty", obj, getter.getAnnotation(JsProperty::class.java).propName, descriptor) as? V8Value)?.close()
                descriptor.close()
            }
            define.close()
        }
        return obj
    }

    /**
     * Calls [method] with the script's arguments fitted to its parameters: script values as
     * [JsValue], numbers to the parameter's number type. Fewer arguments than parameters, or an
     * argument that does not fit, is an error for the calling script.
     */
    private fun call(context: V8Runtime, target: Any, method: Method, name: String, args: Array<Any?>): Any? {
        val types = method.parameterTypes
        require(args.size >= types.size) { "$name expects ${types.size} arguments, got ${args.size}" }
        val fitted = Array(types.size) { i -> fit(context, args[i], types[i], name) }
        return try {
            method.invoke(target, *fitted)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }

    private fun fit(context: V8Runtime, arg: Any?, type: Class<*>, name: String): Any? = when {
        arg == null || type.isInstance(arg) -> arg
        type == JsValue::class.java -> JsValue(context, arg)
        arg is JsValue && type == String::class.java -> arg.toString()
        arg is JsValue && Map::class.java.isAssignableFrom(type) -> arg.asMap()
        arg is JsValue && List::class.java.isAssignableFrom(type) -> arg.asList()
        arg is Number && (type == Int::class.javaPrimitiveType || type == Int::class.javaObjectType) -> arg.toInt()
        arg is Number && (type == Long::class.javaPrimitiveType || type == Long::class.javaObjectType) -> arg.toLong()
        arg is Number && (type == Double::class.javaPrimitiveType || type == Double::class.javaObjectType) -> arg.toDouble()
        arg is Boolean && type == Boolean::class.javaPrimitiveType -> arg
        else -> throw IllegalArgumentException("$name: argument $arg does not fit ${type.simpleName}")
    }

    /**
     * The value rounded half up to the given number of decimal digits, without grouping and with a
     * dot, so that the text also parses back as a number ("1234.50" for 1234.5 and 2 digits).
     */
    @JvmStatic
    fun formatDecimal(value: Number, digits: Int): String =
        BigDecimal(value.toString()).setScale(digits, RoundingMode.HALF_UP).toPlainString()

    /** The text size in sp, as dashboards give it. */
    @JvmStatic
    fun applyTextSize(view: TextView, size: Float) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    /** Runs the task once the view has been laid out: at once if it already is. */
    @JvmStatic
    fun runWhenLaidOut(view: View, task: Runnable) {
        view.doOnLayout { task.run() }
    }

    /** The first view under the group (the group itself included) whose tag equals the given one. */
    @JvmStatic
    fun findViewByTag(group: ViewGroup, tag: Any?): View? = group.findViewWithTag(tag)

    /** The query parameters of the URI, each name with its first value. */
    @JvmStatic
    fun getUriParameters(uri: Uri): Map<String?, String?> {
        val parameters = LinkedHashMap<String?, String?>()
        for (name in uri.queryParameterNames) {
            parameters[name] = uri.getQueryParameter(name)
        }
        return parameters
    }

    @JvmStatic
    fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
}
