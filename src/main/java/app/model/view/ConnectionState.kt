package app.model.view

/** Whether the user is signed in for the program's Les 7 rating: Connected (with the rating) or NotConnected. */
abstract class ConnectionState
