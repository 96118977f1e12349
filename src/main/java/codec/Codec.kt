package codec

import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.Options

// Glide's encoding types under the names that the compiled code gives them.

/** The options of a load. */
typealias EncodeOptions = Options

/** Writes data to a file of the disk cache. */
typealias DataEncoder = Encoder<Any>

/** Adds an option's value to a cache key's digest. */
typealias KeyUpdater = Option.CacheKeyUpdater<Any?>
