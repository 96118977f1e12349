package loaders

import android.content.res.AssetFileDescriptor
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.ResourceLoader

// Glide's model loaders under the names that the compiled code gives them.

/** The registry that builds a loader for a model and data class. */
typealias MultiLoaderFactory = MultiModelLoaderFactory

/** A model loader of any model and data. */
typealias Loader = ModelLoader<*, *>

/** Loads a resource id's asset file through the loader of its android.resource URI. */
typealias AssetSource = ResourceLoader<AssetFileDescriptor>

/** Builds a loader from the loaders that the registry already holds. */
interface LoaderFactory {
    fun build(factory: MultiLoaderFactory): Loader
}
