package app.factory

import android.content.Context

/** What the event pipeline's enrichers are built from: the application's context. */
class AppFactory(val context: Context)
