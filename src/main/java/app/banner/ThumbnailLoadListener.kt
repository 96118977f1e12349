/*
 * Adjusts a poster's shape image after Glide finishes loading it. On success it passes the poster
 * content padding dimension to both arguments of d. On failure it passes zero for both. The
 * holder's binding must be an ImageBinding, or either callback fails at the cast.
 */
package app.banner

import android.graphics.drawable.Drawable
import app.ui.binding.ImageBinding
import app.ui.support.getDimensionPixelSize
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ldf.tele7.R

class ThumbnailLoadListener(val holder: PosterHolder) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {

        (holder.binding as ImageBinding)
            .shapeImage
            .d(
                holder.context.getDimensionPixelSize(R.dimen.poster_content_padding),
                holder.context.getDimensionPixelSize(R.dimen.poster_content_padding),
            )

        // Returning false lets Glide go on to set the loaded drawable on the target itself.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {

        (holder.binding as ImageBinding)
            .shapeImage
            .d(
                0,
                0,
            )

        // Returning false lets Glide apply the error drawable that PosterHolder set up.
        return false
    }
}
