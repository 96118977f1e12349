/*
 * Abstract activity-level base that joins the app's UI marker, UI callback and modal-host types
 * with Hilt's activity component, default-factory, ViewModel-creator and fragment-builder entry
 * points; ViewModelComponentImpl extends it.
 */
package app.di;

import com.ldf.tele7.ui.UiCallback;
import com.ldf.tele7.ui.UiMarker;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import modal.ModalHost;

public abstract class ViewModelComponentBase implements UiMarker, UiCallback, ModalHost, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
}
