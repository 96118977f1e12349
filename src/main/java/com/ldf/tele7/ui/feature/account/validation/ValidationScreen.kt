/*
 * Confirms a finished account step on a Compose screen and offers two next actions. A packed
 * vertical chain keeps a check icon, a title and a description centred as one group. The title
 * comes from the view model's signing flow, which selects either the registration or the login
 * wording. Two actions sit at the bottom and call the view model when tapped. The view model's
 * page tracking starts when the screen first enters composition.
 */
package com.ldf.tele7.ui.feature.account.validation

import android.content.Context
import android.support.v4.media.session.HeroButton
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.SigningFlow
import text.StyledText
import theme.LocalThemeColors
import app.theme.ThemeColors
import widgets.Block
import widgets.renderTextLabel

/**
 * The default view model comes from Hilt through hiltViewModel, so a caller only passes one
 * explicitly, for example a preview or test instance.
 */
@Composable
fun ValidationScreen(
    viewModel: ValidationViewModel = hiltViewModel(),
) {
    // --- Dépendances visuelles : récupérées via composition locals ---
    val colors: ThemeColors = LocalThemeColors.current
    // The context is used with getString to resolve the title and description texts.
    val context: Context = LocalContext.current

    // ================================
    // ConstraintLayout → mise en page déclarative Compose
    // ================================
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(colors.baseBg.toULong())),
    ) {// On matérialise des refs pour pouvoir chaîner.
        // Only the icon, title and description join the chain; the two action refs are placed on
        // their own near the bottom.
        val (title, desc, ctaPersonalize, ctaLater, icCheck) = createRefs()

        // Chaîne verticale icône / titre / description entre le haut et le bas du parent
        val chain = createVerticalChain(icCheck, title, desc, chainStyle = ChainStyle.Packed)
        // Anchoring the packed chain to both parent edges centres the icon, title and description
        // vertically with no gaps between them.
        constrain(chain) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }

        // --- (1) Icône “check” : en tête de chaîne ---
        Icon(
            painter = painterResource(id = R.drawable.ic_check),
            contentDescription = "",
            tint = Color(colors.brandAccent.toULong()),
            modifier = Modifier
                .constrainAs(icCheck) {
                    // The icon is centred horizontally by linking both start and end to the
                    // parent; its bottom padding spaces it from the title.
                    top.linkTo(parent.top)
                    bottom.linkTo(title.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(bottom = dimensionResource(id = R.dimen.xl_spacing)),
        )

        // --- (2) Titre selon le parcours (connexion ou inscription) ---
        val titleText: String =
            when (viewModel.signingFlow) {
                // The when is an expression with no else branch, so it has to list every
                // SigningFlow value; any new flow needs a branch here. All REGISTER values map to
                // the registration title.
                SigningFlow.ONBOARDING_REGISTER,
                SigningFlow.THEME_REGISTER,
                SigningFlow.EDITO_REGISTER,
                SigningFlow.STARTING_POINT_REGISTER,
                SigningFlow.GRID_REGISTER,
                SigningFlow.CLASSIC_REGISTER,
                SigningFlow.NOTES_REGISTER -> context.getString(R.string.account_validation_title_registration)

                // All LOGIN values share the login title.
                SigningFlow.ONBOARDING_LOGIN,
                SigningFlow.THEME_LOGIN,
                SigningFlow.EDITO_LOGIN,
                SigningFlow.STARTING_POINT_LOGIN,
                SigningFlow.GRID_LOGIN,
                SigningFlow.CLASSIC_LOGIN,
                SigningFlow.NOTES_LOGIN -> context.getString(R.string.account_validation_title_login)
            }
        // The title sits between the icon and the description in the chain.
        StyledText(
            text = titleText,
            color = colors.brandAccent,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.line_with_top_margin))
                .constrainAs(title) {
                    // These vertical links fix the title's place in the chain between the icon
                    // above and the description below.
                    top.linkTo(icCheck.bottom)
                    bottom.linkTo(desc.top)
                },
        )

        // The description closes the chain by linking to the parent bottom.
        renderTextLabel(
            text = context.getString(R.string.account_validation_description),
            color = colors.contrastHighest,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(id = R.dimen.line_with_top_margin),
                    vertical = dimensionResource(id = R.dimen.m_spacing),
                )
                .constrainAs(desc) {
                    // These vertical links close the chain: the top follows the title and the
                    // bottom reaches the parent.
                    top.linkTo(title.bottom)
                    bottom.linkTo(parent.bottom)
                },
        )

        // --- (3) CTA “personnaliser” ---
        HeroButton(
            text = stringResource(id = R.string.account_validation_cta_customize),
            isLoading = false,
            onTouchProject = { viewModel.onClickPersonalize() },
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.line_without_top_margin))
                .constrainAs(ctaPersonalize) {
                    // The personalize button is placed 18 dp above the later link, so the two
                    // actions stack from the bottom, apart from the centred chain.
                    bottom.linkTo(ctaLater.top, margin = 18.dp)
                },
        )

        // --- (4) CTA “plus tard” : style lien souligné ---
        Block(
            text = stringResource(id = R.string.account_validation_cta_later),
            color = colors.contrastHighest,
            modifier = Modifier
                .constrainAs(ctaLater) {
                    // The later link sits 20 dp above the bottom edge and is centred horizontally;
                    // it acts only through the clickable modifier.
                    bottom.linkTo(parent.bottom, margin = 20.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .clickable { viewModel.onClickLater() },
            textDecoration = TextDecoration.Underline,
        )
    }

    // ==========================
    // Side-effect : tracking d’écran
    // Déclenché une seule fois au premier affichage.
    // ==========================
    LaunchedEffect("tracking") {
        // The constant key keeps this from running again on recomposition. It runs again only if
        // the screen leaves composition and comes back.
        viewModel.trackPage()
    }
}
