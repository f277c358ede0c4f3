/*
 * Static helpers that build strings from fixed sequences of ints, longs, chars and strings,
 * compute small hash combinations, wrap maps, create property references and run a few short call
 * sequences. Helpers that take a builder append in argument order and change the caller's builder,
 * and those that return a String return the builder's whole text, including anything it held
 * before.
 */
package app.lambdas

import androidx.compose.ui.graphics.Color
import providers.ValueSource
import runtime.ComposerUpdate
import support.SeekTarget

import java.util.Collections
import java.util.HashMap

import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty1

object StringBuilderUtils {
    @JvmStatic
    fun appendIntStrIntStr(builder: StringBuilder, first: Int, second: String, third: Int, fourth: String) {
        builder.append(first)
        builder.append(second)
        builder.append(third)
        builder.append(fourth)
    }

    @JvmStatic
    fun appendIntStrStrStr(builder: StringBuilder, first: Int, second: String, third: String, fourth: String) {
        builder.append(first)
        builder.append(second)
        builder.append(third)
        builder.append(fourth)
    }

    /**
     * After reportError returns, it throws NullPointerException, so this helper never returns
     * normally.
     */
    @JvmStatic
    fun appendAndThrow(builder: StringBuilder, first: Int, second: String, third: String, fourth: String) {
        builder.append(first)
        builder.append(second)
        builder.append(third)
        builder.append(fourth)
        ComposerUpdate.reportError(builder.toString())
        throw NullPointerException()
    }

    /**
     * Int arithmetic wraps on overflow; e.g. (2, 3, 4, 5) gives 2*3+4+5 = 15.
     */
    @JvmStatic
    fun combineSum(a: Int, b: Int, c: Int, d: Int): Int =
        (a * b) + c + d

    @JvmStatic
    fun hashStringWith(seed: Int, base: Int, value: String): Int =
        (seed + value.hashCode()) * base

    /**
     * Boolean.hashCode is 1231 for true and 1237 for false, so (0, 31, true) gives 1231*31 =
     * 38161; hashStringWith works the same way with the string's hash.
     */
    @JvmStatic
    fun hashBooleanWith(seed: Int, base: Int, value: Boolean): Int =
        (seed + value.hashCode()) * base

    /**
     * Takes one element from the iterator, failing with NoSuchElementException when it is empty or
     * NullPointerException when the element is null, and returns a new ClassCastException rather
     * than throwing it.
     */
    @JvmStatic
    fun castFailure(iterator: Iterator<*>): ClassCastException {
        iterator.next()!!.javaClass
        return ClassCastException()
    }

    /**
     * Keeps text from start up to but excluding the last suffixLen characters; e.g. (2, 1,
     * "abcdef") gives "bcd". A start past that end index throws StringIndexOutOfBoundsException.
     */
    @JvmStatic
    fun trimSuffix(suffixLen: Int, start: Int, text: String): String =
        text.substring(start, text.length - suffixLen)

    @JvmStatic
    fun concatWithInt(number: Int, prefix: String, suffix: String): String =
        StringBuilder(prefix).append(number).append(suffix).toString()

    @JvmStatic
    fun concatWithLong(number: Long, prefix: String): String =
        StringBuilder(prefix).append(number).toString()

    @JvmStatic
    fun appendLongAndString(number: Long, suffix: String, builder: StringBuilder): String {
        builder.append(number)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendClassName(clazz: Class<*>, builder: StringBuilder, suffix: String): String {
        builder.append(clazz.name)
        builder.append(suffix)
        return builder.toString()
    }

    /**
     * a comes first and c goes between the two ints, so ("(", 3, 4, ",") gives "(3,4";
     * concatWithTwoInts and newBuilderWithInts use the same order and add d at the end.
     */
    @JvmStatic
    fun concatIntPair(a: String, first: Int, second: Int, c: String): String =
        StringBuilder(a).append(first).append(c).append(second).toString()

    @JvmStatic
    fun concatWithTwoInts(a: String, first: Int, second: Int, c: String, d: String): String =
        StringBuilder(a).append(first).append(c).append(second).append(d).toString()

    @JvmStatic
    fun concatThree(a: String, b: String, c: String): String =
        StringBuilder(a).append(b).append(c).toString()

    @JvmStatic
    fun concatFive(a: String, b: String, c: String, d: String, e: String): String =
        StringBuilder(a).append(b).append(c).append(d).append(e).toString()

    @JvmStatic
    fun appendIntAndString(builder: StringBuilder, number: Int, suffix: String): String {
        builder.append(number)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendStringAndChar(builder: StringBuilder, prefix: String, ch: Char): String {
        builder.append(prefix)
        builder.append(ch)
        return builder.toString()
    }

    @JvmStatic
    fun appendThreeStrings(builder: StringBuilder, first: String, second: String, third: String): String {
        builder.append(first)
        builder.append(second)
        builder.append(third)
        return builder.toString()
    }

    @JvmStatic
    fun newBuilderWithInts(a: String, first: Int, second: Int, c: String, d: String): StringBuilder =
        StringBuilder(a).append(first).append(c).append(second).append(d)

    /**
     * checkNotNullExpressionValue throws NullPointerException naming expression when value is
     * null; otherwise an empty builder is returned.
     */
    @JvmStatic
    fun newBuilderChecked(value: String?, expression: String): StringBuilder {
        Intrinsics.checkNotNullExpressionValue(value, expression)
        return StringBuilder()
    }

    @JvmStatic
    fun singletonMap(key: Class<*>, value: ValueSource): HashMap<Class<*>, ValueSource> =
        HashMap<Class<*>, ValueSource>().apply { put(key, value) }

    /**
     * The source is copied before wrapping, so later changes to source do not show in the returned
     * read-only map.
     */
    @JvmStatic
    fun unmodifiableCopy(source: HashMap<*, *>): Map<*, *> =
        Collections.unmodifiableMap(HashMap(source))

    @JvmStatic
    fun mutableProperty1Of(owner: Class<*>, name: String, signature: String, flags: Int): KMutableProperty1<*, *> =
        Reflection.mutableProperty1(MutablePropertyReference1Impl(owner, name, signature, flags))

    @JvmStatic
    fun property1Of(owner: Class<*>, name: String, signature: String, flags: Int): KProperty1<*, *> =
        Reflection.property1(PropertyReference1Impl(owner, name, signature, flags))

    /**
     * Maps second to first and fourth to third; if second equals fourth, the later put leaves
     * third as the value.
     */
    @JvmStatic
    fun putTwoEntries(first: Int, target: HashMap<String, Int>, second: String, third: Int, fourth: String) {
        target[second] = first
        target[fourth] = third
    }

    /**
     * The long's bits are reinterpreted as a packed Color, and the boxed Color's string form is
     * appended, not the number.
     */
    @JvmStatic
    fun appendFormattedLong(value: Long, suffix: String, builder: StringBuilder) {
        builder.append(Color(value.toULong()) as Any?)
        builder.append(suffix)
    }

    /**
     * The controller is reset before moving, so the move applies to a freshly reset controller.
     */
    @JvmStatic
    fun restartAt(owner: SeekTarget, value: Long) {
        owner.controller().reset()
        owner.moveTo(value)
    }

    /**
     * Any non-null value throws ClassCastException; null passes.
     */
    @JvmStatic
    fun requireNull(owner: Any?) {
        if (owner != null) {
            throw ClassCastException()
        }
    }
}
