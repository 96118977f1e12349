package di

import android.app.Application
import app.di.ServiceGraph
import dagger.hilt.android.internal.modules.ApplicationContextModule

/**
 * Creates the application's singleton component, the dependency graph.
 */
object ApplicationComponent {
    @JvmStatic
    fun from(application: Application): Any = ServiceGraph(ApplicationContextModule(application))
}
