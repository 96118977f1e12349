/*
 * Loads a URL into this image view with Picasso, skipping blank URLs.
 */
package com.ldf.evenementiel.extension

import android.widget.ImageView
import com.squareup.picasso.Picasso

fun ImageView.load(urlToLoad: String) {
    if(urlToLoad.isNotBlank() && urlToLoad.isNotEmpty())
    Picasso.get()
        .load(urlToLoad)
        .into(this)
}
