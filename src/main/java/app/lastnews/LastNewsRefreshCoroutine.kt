/*
 * Lets code that cannot suspend reload the news by starting loadLastNews in viewModelScope.
 */
package app.lastnews

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun LastNewsViewModel.refreshLastNews() {
    viewModelScope.launch {
        loadLastNews()
    }
}
