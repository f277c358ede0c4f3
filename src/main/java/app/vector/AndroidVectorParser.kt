/*
 * Wraps an XmlResourceParser while reading vector attributes, giving a 64-float scratch buffer and
 * ORing into `config` the changing configurations of each attribute array read. Equality and hash
 * use the parser and the accumulated config, so both change as reads add flags.
 */
package app.vector

import android.content.res.TypedArray
import android.content.res.XmlResourceParser

import recycler.ActivityDelegate
import res.ParserUtils

/**
 * A wrapper class for XmlResourceParser providing additional functions for parsing and holding a parsing buffer to
 * ease parsing.
 */
internal class AndroidVectorParser(val xmlParser: XmlResourceParser) {
    val buffer = ActivityDelegate(19, false).apply { floats = FloatArray(64) }
    var config = 0

    /**
     * Returns `fallback` when the attribute is absent, but records the array's changing
     * configurations either way.
     */
    fun readFloat(array: TypedArray, key: String, index: Int, fallback: Float) =
        (if (ParserUtils.hasAttribute(xmlParser, key)) array.getFloat(index, fallback)
        else fallback).also {
            addConfig(array.changingConfigurations)
        }

    fun addConfig(config: Int) {
        // ORing keeps earlier flags, so reading 0x1 and then 0x4 leaves 0x5.
        this.config = config or this.config
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AndroidVectorParser) return false
        return xmlParser == other.xmlParser && config == other.config
    }

    override fun hashCode(): Int = xmlParser.hashCode() * 31 + config.hashCode()

    override fun toString(): String = "AndroidVectorParser(xmlParser=$xmlParser, config=$config)"
}
