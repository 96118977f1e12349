/*
 * Runs one of several unrelated computations, picked by an integer variant, over a captured target
 * that each branch casts to the type it needs. The branches include forwarding a supplied owner or
 * file path and cloning and locking type-renderer options. Another branch scans the class loader
 * for classpath directories and jar archives and indexes each jar's zip central directory into a
 * file system. A target whose type does not fit its variant fails when it is cast. Each call
 * recomputes its result, and nothing is cached between calls.
 */
package app.onboarding.ui

import androidx.lifecycle.ViewModelStoreOwner
import animation.EnterExitState
import builtins.BuiltinNames
import capture.CapturedValue
import com.ldf.tele7.ui.feature.onboarding.postsignup.OnboardingPostSignFragment
import files.FileSystem
import files.Path
import files.ZipFileSystem
import files.buffer
import java.io.File
import java.io.IOException
import java.lang.reflect.Modifier
import java.net.URI
import java.util.Collections
import kotlin.jvm.internal.PropertyReference1Impl
import paths.keepPath
import paths.toOkioPath
import popup.PopupLayout
import renderer.OptionProperty
import renderer.RendererOptions
import renderer.TypeRenderer
import transition.VisibilityTransitionState
import types.TypeProjection
import zip.EocdRecord
import zip.ResourceFileSystem
import zip.ZipEntry
import zip.buildIndex
import zip.hex
import zip.readEntry

/**
 * Supplier whose body is chosen by [variant]; [target] is the captured value that body works on.
 */
