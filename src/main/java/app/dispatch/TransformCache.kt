/*
 * Caches two float arrays derived from a matrix that the supplied function fills for a target.
 * computeValues runs that function only while the matrix is marked dirty, and copies into its
 * array only when the new matrix differs from the previous one. values derives a second array from
 * the first, again only when dirty, and returns null when that step reports failure. Nothing
 * recomputes until invalidate marks both stale.
 */
package app.dispatch

import F0.p0_2
import android.graphics.Matrix
import n0.F_2

class TransformCache(private val transformFunction: (Any?, Matrix) -> Unit) {

    private var inputMatrix: Matrix? = null

    // Matrix from the previous computation. It is compared with the new input to detect
    // a change; after a change the two matrices are swapped.
    private var cachedMatrix: Matrix? = null

    private var matrixValues: FloatArray? = null

    private var resultValues: FloatArray? = null

    private var matrixDirty = true
    private var valuesDirty = true
    private var valid = true

    fun values(target: Any?): FloatArray? {
        val output = resultValues ?: F_2.l().also { resultValues = it }

        // The validity result is kept, so calls before the next invalidate repeat the same answer.
        if (valuesDirty) {
            val result = p0_2.k(computeValues(target), output)
            valid = result
            valuesDirty = false
        }
        return if (valid) output else null
    }

    fun computeValues(target: Any?): FloatArray {
        val output = matrixValues ?: F_2.l().also { matrixValues = it }

        if (matrixDirty) {
            val input = inputMatrix ?: Matrix().also { inputMatrix = it }

            transformFunction.invoke(target, input)

            val cached = cachedMatrix
            if (cached == null || input != cached) {
                F_2.s(output, input)
                // The old matrix becomes the next scratch input and the new one becomes the
                // comparison baseline, so no new Matrix is allocated after the first change.
                inputMatrix = cached
                cachedMatrix = input
            }

            matrixDirty = false
        }

        return output
    }

    fun invalidate() {
        matrixDirty = true
        valuesDirty = true
    }
}
