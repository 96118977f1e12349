/*
 * Lists fourteen sign-in flows, one login and one register value for each of seven contexts, with
 * KEY holding the fixed string "signingFlow".
 */
package com.ldf.tele7.domain.model

enum class SigningFlow {
    ONBOARDING_LOGIN,
    ONBOARDING_REGISTER,
    CLASSIC_LOGIN,
    CLASSIC_REGISTER,
    GRID_LOGIN,
    GRID_REGISTER,
    NOTES_LOGIN,
    NOTES_REGISTER,
    EDITO_LOGIN,
    EDITO_REGISTER,
    THEME_LOGIN,
    THEME_REGISTER,
    STARTING_POINT_LOGIN,
    STARTING_POINT_REGISTER;

    companion object {
        const val KEY = "signingFlow"
    }
}
