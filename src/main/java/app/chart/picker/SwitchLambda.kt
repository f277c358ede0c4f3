/*
 * Runs one of thirty bodies chosen by kind, each casting the single target to the type that body
 * expects, so a mismatched target throws ClassCastException. Many kinds forward to another
 * lambda's invoke, read fragment arguments or return the target itself. Others group entries into
 * a multi-value map, resume a frame-clock awaiter, find a leading refresh state, or check popup
 * layout. The last body decodes an image stream into a drawable in order: a bounds-only pass, an
 * optional EXIF read, choosing config and sampling, the real decode, then flipping or rotating.
 * Any kind outside 0..28 reaches that decoder.
 */
package app.chart.picker

import S8.B0
import T.Z_2
import T.l0_2
import T.r0_2
import T.y0_2
import Z1.b0_2
import Z1.e0_2
import Z1.n0_2
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import androidx.lifecycle.H0_2
import app.assets.ui.FragmentLambda
import app.datefilter.DispatchLambda
import app.home.assets.HomeListFragment
import app.home.assets.LazyAssetProvider
import com.salesforce.analytics.foundation.featureflag.FeatureFlagSettingsFragment
import com.salesforce.easdk.impl.ui.report.view.OAReportFilterDateFragment
import com.salesforce.easdk.impl.ui.report.view.OAReportFilterDimensionFragment
import com.salesforce.easdk.impl.ui.report.view.OAReportFilterEditTextFragment
import com.salesforce.easdk.impl.ui.report.view.OAReportFragment
import kotlin.math.roundToInt

/**
 * Merged no-argument lambda: [kind] selects which body [invoke] runs against [target].
 */
class SwitchLambda(val target: Any, val kind: Int) : () -> Any? {

