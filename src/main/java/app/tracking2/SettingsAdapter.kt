/*
 * Bundles several unrelated callback and adapter roles behind one holder object, and each method
 * casts holder to the type it needs. The roles cover reading a cached settings JSON file and
 * resolving class descriptors through a package fragment provider. They also include resuming a
 * coroutine from HTTP call results, feeding integers into a message digest, and copying an input
 * stream to a file through a pooled buffer. The rest forward action-menu callbacks, build an asset
 * loader and apply window insets to a collapsing toolbar. Calling a method whose cast does not
 * match the constructor that filled holder throws ClassCastException.
 */
package app.tracking2

import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.net.Uri
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.ActionMenuViewFields
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import callbacks.DispatchLambda2
import checks.IndexChecks
import codec.DataEncoder
import codec.EncodeOptions
import codec.KeyUpdater
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.CollapsingToolbarLayoutInsets
import common.Closeable_SettingsCacheFileKt
import app.crash.persist.CrashFileSystem
import kotlin.coroutines.Continuation
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider
import loaders.AssetSource
import loaders.Loader
import loaders.LoaderFactory
import loaders.MultiLoaderFactory
import net.CallWrapper
import net.CrashFileSystemHolder
import net.HttpCall
import net.HttpResponse
import net.RemoteCall
import net.ResultCallback
import org.json.JSONObject
import pools.BufferPool
import primitives.GrowableLongList
import widgets.CompatDispatcherHolder
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Type
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Arrays
import java.util.Objects

/**
 * Wraps a single object whose kind depends on the constructor used; each interface
 * method expects its own kind of object in [holder].
 */
