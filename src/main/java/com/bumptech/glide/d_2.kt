package com.bumptech.glide

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.ldf.tele7.domain.model.SigningFlow
import app.compose.helpers.HelperCalls
import androidx.compose.runtime.CompositionLocalProvider
import theme.LocalThemeColors
import theme.themeColorsFromResources

object d_2 {
    /** The app's theme around a screen's content: it provides the theme colours. */
    @JvmStatic
    @Composable
    fun b(content: @Composable () -> Unit) {
        CompositionLocalProvider(LocalThemeColors provides themeColorsFromResources(), content = content)
    }

    /** The program detail's members' notice, with the ways to sign up and to log in. */
    @JvmStatic
    fun j(notice: Any?, onClickSignUp: Cc.a_2, onClickLogin: Cc.a_2, composer: Composer, changed: Int) =
        HelperCalls.notice(notice, onClickSignUp, onClickLogin, composer)

    /** The register flow of a signing flow's pair (the need-account sheets' sign-up button). */
    @JvmStatic
    fun Z(flow: SigningFlow): SigningFlow = SigningFlow.valueOf(flow.name.replace("_LOGIN", "_REGISTER"))

    /** The login flow of a signing flow's pair (the need-account sheets' log-in button). */
    @JvmStatic
    fun Y(flow: SigningFlow): SigningFlow = SigningFlow.valueOf(flow.name.replace("_REGISTER", "_LOGIN"))
}
