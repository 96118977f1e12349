package app.profile.handler

/** What [app.registry.BlockObserver.createHandler] makes. */
interface ProfileHandler