class SwitchingSupplier(val target: Any?, val variant: Int) : () -> Any? {
  @Suppress("UNCHECKED_CAST")
  public override fun invoke(): Any? {
    // Variants 0 to 8 each have their own branch; any other value, including negatives, falls
    // through to the transition-state check at the end.
    when (variant) {
      0 -> return (target as () -> ViewModelStoreOwner).invoke()
      1 -> {
        val file = (target as () -> File).invoke()
        val name = file.name
        // The extension is whatever follows the last dot, and a name with no dot yields an empty
        // string, so "user.preferences_pb" passes while "user.pb" or "user" throws.
        if (name.substringAfterLast('.', "") != "preferences_pb") {
          throw IllegalStateException("File extension for file: " + file +
              " does not match required extension for Preferences file: preferences_pb")
        }
        // The path is built from the absolute file, so a relative path from the supplier is
        // resolved against the current working directory now rather than later.
        return file.absoluteFile.toOkioPath()
      }
      2 -> return target as OnboardingPostSignFragment
      // The target must be another SwitchingSupplier whose own result is a ViewModelStoreOwner;
      // this branch invokes exactly one level of nesting.
      3 -> return (target as SwitchingSupplier).invoke() as ViewModelStoreOwner
      4 -> {
        val options = (target as TypeRenderer).options
        // The original options are only read; every change goes into this fresh copy.
        val copy = RendererOptions()
        // Copy every instance-level option property into a fresh options object.
        for (field in RendererOptions::class.java.declaredFields) {
          // Static fields are skipped, and setAccessible lets private instance fields be read and
          // written.
          if ((field.modifiers and Modifier.STATIC) == 0) {
            field.isAccessible = true
            // Only fields holding an OptionProperty are copied, each rewrapped around the same
            // value but bound to the copy; other fields keep the copy's own defaults.
            val property = field.get(options) as? OptionProperty
            if (property != null) {
              field.name.startsWith("is")
              PropertyReference1Impl(RendererOptions::class, field.name,
                  "get" + field.name.replaceFirstChar { it.uppercaseChar() })
              field.set(copy, OptionProperty(property.value, copy))
            }
          }
        }
        // Adds the two builtin annotation names to whatever exclusions were copied, then locks the
        // copy before handing it to a new renderer.
        copy.excludedTypeAnnotations = copy.excludedTypeAnnotations +
            listOf(BuiltinNames.extensionFunctionType, BuiltinNames.contextFunctionTypeParams)
        copy.locked = true
        return TypeRenderer(copy)
      }
      // Returns the projection's type itself, not the projection.
      5 -> return (target as TypeProjection).type
      6 -> {
        val resourceFileSystem = target as ResourceFileSystem
        val classLoader = resourceFileSystem.classLoader
        val systemFileSystem = resourceFileSystem.systemFileSystem

        // Classpath directories.
        val fileRoots = ArrayList<Pair<FileSystem, Path>>()
        // getResources("") yields the class loader's root locations; only file: URLs become roots
        // on the system file system, and all others are dropped.
        for (url in Collections.list(classLoader.getResources(""))) {
          val root = if (url.protocol != "file") null else Pair(systemFileSystem, File(url.toURI()).toOkioPath())
          if (root != null) {
            fileRoots.add(root)
          }
        }

        // Jar files, found through their manifests.
        val jarRoots = ArrayList<Pair<FileSystem, Path>>()
        // Each jar on the class path is located through its manifest resource, which yields one
        // URL per jar.
        for (url in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
          val urlString = url.toString()
          var root: Pair<FileSystem, Path>? = null
          if (urlString.startsWith("jar:file:")) {
            val separatorIndex = urlString.lastIndexOf("!")
            if (separatorIndex != -1) {
              // For "jar:file:/lib/a.jar!/META-INF/MANIFEST.MF", dropping the four-character
              // "jar:" prefix and everything from the last "!" onward leaves "file:/lib/a.jar".
              val zipPath = File(URI.create(urlString.substring(4, separatorIndex))).toOkioPath()
              val fileHandle = systemFileSystem.openReadOnly(zipPath)
              val zipFileSystem = try {
                // Scan backwards for the end of central directory record.
                var scanOffset = fileHandle.size() - 22
                // A file shorter than the 22-byte fixed end record cannot be a zip.
                if (scanOffset < 0L) {
                  throw IOException("not a zip: size=" + fileHandle.size())
                }
                // The trailing archive comment is at most 65535 bytes, so the search goes back at
                // most 65536 more bytes; for a 100-byte file it tries offsets 78 down to 0.
                val stopOffset = maxOf(scanOffset - 65536L, 0L)
                var eocdRecord: EocdRecord? = null
                var commentByteCount = 0
                do {
                  // A new buffered source is opened at each candidate offset and closed in
                  // finally, whether or not that offset matches.
                  val source = fileHandle.source(scanOffset).buffer()
                  try {
                    if (source.readIntLe() == 101010256) {
                      val diskNumber = source.readShortLe().toInt() and 0xffff
                      val diskWithCentralDir = source.readShortLe().toInt() and 0xffff
                      val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                      val totalEntryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                      // Multi-disk archives are rejected: both disk numbers must be zero, and this
                      // disk's entry count must equal the total.
                      if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDir != 0) {
                        throw IOException("unsupported zip: spanned")
                      }
                      // Skips the central directory size, which this code does not use.
                      source.skip(4L)
                      // Masked so the 32-bit offset is read as unsigned.
                      val centralDirectoryOffset = source.readIntLe().toLong() and 0xffffffffL
                      commentByteCount = source.readShortLe().toInt() and 0xffff
                      eocdRecord = EocdRecord(entryCount, centralDirectoryOffset, commentByteCount)
                      source.readUtf8(commentByteCount)
                      // Breaking out leaves scanOffset at the record's start, and the zip64
                      // locator lookup below depends on that position.
                      break
                    }
                  } finally {
                    source.close()
                  }
                  scanOffset--
                } while (scanOffset >= stopOffset)
                var record = eocdRecord
                    ?: throw IOException("not a zip: end of central directory signature not found")

                // A zip64 locator just before the record replaces its counts and offsets.
                val zip64LocatorOffset = scanOffset - 20
                // The locator is 20 bytes long and would sit just before the end record; an offset
                // of 0 or less means there is no room for one.
                if (zip64LocatorOffset > 0L) {
                  fileHandle.source(zip64LocatorOffset).buffer().use { locator ->
                    if (locator.readIntLe() == 117853008) {
                      val diskWithCentralDir = locator.readIntLe()
                      val zip64EocdOffset = locator.readLongLe()
                      // The total disk count must be exactly 1.
                      if (locator.readIntLe() != 1 || diskWithCentralDir != 0) {
                        throw IOException("unsupported zip: spanned")
                      }
                      fileHandle.source(zip64EocdOffset).buffer().use { zip64Eocd ->
                        val signature = zip64Eocd.readIntLe()
                        if (signature != 101075792) {
                          throw IOException("bad zip: expected " + hex(101075792) + " but was " + hex(signature))
                        }
                        // Skips the 8-byte record size and the two 2-byte version fields.
                        zip64Eocd.skip(12L)
                        val diskNumber = zip64Eocd.readIntLe()
                        val diskWithCentralDirStart = zip64Eocd.readIntLe()
                        val entryCount = zip64Eocd.readLongLe()
                        if (entryCount != zip64Eocd.readLongLe() || diskNumber != 0 || diskWithCentralDirStart != 0) {
                          throw IOException("unsupported zip: spanned")
                        }
                        // Skips the central directory size again.
                        zip64Eocd.skip(8L)
                        val centralDirectoryOffset = zip64Eocd.readLongLe()
                        // The entry count and offset now come from the zip64 record, while the
                        // comment length is kept from the 32-bit record.
                        record = EocdRecord(entryCount, centralDirectoryOffset, commentByteCount)
                      }
                    }
                  }
                }

                val entries = ArrayList<ZipEntry>()
                fileHandle.source(record.centralDirectoryOffset).buffer().use { centralDirectory ->
                  for (index in 0L until record.entryCount) {
                    val entry = readEntry(centralDirectory)
                    // Each local file header must lie before the central directory.
                    if (entry.offset >= record.centralDirectoryOffset) {
                      throw IOException("bad zip: local file header offset >= central directory offset")
                    }
                    // Entries whose canonical path keepPath rejects are still read but are left
                    // out of the index.
                    if (keepPath(entry.canonicalPath)) {
                      entries.add(entry)
                    }
                  }
                }
                ZipFileSystem(zipPath, systemFileSystem, buildIndex(entries))
              } catch (e: Throwable) {
                try {
                  fileHandle.close()
                } catch (closeError: Throwable) {
                  e.addSuppressed(closeError)
                }
                throw e
              }
              // A failure to close after a successful read is ignored.
              try {
                fileHandle.close()
              } catch (ignored: Throwable) {
              }
              // The jar's file system is exposed starting from ResourceFileSystem.ROOT.
              root = Pair(zipFileSystem, ResourceFileSystem.ROOT)
            }
          }
          // A manifest URL that does not start with jar:file: or has no "!" adds nothing.
          if (root != null) {
            jarRoots.add(root)
          }
        }
        // Jar roots come before directory roots in the returned list.
        return jarRoots + fileRoots
      }
      7 -> return target as CapturedValue
      8 -> {
        val popupLayout = target as PopupLayout
        val coordinates = popupLayout.parentLayoutCoordinates
        // True only when the parent coordinates exist and are attached and the popup content size
        // is known; a detached parent gives false even when the size is set.
        return (if (coordinates != null && coordinates.isAttached) coordinates else null) != null &&
            popupLayout.getPopupContentSize_bOM6tXw() != null
      }
      else -> {
        val transitionState = target as VisibilityTransitionState
        val currentState = transitionState.currentState
        // True only once the exit has finished and is still the target state, so a visibility
        // change reversed mid-exit gives false.
        return currentState == EnterExitState.PostExit &&
            transitionState.targetState.value == EnterExitState.PostExit
      }
    }
  }
}
