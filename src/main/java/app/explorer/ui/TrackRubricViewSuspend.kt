package app.explorer.ui

import androidx.lifecycle.viewModelScope
import com.batch.android.Batch
import com.batch.android.BatchEventAttributes
import events2.AnalyticsKeys
import events2.AnalyticsParam
import kotlinx.coroutines.launch

fun ExplorerViewModel.trackRubricView(rubricId: Int) {
    // A load still waiting for the last pick would answer with its rubric's blocks under this id.
    rubricJob?.cancel()
    rubricJob = viewModelScope.launch {
        // Set before loadPages, which builds the URL from currentRubricId.
        currentRubricId = rubricId
        loadPages()

        // A fixed default label is used when there is no config or no matching rubric.
        val rubricName = appConfig?.rubric?.find { it.id == rubricId }?.name ?: "S\u00e9lection"

        pianoTracking.sendEvent(
            AnalyticsParam(AnalyticsKeys.RUBRIC, rubricName),
            AnalyticsParam(AnalyticsKeys.ORIGIN, "HeaderExplorer")
        )

        Batch.Profile.trackEvent(
            "explorer_view",
            BatchEventAttributes().put("rubric", rubricName)
        )
    }
}