    /**
     * Always selects kind 13; the Long argument is dropped.
     */
    constructor(target: n0.F_2, @Suppress("UNUSED_PARAMETER") extra: Long) : this(target, 13)

    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    override fun invoke(): Any? = when (kind) {
        // Kinds 0, 2, 4, 6 and 7 forward to a DispatchLambda and cast its result to H0_2.
        0 -> (target as DispatchLambda).invoke() as H0_2
        // Kinds 1, 3 and 5 return the fragment's arguments bundle, and error throws
        // IllegalStateException when it is null.
        1 -> (target as OAReportFilterDateFragment).arguments
            ?: error("Fragment $target has null arguments")
        2 -> (target as DispatchLambda).invoke() as H0_2
        3 -> (target as OAReportFilterDimensionFragment).arguments
            ?: error("Fragment $target has null arguments")
        4 -> (target as DispatchLambda).invoke() as H0_2
        5 -> (target as OAReportFilterEditTextFragment).arguments
            ?: error("Fragment $target has null arguments")
        6 -> (target as DispatchLambda).invoke() as H0_2
        7 -> (target as DispatchLambda).invoke() as H0_2
        // Kinds 8, 15 and 17 return the target itself after a checked cast.
        8 -> target as OAReportFragment
        // Kinds 9, 16 and 18 call a nested SwitchLambda, so the result depends on that lambda's
        // own kind.
        9 -> (target as SwitchLambda).invoke() as H0_2
        10 -> S3.b_2(target as S3.c_2, 0)
        11 -> {
            // Groups the entries by their (possibly joined) key into a multi-value map.
            val groups = target as l0_2
            val map = w.E_2(groups.a.size)
            val entries = groups.a
            val count = entries.size
            for (index in 0 until count) {
                val entry = entries[index] as T.Q_2
                var value: Any = entry
                // Entries with a non-null b are keyed by a pair of a and b, otherwise by a alone,
                // so entries that share a but differ in b fall into separate groups.
                val key: Any = if (entry.b != null) T.P_2(entry.a, entry.b) else entry.a
                // A negative slot means the key is absent, and its bitwise inverse is the
                // insertion index used below.
                val slot = map.e(key)
                val isNew = slot < 0
                val existing = if (isNew) null else map.c[slot]
                // The first entry for a key is stored bare, the second turns it into a two-element
                // list, and later ones are appended; three entries under one key end as a list of
                // all three in order.
                if (existing != null) {
                    if (existing is MutableList<*>) {
                        val list = existing as MutableList<Any?>
                        list.add(value)
                        value = list
                    } else {
                        value = mutableListOf(existing, value)
                    }
                }
                if (isNew) {
                    val insertAt = slot.inv()
                    map.b[insertAt] = key
                    map.c[insertAt] = value
                } else {
                    map.c[slot] = value
                }
            }
            Z_2(map)
        }
        12 -> {
            val recomposer = target as y0_2
            // Takes the next awaiter and checks the state while holding b's monitor; the awaiter
            // is resumed only after the lock is released.
            val awaiter = synchronized(recomposer.b) {
                val next = recomposer.t()
                // States ordered at or below ShuttingDown make this throw instead of returning an
                // awaiter that would never resume.
                if ((recomposer.r.value as r0_2) <= r0_2.ShuttingDown) {
                    throw S8.M_2.a("Recomposer shutdown; frame clock awaiter will never resume", recomposer.d)
                }
                next
            }
            // A null awaiter means nothing is waiting, and the body just returns Unit.
            if (awaiter != null) {
                (awaiter as S8.k_2).resumeWith(Result.success(Unit))
            }
            Unit
        }
        13 -> ((target as n0.F_2) as n0.n_2).d
        14 -> {
            val lambda = target as V0.b_2
            // Skips the sentinel size value and empty sizes.
            if ((lambda.c.value as m0.f_2).a != 9205357640488583168L) {
                val sizeState = lambda.c
                // The result is lambda.a.d only when the size passes both checks, otherwise null.
                if (!m0.f_2.e((sizeState.value as m0.f_2).a)) {
                    @Suppress("UNUSED_VARIABLE")
                    val packedSize = (sizeState.value as m0.f_2).a
                    lambda.a.d
                } else {
                    null
                }
            } else {
                null
            }
        }
        15 -> target as FeatureFlagSettingsFragment
        16 -> (target as SwitchLambda).invoke() as H0_2
        17 -> target as HomeListFragment
        18 -> (target as SwitchLambda).invoke() as H0_2
        19 -> (target as LazyAssetProvider).invoke() as H0_2
        20 -> {
            val paging = target as e0_2
            val items = paging.b.m
            val flags = (items as G.P_2).n as Z1.F_2
            // Only the first element is inspected; it is returned when it is a Z1.l0_2 whose a is
            // REFRESH, and null otherwise, including for an empty list.
            val first = flags.b().firstOrNull() as n0_2?
            if (first != null && first is Z1.l0_2 && first.a == b0_2.REFRESH) first else null
        }
        21 -> {
            (target as B0).c(null)
            Unit
        }
        22 -> {
            val onceChannel = (target as Z1.i_2).l
            onceChannel.d(Unit)
            Unit
        }
        23 -> {
            val lambda = target as a1.q_2
            // Yields a Boolean: true only when h returns coordinates whose q() holds and
            // popupContentSize is non-null.
            val coordinates = a1.q_2.h(lambda)
            (if (coordinates != null && coordinates.q()) coordinates else null) != null &&
                lambda.popupContentSize != null
        }
        24 -> (target as FragmentLambda).invoke() as H0_2
        25 -> {
            (target as androidx.lifecycle.i_2).m = null
            Unit
        }
        26 -> androidx.lifecycle.s0_2.k(target as H0_2)
        27 -> (target as E0.p_2).invoke()
        28 -> (target as b3.m_2).C.value as k3.i_2
        else -> {
            // The same options object serves every decode pass, so fields set here carry into the
            // final decode.
            val options = BitmapFactory.Options()
            val decoder = target as c3.e_2
            val source = decoder.a
            val bufferedSource = source.j()
            // Read errors are checked through m after each pass over the stream and rethrown if
            // present.
            val exceptionCatching = c3.b_2(bufferedSource)
            val safeSource = com.bumptech.glide.d_2.i(exceptionCatching)

            // First pass only reads the bounds and mime type.
            options.inJustDecodeBounds = true
            val boundsSource = com.bumptech.glide.d_2.i(p9.x_2(safeSource))
            BitmapFactory.decodeStream(p9.f_2(boundsSource, 1), null, options)
            val boundsError = exceptionCatching.m
            if (boundsError != null) {
                throw boundsError
            }
            // Reset before the real decode, which reuses these options.
            options.inJustDecodeBounds = false

            val paint = c3.k_2.a
            val outMimeType = options.outMimeType
            val supportedMimeTypes = c3.m_2.a
            // RESPECT_PERFORMANCE reads EXIF only for a reported mime type in the supported set,
            // IGNORE never, RESPECT_ALL always; any other name throws.
            val readExif = when (decoder.d.name) {
                "RESPECT_PERFORMANCE" -> outMimeType != null && supportedMimeTypes.contains(outMimeType)
                "IGNORE" -> false
                "RESPECT_ALL" -> true
                else -> throw NoWhenBranchMatchedException()
            }

            // Reads flip and rotation from the EXIF orientation tag.
            val exifData = if (readExif) {
                @Suppress("UNUSED_VARIABLE")
                val exifFlag = Q1.g_2.l
                val exifSource = com.bumptech.glide.d_2.i(p9.x_2(safeSource))
                val exifStream = p9.f_2(exifSource, 1)
                val exifInterface = Q1.g_2(Q3.a_2(exifStream))
                val orientation = exifInterface.c()
                // Orientations 2, 4, 5 and 7 are mirrored; for example orientation 7 gives a flip
                // plus 90 degrees, while 3 gives no flip and 180 degrees.
                val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                val rotationDegrees = when (exifInterface.c()) {
                    3, 4 -> 180
                    5, 8 -> 270
                    6, 7 -> 90
                    else -> 0
                }
                c3.i_2(isFlipped, rotationDegrees)
            } else {
                c3.i_2.c
            }
            val exifError = exceptionCatching.m
            if (exifError != null) {
                throw exifError
            }

            options.inMutable = false
            val request = decoder.b
            val colorSpace = request.c
            if (colorSpace != null) {
                options.inPreferredColorSpace = colorSpace
            }
            options.inPremultiplied = request.h

            val rotation = exifData.b
            var config = request.b
            val isFlipped = exifData.a
            // A flip or rotation later draws onto a software Canvas, which cannot take HARDWARE
            // bitmaps, so a null or HARDWARE config becomes ARGB_8888.
            if ((isFlipped || rotation > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                config = Bitmap.Config.ARGB_8888
            }
            // When g is set, JPEG output, which has no alpha, drops from ARGB_8888 to RGB_565,
            // halving bytes per pixel.
            if (request.g && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                config = Bitmap.Config.RGB_565
            }
            // A source the bounds pass reported as RGBA_F16 keeps that config unless HARDWARE was
            // chosen.
            options.inPreferredConfig =
                if (options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                    Bitmap.Config.RGBA_F16
                } else {
                    config
                }

            val metadata = source.f()
            val isDensityMetadata = metadata is c3.p_2
            val context = request.a
            val size = request.d
            // Density metadata with the original-size request decodes at full size and lets
            // BitmapFactory scale by density; inDensity 160 on a 480 dpi screen triples each
            // dimension.
            if (isDensityMetadata && size == l3.h_2.c) {
                options.inSampleSize = 1
                options.inScaled = true
                options.inDensity = (metadata as c3.p_2).d
                options.inTargetDensity = context.resources.displayMetrics.densityDpi
            } else {
                val outWidth = options.outWidth
                if (outWidth > 0) {
                    val outHeight = options.outHeight
                    if (outHeight > 0) {
                        // For quarter turns, width and height swap so the target is compared with
                        // the upright size.
                        val srcWidth = if (rotation != 90 && rotation != 270) outWidth else outHeight
                        val srcHeight = if (rotation != 90 && rotation != 270) outHeight else outWidth
                        val original = l3.h_2.c
                        val isOriginal = size == original
                        val scale = request.e
                        val dstWidth = if (isOriginal) srcWidth else n3.f_2.d(size.a, scale)
                        val dstHeight = if (size == original) srcHeight else n3.f_2.d(size.b, scale)
                        // Ratios are rounded down to powers of two: a 4000x3000 source into
                        // 1000x1000 gives highestOneBit(4)=4 and highestOneBit(3)=2.
                        val widthRatio = Integer.highestOneBit(srcWidth / dstWidth)
                        val heightRatio = Integer.highestOneBit(srcHeight / dstHeight)
                        val scaleMapping = c3.h_2.`$SwitchMap$l3$g_2`
                        // Mapping 1 takes the smaller ratio and 2 the larger, so the example
                        // samples by 2 or 4; a ratio of 0 from an upscale is raised to 1 below.
                        val sampleSize = when (scaleMapping[scale.ordinal]) {
                            1 -> minOf(widthRatio, heightRatio)
                            2 -> maxOf(widthRatio, heightRatio)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        options.inSampleSize = sampleSize.coerceAtLeast(1)
                        val sample = options.inSampleSize.toDouble()
                        // With sample 2 the example's subsampled source is 2000x1500, giving
                        // widthScale 0.5 and heightScale about 0.667; mapping 1 keeps 0.667,
                        // mapping 2 keeps 0.5.
                        val widthScale = dstWidth / (srcWidth / sample)
                        val heightScale = dstHeight / (srcHeight / sample)
                        var scaleFactor = when (scaleMapping[scale.ordinal]) {
                            1 -> maxOf(widthScale, heightScale)
                            2 -> minOf(widthScale, heightScale)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        if (request.f) {
                            scaleFactor = kotlin.ranges.a(scaleFactor)
                        }
                        val isUnscaled = scaleFactor == 1.0
                        options.inScaled = !isUnscaled
                        if (!isUnscaled) {
                            // Scale becomes a density ratio with Int.MAX_VALUE on the larger side
                            // so neither side leaves Int range: factor 2.0 gives inDensity about
                            // MAX_VALUE/2, factor 0.5 gives inTargetDensity about MAX_VALUE/2.
                            if (scaleFactor > 1.0) {
                                options.inDensity = (Int.MAX_VALUE / scaleFactor).roundToInt()
                                options.inTargetDensity = Int.MAX_VALUE
                            } else {
                                options.inDensity = Int.MAX_VALUE
                                options.inTargetDensity = (Int.MAX_VALUE * scaleFactor).roundToInt()
                            }
                        }
                    } else {
                        // Without positive bounds no sampling or scaling is applied.
                        options.inSampleSize = 1
                        options.inScaled = false
                    }
                } else {
                    options.inSampleSize = 1
                    options.inScaled = false
                }
            }

            // use closes the source after this final decode, so it must be the last read.
            var bitmap: Bitmap? = safeSource.use {
                BitmapFactory.decodeStream(p9.f_2(it, 1), null, options)
            }
            val decodeError = exceptionCatching.m
            if (decodeError != null) {
                throw decodeError
            }
            // A null bitmap without a recorded read error means the bytes were not a decodable
            // image.
            if (bitmap == null) {
                throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
            }
            // Tags the bitmap with the screen density, matching the resources given to
            // BitmapDrawable.
            bitmap.density = context.resources.displayMetrics.densityDpi

            // Applies the EXIF flip and rotation to the decoded bitmap.
            if (isFlipped || rotation > 0) {
                val matrix = Matrix()
                // Flip and rotation turn about the center; mapping the bounds shows where the
                // result landed, and the translate moves it back to the origin, e.g. 100x50
                // rotated 90 maps to left 25, top -25, so it shifts by -25 and +25.
                val centerX = bitmap.width / 2.0f
                val centerY = bitmap.height / 2.0f
                if (isFlipped) {
                    matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                }
                if (rotation > 0) {
                    matrix.postRotate(rotation.toFloat(), centerX, centerY)
                }
                val bounds = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                matrix.mapRect(bounds)
                val left = bounds.left
                if (left != 0.0f || bounds.top != 0.0f) {
                    matrix.postTranslate(-left, -bounds.top)
                }
                // Quarter turns swap the output dimensions; the source config is kept, falling
                // back to ARGB_8888 when it is null.
                val transformed = if (rotation == 90 || rotation == 270) {
                    Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                } else {
                    Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                }
                Canvas(transformed).drawBitmap(bitmap, matrix, paint)
                // The source bitmap is recycled once drawn, leaving only the transformed copy.
                bitmap.recycle()
                bitmap = transformed
            }

            val drawable = BitmapDrawable(context.resources, bitmap)
            // True when any subsampling or density scaling was requested for the decode.
            val isSampled = options.inSampleSize > 1 || options.inScaled
            c3.g_2(drawable, isSampled)
        }
    }
}
