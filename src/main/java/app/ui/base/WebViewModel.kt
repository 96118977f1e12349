/*
 * Holds the StaticUrl a WebView screen shows and a nullable state flow of its URL and title. The
 * mutable flow is public so the fragment can emit into it.
 */
package app.ui.base

import androidx.lifecycle.ViewModel
import com.ldf.tele7.domain.model.appconfig.StaticUrl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import navigation.Navigator

abstract class WebViewModel(val navigator: Navigator) : ViewModel() {

    abstract val staticUrl: StaticUrl

    val mutableUiData = MutableStateFlow<WebViewUiData?>(null)
    val uiData = mutableUiData.asStateFlow()
}
