/*
 * Holds the configuration of a single app-wide event and fetches its icon. `init` records whether
 * the event is enabled and, only when it is, stores the colour, URLs, icon name and tag, then
 * starts a background download. The icon is loaded with Picasso on the IO scheduler, written once
 * as a PNG under the external storage events folder, and its absolute path is saved in `iconPath`
 * and pushed to `pictureDownloaded`.
 */
package com.ldf.evenementiel

import android.graphics.Bitmap
import android.os.Environment
import com.squareup.picasso.Picasso
import io.reactivex.Single
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

object EventManager {


    private val DIR_DATA = "/Android/data/com.ldf.tele7.view"
    /**
     * Evaluated once when the object is first accessed, and ends with a slash so a file name can
     * be appended directly.
     */
    private val STORAGE_DIRECTORY = Environment.getExternalStorageDirectory().absolutePath + "$DIR_DATA/events/"
    @JvmField
    var tagName: String = "Coupe_du_Monde"
    @JvmField
    var colorBackground: String = ""
    @JvmField
    var iconUrl: String = ""
    @JvmField
    var eventUrl: String = ""
    @JvmField
    var iconPath: String = ""
    private var iconName: String = ""
    @JvmField
    var pictureDownloaded: BehaviorProcessor<String> = BehaviorProcessor.create()
    @JvmField
    var isEventEnabled: Boolean = false

    private fun downloadPicture() {
        // An empty URL skips the download entirely; any load failure is swallowed by the empty
        // error handler, so nothing is published.
        iconUrl.takeIf { it.isNotEmpty() }?.let { nonEmptyUrl ->
            Single.fromCallable { Picasso.get().load(nonEmptyUrl).get() }
                .subscribeOn(Schedulers.io())
                .subscribe({ bitmapDownloaded ->
                    storeImage(STORAGE_DIRECTORY, iconName, bitmapDownloaded)
                }, {})
        }
    }

    @JvmStatic
    fun init(isEventEnabled: Boolean, colorBackground: String, iconUrl: String, eventUrl: String, iconName:String, tagName: String) {
        EventManager.isEventEnabled = isEventEnabled
        // When disabled, the other fields keep whatever values they already had.
        if (isEventEnabled) {
            this.colorBackground = colorBackground
            this.iconUrl = iconUrl
            this.eventUrl = eventUrl
            this.iconName = iconName
            this.tagName = tagName
            downloadPicture()
        }
    }

    private fun storeImage(link: String, fileName: String, fileBitmap:Bitmap) {
        val myDir = File(link + fileName)
        // An existing file is reused without rewriting, but its path is still published below.
        if (!myDir.exists()) {
            val bos = ByteArrayOutputStream()
            fileBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)
            var fos: FileOutputStream?
            val dir = File(link)
            dir.mkdir()
            try {
                myDir.createNewFile()
                fos = FileOutputStream(myDir)
                fos.use { it.write(bos.toByteArray()) }
            } catch (e: Exception) {
                e.printStackTrace()
                // The partly written file is removed and the method returns before publishing, so
                // a later call can retry.
                myDir.delete()
                return
            }
        }
        iconPath = myDir.absolutePath
        pictureDownloaded.onNext(myDir.absolutePath)
    }
}
