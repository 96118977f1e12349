/*
 * Shortcuts for setting view visibility, plus a helper that downloads an image and sets it as the
 * view's background.
 */
package com.ldf.evenementiel.extension

import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.core.view.ViewCompat
import com.squareup.picasso.Picasso
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

fun View.gone() {
    visibility = View.GONE
}

fun View.invisble() {
    visibility = View.INVISIBLE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.loadBackground(urlToLoad: String) {
    // Picasso's blocking get runs on the io scheduler and the background is applied on the main
    // thread; on failure the error handler does nothing, so the background stays as it was.
    Single.fromCallable {
            Picasso.get().load(urlToLoad).get()
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { imageFromNetwork ->
                ViewCompat.setBackground(this, BitmapDrawable(resources, imageFromNetwork))
            },
            { error ->
            }
        )
}
