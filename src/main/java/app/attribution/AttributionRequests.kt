package app.attribution

/** A web source registration, as the registrar takes it. */
class WebSourceRequest

/** A web trigger registration, as the registrar takes it. */
class WebTriggerRequest

/** A request to delete registrations, as the registrar takes it. */
class DeletionRequest
