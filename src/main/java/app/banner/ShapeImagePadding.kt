package app.banner

import com.google.android.material.imageview.ShapeableImageView

/** Pads a poster's image inside its shape: the same space left and right, and top and bottom. */
fun ShapeableImageView.d(horizontal: Int, vertical: Int) =
    setContentPadding(horizontal, vertical, horizontal, vertical)
