package app.tracking

import android.app.Application
import com.batch.android.Batch
import com.batch.android.BatchActivityLifecycleHelper
import com.batch.android.Config

/** Configures the Batch SDK and hooks it to the activities' lifecycle, once at start. */
class InitBatch {
    fun execute(application: Application) {
        Batch.setConfig(Config("YOUR_BATCH_API_KEY"))
        application.registerActivityLifecycleCallbacks(BatchActivityLifecycleHelper())
    }
}
