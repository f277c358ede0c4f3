package app.scripting

import V7.a_2
import android.content.Context
import app.datefilter.CallbackDispatcher
import com.bumptech.glide.c_2
import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.salesforce.j2v8inspector.extensions.V8Builder
import com.salesforce.j2v8inspector.extensions.doWork
import com.salesforce.j2v8inspector.extensions.doWorkWithResult
import com.salesforce.j2v8inspector.extensions.setExceptionHandler
import prioritycoroutine.AnchorView as TaskPriority
import scripting.DurationCallback
import scripting.MeasureValuePresenter

class V8Runtime(
        appContext: Context,
        val name: String,
        val debug: Boolean) : DurationCallback {
    val exceptionHandler = ExceptionLogger()
    /**
     * Debug mode is applied before build, so it is fixed once the runtime is constructed.
     */
    @JvmField val v8 = V8Builder(tag = name).apply { if (debug) enableDebug(appContext) }.build()
        .also { it.setExceptionHandler(exceptionHandler) }
    val runtime: V8 get() = v8
    val executor: V8 get() = v8
    val memory: a_2 = a_2(v8)
    /**
     * Stays null until assigned; V8ReleaseTask does nothing while it is null.
     */
    var memoryManager: a_2? = null

    init {
        // Runs after the property initializers above, so v8 and memory already exist when the task
        // starts.
        v8.doWorkWithResult(TaskPriority.NORMAL, RuntimeQueryTask(this, this, 1))
    }

    companion object {
        init {
            c_2.nullValues = java.util.function.Function { JsNullValue.of(it as V8Runtime) }
        }

        fun getObject(runtime: V8Runtime, query: String?): JsValue = runtime.getObject(query)

        fun runInContext(runtime: V8Runtime, block: () -> Unit) = runtime.v8.doWork(TaskPriority.NORMAL, block)

        fun executeBlock(runtime: V8Runtime, block: MeasureValuePresenter) {
            runtime.v8.doWork(TaskPriority.NORMAL, ExecuteBlockTask(block, runtime, 0))
        }
    }

    /**
     * The parameters go to the task as one array. The result is wrapped, so a null or undefined
     * return gives the null value.
     */
    override fun callMethod(methodName: String, vararg parameters: Any?): JsValue =
        JsValueWrapper.wrap(this,
            v8.doWorkWithResult(TaskPriority.NORMAL, EventFileLoader(this, this, methodName, parameters, 0)))

    /**
     * Each key is set to null rather than deleted.
     */
    fun removeKeys(vararg keys: String) = keys.forEach { setProperty(null, it) }

    override fun get(property: String): JsValue =
        JsValueWrapper.wrap(this, v8.doWorkWithResult(TaskPriority.NORMAL, PropertyTask(this, this, property, 0)))

    fun getGlobal(property: String) = resolve(property)

    fun getObject(query: String?, scriptName: String? = null, onError: Invocable? = null) = resolve(query, scriptName, onError)

    /**
     * Resolves [property] to a [JsValue]; a null [property] gives the runtime's null value.
     */
    fun resolve(
        property: String?,
        scopeName: String? = null,
        dateItem: Invocable? = null
    ): JsValue {
        return when {
            property == null -> c_2.y(this)
            else -> JsValueWrapper.wrap(
                    this,
                    v8.doWorkWithResult(TaskPriority.NORMAL, AnchorView(this, this, property, scopeName, dateItem))
            )
        }
    }

    /**
     * !! throws if the task returns null, and the cast throws if the result is not a V8Array.
     */
    val array: V8Array get() = v8.doWorkWithResult(TaskPriority.NORMAL, RuntimeQueryTask(this, this, 2))!! as V8Array

    val rootObject: V8Object get() = v8.doWorkWithResult(TaskPriority.NORMAL, RuntimeQueryTask(this, this, 3))!! as V8Object

    fun getNonBlank(tag: String?): JsValue {
        val trimmed = tag?.trim()
        return when {
            // Null, empty or whitespace-only tags give the null value without any V8 work;
            // otherwise the trimmed tag is looked up.
            trimmed.isNullOrEmpty() -> c_2.y(this)
            else -> JsValueWrapper.wrap(this, v8.doWorkWithResult(TaskPriority.NORMAL, PropertyTask(this, this, trimmed, 1)))
        }
    }

    fun removeTag(tag: String) {
        v8.doWorkWithResult(TaskPriority.NORMAL, PropertyTask(this, this, tag, 2))
    }

    fun setProperty(obj: Any?, property: String) {
        v8.doWorkWithResult(TaskPriority.NORMAL, EventFileLoader(this, this, property, obj, 1))
    }

    fun setGlobalProperty(obj: Any?, property: String) = setProperty(obj, property)

    fun setProperties(vararg pairs: Pair<String, Any?>) {
        pairs.forEach { (k, v) -> setProperty(v, k) }
    }

    /**
     * A null object gives the text "null" without touching V8.
     */
    fun stringify(v8Object: V8Object?): String {
        if(v8Object ==  null)
            return  "null"

        // The object must not be released: task type 0 returns null for it, and the cast to String
        // then fails.
        return v8.doWorkWithResult(TaskPriority.NORMAL, V8Task(this, v8Object, 0)) as String
    }

    fun execute(block: MeasureValuePresenter) = executeBlock(this, block)

    fun runBlock(block: MeasureValuePresenter) {
        v8.doWorkWithResult(TaskPriority.NORMAL, ExecuteBlockTask(block, this, 1))
    }

    /**
     * Runs on the finalizer thread, so the work is handed to the V8 thread through doWork.
     */
    protected fun finalize() {
        executeBlock(this, CallbackDispatcher(this, 12))
    }
}
