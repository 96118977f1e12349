/*
 * Combines seven network API interfaces into one type with no members of its own, so a single
 * object can be passed wherever any one of those APIs is needed.
 */
package app.onboarding.api

import network.api.AppConfigApi
import network.api.ArticleApi
import network.api.DetailProgramApi
import network.api.ExplorerApi
import network.api.SearchApi
import network.api.SectionApi
import network.api.TvGridApi

interface OnboardingComponents : 
    AppConfigApi,
    TvGridApi,
    DetailProgramApi,
    ExplorerApi,
    ArticleApi,
    SectionApi,
    SearchApi