class SettingsAdapter(val holder: Any?) :
    MenuBuilder.Callback,
    LoaderFactory,
    DataEncoder,
    OnApplyWindowInsetsListener,
    KeyUpdater,
    ResultCallback,
    CallWrapper {

    /**
     * Returns null when the file is absent, or when reading or parsing fails, in which case the
     * error is logged. The stream, possibly still null, is always passed to the close helper in
     * finally.
     */
    fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var stream: FileInputStream? = null
        return try {
            // holder must be the settings File, as set by the CrashFileSystem constructor.
            val file = this.holder as File
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                null
            } else {
                stream = FileInputStream(file)
                JSONObject(Closeable_SettingsCacheFileKt.readFully(stream))
            }
        } catch (e: Exception) {
            Log.e(
                "FirebaseCrashlytics",
                "Failed to fetch cached settings",
                e
            )
            null
        } finally {
            Closeable_SettingsCacheFileKt.close(
                stream,
                "Error while closing settings cache file."
            )
        }
    }

    /**
     * Nested classes are resolved recursively. The outermost class is found in its package
     * fragment, then each inner name is looked up in the enclosing descriptor's inner-classes
     * scope. Returns null if any step finds nothing or the classifier found is not a
     * ClassDescriptor.
     */
    fun findClassDescriptor(
        javaClass: ReflectJavaClass
    ): ClassDescriptor? {
        val fqName = javaClass.fqName
        val outerClass = javaClass.outerClass
        if (outerClass != null) {
            return findClassDescriptor(outerClass)?.unsubstitutedInnerClassesScope
                ?.getContributedClassifier(
                    javaClass.name,
                    NoLookupLocation.FROM_JAVA_LOADER
                ) as? ClassDescriptor
        }
        // Only the first fragment for the parent package is consulted.
        val packageFragment = (holder as LazyJavaPackageFragmentProvider)
            .getPackageFragments(fqName.parent())
            .firstOrNull()
        return packageFragment?.`findClassifierByJavaClass$descriptors_jvm`(javaClass)
    }

    /**
     * The wrapper is returned at once, and the call is enqueued with a callback bound to that
     * wrapper, so the result arrives asynchronously.
     */
    override fun adapt(call: HttpCall): Any {
        val pending = CrashFileSystemHolder(call)
        call.enqueue(DispatchLambda2(pending, 6))
        return pending
    }

    /**
     * Resumes the coroutine stored in holder with the failure; onResponse resumes the same
     * continuation with the response.
     */
    override fun onFailure(
        call: RemoteCall,
        t: Throwable
    ) {
        (holder as Continuation<Any?>).resumeWith(Result.failure(t))
    }

    override fun update(
        keyBytes: ByteArray,
        value: Any,
        digest: MessageDigest
    ) {
        // A null value is ignored and a non-Int value throws ClassCastException. Otherwise the key
        // bytes are digested first, then the value's four bytes.
        val num = value as Int? ?: return
        digest.update(keyBytes)
        val buffer = holder as ByteBuffer
        // The shared four-byte buffer is locked and rewound before putInt, so concurrent updates
        // cannot interleave and each write starts at index 0. With the default big-endian order, 1
        // is digested as 00 00 00 01.
        synchronized(buffer) {
            (buffer as Buffer).position(0)
            digest.update(
                buffer.putInt(num).array()
            )
        }
    }

    override fun onResponse(
        call: RemoteCall,
        response: HttpResponse
    ) {
        (holder as Continuation<Any?>).resumeWith(Result.success(response))
    }

    /**
     * Sets holder to a fixed settings JSON file name inside the file system's directory.
     */
    constructor(fileSystem: CrashFileSystem) : this(
        File(
            fileSystem.directory as File,
            "com.crashlytics.settings.json"
        )
    )

    /**
     * Returns false when the menu view has no click listener; otherwise returns whatever the
     * listener reports.
     */
    override fun onMenuItemSelected(
        menu: MenuBuilder,
        item: MenuItem
    ): Boolean {
        val listener = ActionMenuViewFields.onMenuItemClickListener(holder as ActionMenuView)
        return listener != null && listener.onMenuItemClick(item)
    }

    /**
     * Pairs the Resources in holder with the factory's Uri-to-AssetFileDescriptor loader.
     */
    override fun build(factory: MultiLoaderFactory): Loader {
        val resources = holder as Resources
        return AssetSource(
            resources,
            factory.build(
                Uri::class.java,
                AssetFileDescriptor::class.java
            )
        )
    }

    /**
     * holder must itself be the Type.
     */
    override fun responseType(): Type {
        return holder as Type
    }

    /**
     * Forwards only when the menu view has a callback registered.
     */
    override fun onMenuModeChange(menu: MenuBuilder) {
        ActionMenuViewFields.menuBuilderCallback(holder as ActionMenuView)?.onMenuModeChange(menu)
    }

    /**
     * Copies the input into the file in chunks of up to 65536 bytes. Returns true only if every
     * chunk was written and the close succeeded. The input stream is not closed here, and the
     * pooled array goes back to the pool on every path.
     */
    override fun encode(
        data: Any,
        file: File,
        options: EncodeOptions
    ): Boolean {
        val inputStream = data as InputStream
        val pool = holder as BufferPool
        val byteArray = pool.get(
            65536,
            ByteArray::class.java
        ) as ByteArray
        var success = false
        var outputStream: OutputStream? = null
        try {
            outputStream = FileOutputStream(file)
            var read: Int
            while (true) {
                read = inputStream.read(byteArray)
                if (read == -1) {
                    break
                }
                outputStream.write(byteArray, 0, read)
            }
            // Closing inside try makes a close failure count as a failed encode; the close in
            // finally then acts on an already closed stream.
            outputStream.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close()
                } catch (e: IOException) {
                }
            }
            pool.put(byteArray)
        }
        return success
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val layout = holder as CollapsingToolbarLayout
        // Insets are kept only when the layout fits system windows. The stored value is replaced,
        // and a layout pass requested, only when it differs, which avoids needless relayouts.
        // System window insets are consumed either way.
        val newInsets = if (layout.fitsSystemWindows) insets else null
        if (!Objects.equals(CollapsingToolbarLayoutInsets.get(layout), newInsets)) {
            CollapsingToolbarLayoutInsets.set(layout, newInsets)
            layout.requestLayout()
        }
        return insets.consumeSystemWindowInsets()
    }

    companion object {
        // Builds a growable list holding a copy of the given values, or an empty one with capacity 16
        private fun createLongSet(
            ls: LongArray?
        ): GrowableLongList {
            val list: GrowableLongList
            if (ls != null) {
                // The input is copied, then inserted at position list.size, and size rises by the
                // number of elements. If the backing array is too small, it grows to max(required,
                // 1.5 times its length): 10 slots needing 12 become 15.
                val elements = Arrays.copyOf(ls, ls.size)
                list = GrowableLongList(elements.size)
                val index = list.size
                if (index < 0) {
                    IndexChecks.fail("")
                }
                if (elements.size != 0) {
                    val required = elements.size + index
                    val content = list.content
                    if (content.size < required) {
                        list.content = Arrays.copyOf(content, Math.max(required, content.size * 3 / 2))
                    }
                    val target = list.content
                    val size = list.size
                    if (index != size) {
                        target.copyInto(target, elements.size + index, index, size)
                    }
                    elements.copyInto(target, index, 0, elements.size)
                    list.size += elements.size
                }
            } else {
                list = GrowableLongList(16)
            }
            return list
        }
    }

    /**
     * Allocates the four-byte buffer that update reuses for every Int.
     */
    constructor() : this(ByteBuffer.allocate(4))

    /**
     * Stores a CompatDispatcherHolder built from the possibly null text field as holder.
     */
    constructor(text: EditText?) : this(CompatDispatcherHolder(text))

    /**
     * Stores a growable list copied from ls, so later changes to the array do not reach it.
     */
    constructor(ls: LongArray?) : this(createLongSet(ls))
}
