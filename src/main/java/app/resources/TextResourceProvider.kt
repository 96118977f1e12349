package app.resources

import app.model.base.PersonalizeState

/**
 * Returns a [PersonalizeState] whose text comes from a string resource.
 */
class TextResourceProvider(val resourcesProvider: ResourcesProvider) :
    () -> PersonalizeState {

    override operator fun invoke(): PersonalizeState {
        // Each call reads the resource again and builds a new state.
        return PersonalizeState(resourcesProvider.getString(2131952471))
    }
}
