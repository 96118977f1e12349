package app.resources

import app.model.base.PersonalizeState
import com.ldf.tele7.R

/**
 * Returns a [PersonalizeState] whose text comes from a string resource.
 */
class TextResourceProvider(val resourcesProvider: ResourcesProvider) :
    () -> PersonalizeState {

    override operator fun invoke(): PersonalizeState {
        // Each call reads the resource again and builds a new state.
        return PersonalizeState(resourcesProvider.getString(R.string.onboarding_personalize_title))
    }
}
