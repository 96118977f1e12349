package navigation

/** The screens' navigator under the name that the article pages use. */
typealias AppNavigator = Navigator
