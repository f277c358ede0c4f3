/*
 * Implements a zero-argument function whose branch is chosen by type and whose input is target.
 * Many branches just return target cast to a fragment or list, and several call a nested
 * SwitchLambda, RiSelectionFragment or producer and cast the result to H0_2. The larger ones send
 * pending change notifications from a StateObserver, attach a graphics context to an AnchorView on
 * first use, advance a DashboardController index, and list class-path resource roots by reading
 * each jar's zip central directory. Every branch casts target unchecked, so a type that does not
 * match its target fails with ClassCastException when invoked.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.assets

import android.content.Context

import androidx.lifecycle.H0_2

import com.bugsnag.android.B_2
import com.bugsnag.android.C0_2
import com.bugsnag.android.RootDetector
import com.bugsnag.android.g0_2
import com.bugsnag.android.k0_2
import com.bugsnag.android.u_2
import com.bumptech.glide.d_2

import com.salesforce.easdk.impl.ui.browse.tabs.view.AssetsPagerFragment
import com.salesforce.easdk.impl.ui.collection.addasset.view.CollectionAddAssetDialogFragment
import com.salesforce.easdk.impl.ui.collection.editor.view.CollectionEditorFragment
import com.salesforce.easdk.impl.ui.collection.selection.view.SelectCollectionFragment
import com.salesforce.easdk.impl.ui.collection.view.CollectionAssetsFragment
import com.salesforce.easdk.impl.ui.collection.view.CollectionsFragment

import connection.SecureConnection

import editor.EditorOwnerProducer

import fs.FileSystems
import fs.ToggleObserverAdapter

import graphics.AnchorView
import graphics.ConfigHolder

import host.HostFragment

import java.io.File
import java.io.IOException
import java.net.URI
import java.security.cert.X509Certificate
import java.util.Collections

import kotlin.jvm.internal.Lambda

import lazyinit.LazyValue

import listing.ListingFragment

import node.NodeOwners

import pager.DashboardController

import pathutil.PathConverter

import picker.PickerOwnerProducer

import platform.OwnerView

import elsalor.RiSelectionFragment

import snapshot.ScopeMap
import snapshot.StateObserver

import storage.Store

import zip.CentralDirectory
import zip.EntryFilter
import zip.ResourceRoots
import zip.ZipEntry
import zip.ZipReader

/**
 * Lambda shared by several call sites; [type] selects what [invoke] does with [target].
 */
