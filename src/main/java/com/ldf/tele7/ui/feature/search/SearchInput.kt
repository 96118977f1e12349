package com.ldf.tele7.ui.feature.search

import com.ldf.tele7.ui.component.xml.Search
import kotlinx.coroutines.flow.Flow

/** The search field's text after each change. */
internal fun Search.textChanges(): Flow<CharSequence> = getTextChangedListener()
