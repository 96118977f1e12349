package app.launcher

import android.content.Context
import app.toaster.Toaster

/**
 * What the store-page opener (com.bumptech.glide.c_2.W) needs: the context [a] whose package the
 * store page shows, and [b], which tells the user when no store can open it.
 */
class ActivityLauncher(val a: Context, val b: Toaster)