class SwitchLambda(@JvmField val target: Any, @JvmField val type: Int) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Branches that only cause side effects (7 and 25) end with Unit, so every call still returns
     * a value through Function0.
     */
    override fun invoke(): Any? {
        return when (type) {
            0 -> target as AssetsPagerFragment
            // Types 1, 10, 13, 16, 18, 20 and any unlisted code expect target to be another
            // SwitchLambda and cast its result to H0_2, so the inner lambda's type must produce an
            // H0_2.
            1 -> (target as SwitchLambda).invoke() as H0_2
            2 -> target as List<*>
            3 -> {
                val config = target as u_2
                val logger = config.r as k0_2
                // The RootDetector is built from config's s and r fields, cast to DeviceBuildInfo
                // and k0_2; a field of another type fails the cast.
                RootDetector(config.s as com.bugsnag.android.DeviceBuildInfo, logger)
            }
            4 -> g0_2(target as Store)
            5 -> C0_2(target as Context)
            6 -> {
                val lazyValue = target as LazyValue
                val listener = lazyValue.listener
                // An uninitialised LazyValue is rejected before its listener is queried; otherwise
                // the query's result is returned.
                val value = lazyValue.value ?: throw IllegalArgumentException("Value should be initialized")
                listener.query(lazyValue, value)
            }
            7 -> {
                // The whole notification pass repeats for as long as StateObserver.drainChanges
                // returns true.
                do {
                    val observer = target as StateObserver
                    synchronized(observer.scopeMaps) {
                        // sendingNotifications is read and set while holding the scopeMaps lock,
                        // so a reentrant call on the same thread skips the pass. The finally block
                        // resets it even if an onChanged callback throws.
                        if (!observer.sendingNotifications) {
                            observer.sendingNotifications = true
                            try {
                                val scopeMaps = observer.scopeMaps
                                val size = scopeMaps.size
                                // With no scope maps nothing is sent, but drainChanges is still
                                // called.
                                if (size > 0) {
                                    val content = scopeMaps.content
                                    var index = 0
                                    do {
                                        val scopeMap = content[index] as ScopeMap
                                        val invalidated = scopeMap.invalidated
                                        val elements = invalidated.elements
                                        val metadata = invalidated.metadata
                                        // lastIndex is the last metadata word scanned: three words
                                        // give 1, two give 0, and a single word gives -1, so
                                        // nothing is scanned.
                                        val lastIndex = metadata.size - 2
                                        if (lastIndex >= 0) {
                                            var group = 0
                                            // Each metadata word holds eight control bytes; a byte below 0x80 marks a used slot.
                                            while (true) {
                                                var slot = metadata[group]
                                                // The mask test fails only when every byte of the
                                                // word has its top bit set and its lowest bit clear.
                                                // Such a word has no used slot and is passed over
                                                // whole.
                                                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                    // Group 0 with lastIndex 2: (-2).inv() is 1, 1 ushr
                                                    // 31 is 0, giving 8 slots. Group 2: 0.inv() is -1,
                                                    // -1 ushr 31 is 1, giving 7 slots, so only the last
                                                    // group is shorter.
                                                    val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                                                    for (slotIndex in 0 until slotCount) {
                                                        if ((slot and 0xffL) < 128L) {
                                                            // Slots map to elements as group*8+slot, so group 1,
                                                            // slot 3 reads elements[11]. Shifting the word right
                                                            // a byte each step keeps the current slot in the low
                                                            // byte.
                                                            scopeMap.onChanged.invoke(elements[(group shl 3) + slotIndex])
                                                        }
                                                        slot = slot shr 8
                                                    }
                                                    // Only the last group has fewer than 8 slots, so
                                                    // this ends the scan after it.
                                                    if (slotCount != 8) {
                                                        break
                                                    }
                                                }
                                                if (group == lastIndex) {
                                                    break
                                                }
                                                group++
                                            }
                                        }
                                        // Each map's invalidated set is cleared after its
                                        // callbacks run, so its elements are not reported again by
                                        // the next pass.
                                        invalidated.clear()
                                    } while (++index < size)
                                }
                            } finally {
                                observer.sendingNotifications = false
                            }
                        }
                    }
                } while (StateObserver.drainChanges(target as StateObserver))
                Unit
            }
            8 -> {
                val fragment = target as CollectionAddAssetDialogFragment
                // Returns the fragment's arguments, and throws with the fragment's text when none
                // were set.
                fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }
            9 -> target as HostFragment
            10 -> (target as SwitchLambda).invoke() as H0_2
            11 -> {
                // The !! makes a connection without a handshake throw NullPointerException. Each
                // peer certificate is cast to X509Certificate, so a certificate of another kind
                // fails the cast.
                val handshake = (target as SecureConnection).handshake!!
                handshake.peerCertificates().map { it as X509Certificate }
            }
            12 -> target as CollectionEditorFragment
            13 -> (target as SwitchLambda).invoke() as H0_2
            14 -> {
                val holder = target as ConfigHolder
                var anchorView = holder.anchorView
                // The AnchorView is created once and stored on the holder, so later calls reuse
                // it.
                if (anchorView == null) {
                    anchorView = AnchorView()
                    holder.anchorView = anchorView
                }
                // A graphics context is fetched from the holder's owner only while the anchor has
                // none, and reset() runs before it is assigned.
                if (anchorView.graphicsContext == null) {
                    val graphicsContext = (NodeOwners.requireOwner(holder) as OwnerView).graphicsContext
                    anchorView.reset()
                    anchorView.graphicsContext = graphicsContext
                }
                anchorView
            }
            15 -> target as SelectCollectionFragment
            16 -> (target as SwitchLambda).invoke() as H0_2
            17 -> target as CollectionAssetsFragment
            18 -> (target as SwitchLambda).invoke() as H0_2
            19 -> target as CollectionsFragment
            20 -> (target as SwitchLambda).invoke() as H0_2
            21 -> {
                val classLoader = target as ClassLoader
                // Directory roots: only file: URLs for the empty resource name are kept, each
                // paired with the system file system.
                val fileRoots = Collections.list(classLoader.getResources("")).mapNotNull { url ->
                    if (url.protocol != "file") {
                        null
                    } else {
                        FileSystems.SYSTEM to PathConverter.toPath(File(url.toURI()))
                    }
                }
                // Jars are found through their manifest resources; URLs that do not start with
                // jar:file: or have no '!' are dropped.
                val jarRoots = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF")).mapNotNull { url ->
                    val text = url.toString()
                    if (!text.startsWith("jar:file:")) {
                        return@mapNotNull null
                    }
                    val separatorIndex = text.lastIndexOf("!")
                    if (separatorIndex == -1) {
                        return@mapNotNull null
                    }
                    // Dropping the first four characters and everything from the last '!' turns
                    // jar:file:/a/b.jar!/META-INF/MANIFEST.MF into file:/a/b.jar.
                    val zipPath = PathConverter.toPath(File(URI.create(text.substring(4, separatorIndex))))
                    val fileSystem = FileSystems.SYSTEM
                    val predicate = EntryFilter.ALL
                    // use closes the handle once the entry index is built or a read throws.
                    fileSystem.openReadOnly(zipPath).use { handle ->
                        var scanOffset = handle.size() - 22
                        // The end record read below takes 22 bytes (an int, four shorts, four
                        // skipped bytes, an int offset and a short comment length), so a shorter
                        // file is rejected.
                        if (scanOffset < 0L) {
                            throw IOException("not a zip: size=" + handle.size())
                        }
                        // The 16-bit comment length caps the comment at 65535 bytes, so the scan
                        // goes back at most 65536 bytes. A 1000-byte file is scanned from offset
                        // 978 down to 0.
                        val stopOffset = maxOf(scanOffset - 65536L, 0L)
                        var record: CentralDirectory
                        var commentLength: Int
                        // Scans backwards for the end of central directory record, past a possible archive comment.
                        while (true) {
                            val source = d_2.i(handle.source(scanOffset))
                            try {
                                // The int compared here is the end-of-central-directory signature
                                // named in the error below. Each miss closes the source and steps
                                // back one byte.
                                if (source.readIntLe() == 101010256) {
                                    val diskNumber = source.readShortLe().toInt() and 0xffff
                                    val diskWithCentralDir = source.readShortLe().toInt() and 0xffff
                                    val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                    val totalEntryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                    // Entry counts that differ, or any nonzero disk number, are
                                    // rejected as spanned.
                                    if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDir != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    source.skip(4L)
                                    // The 32-bit offset is masked so it stays unsigned once
                                    // widened to a Long.
                                    val centralDirectoryOffset = source.readIntLe().toLong() and 0xffffffffL
                                    commentLength = source.readShortLe().toInt() and 0xffff
                                    record = CentralDirectory(entryCount, centralDirectoryOffset, commentLength)
                                    // The comment is read past here; commentLength is also kept
                                    // for a zip64 record.
                                    source.readComment(commentLength)
                                    break
                                }
                            } finally {
                                source.close()
                            }
                            scanOffset += -1L
                            if (scanOffset < stopOffset) {
                                throw IOException("not a zip: end of central directory signature not found")
                            }
                        }
                        // A zip64 locator right before the record replaces its counts and offset.
                        val locatorOffset = scanOffset - 20
                        // The 20-byte locator (an int, an int, a long and an int) is read only
                        // when it would start after offset 0.
                        if (locatorOffset > 0L) {
                            d_2.i(handle.source(locatorOffset)).use { locator ->
                                if (locator.readIntLe() == 117853008) {
                                    val diskWithZip64Record = locator.readIntLe()
                                    val zip64RecordOffset = locator.readLongLe()
                                    // Only a single disk, with the zip64 record on disk 0, is
                                    // accepted.
                                    if (locator.readIntLe() != 1 || diskWithZip64Record != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    d_2.i(handle.source(zip64RecordOffset)).use { zip64Source ->
                                        val signature = zip64Source.readIntLe()
                                        if (signature != 101075792) {
                                            throw IOException(
                                                "bad zip: expected " + ZipReader.hex(101075792)
                                                        + " but was " + ZipReader.hex(signature)
                                            )
                                        }
                                        zip64Source.skip(12L)
                                        val diskNumber = zip64Source.readIntLe()
                                        val diskWithCentralDir = zip64Source.readIntLe()
                                        val entryCount = zip64Source.readLongLe()
                                        // Both 64-bit entry counts and both disk numbers get the
                                        // same spanned-archive checks as the end record.
                                        if (entryCount != zip64Source.readLongLe() || diskNumber != 0 || diskWithCentralDir != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        zip64Source.skip(8L)
                                        val centralDirectoryOffset = zip64Source.readLongLe()
                                        // The zip64 record replaces the earlier one but keeps its
                                        // comment length.
                                        record = CentralDirectory(entryCount, centralDirectoryOffset, commentLength)
                                    }
                                }
                            }
                        }
                        val centralDirectoryOffset = record.offset
                        val entries = ArrayList<ZipEntry>()
                        d_2.i(handle.source(centralDirectoryOffset)).use { source ->
                            val entryCount = record.entryCount
                            for (entryIndex in 0L until entryCount) {
                                val entry = ZipReader.readEntry(source)
                                // An entry whose local header offset is at or after the central
                                // directory offset is rejected.
                                if (entry.offset >= centralDirectoryOffset) {
                                    throw IOException("bad zip: local file header offset >= central directory offset")
                                }
                                if (predicate.invoke(entry) as Boolean) {
                                    entries.add(entry)
                                }
                            }
                        }
                        val index = ZipReader.buildIndex(entries)
                        // Each jar becomes a ToggleObserverAdapter over its path, file system and
                        // entry index, and is paired with ResourceRoots.ROOT.
                        ToggleObserverAdapter(zipPath, fileSystem, index)
                    } to ResourceRoots.ROOT
                }
                // Directory roots come before jar roots in the returned list.
                fileRoots + jarRoots
            }
            // Types 22 to 24 call the RiSelectionFragment itself and cast its result to H0_2.
            22 -> (target as RiSelectionFragment).invoke() as H0_2
            23 -> (target as RiSelectionFragment).invoke() as H0_2
            24 -> (target as RiSelectionFragment).invoke() as H0_2
            25 -> {
                val controller = target as DashboardController
                val lastIndex = controller.lastIndex
                val indexState = controller.indexState
                // The index advances only while it still equals lastIndex. With lastIndex 3, a
                // value of 3 becomes 4, while a value of 2 is left alone.
                if (lastIndex == indexState.getIntValue()) {
                    indexState.setIntValue(indexState.getIntValue() + 1)
                }
                Unit
            }
            // Types 26 and 27 call their producer objects and cast the result to H0_2 in the same
            // way.
            26 -> (target as EditorOwnerProducer).invoke() as H0_2
            27 -> (target as PickerOwnerProducer).invoke() as H0_2
            28 -> target as ListingFragment
            else -> (target as SwitchLambda).invoke() as H0_2
        }
    }
}
