/*
 * Builds ValidationViewModel instances from four providers, one per constructor argument. get
 * pulls a value from every provider on each call and hands them to newInstance, so whether the
 * view model's dependencies are shared between instances depends on those providers, not on this
 * class. create is a static alternative to the constructor, and newInstance lets callers that
 * already hold the values build the view model directly.
 */
package com.ldf.tele7.ui.feature.account.validation;

import androidx.lifecycle.SavedStateHandle;

import navigation.Navigator;

import dagger.internal.Factory;

import app.tracking.TrackBatchSignIn;
import app.tracking.TrackBatchSignUp;

import javax.inject.Provider;

public final class ValidationViewModel_Factory implements Factory<ValidationViewModel> {
  private final Provider<Navigator> modalNavigatorProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<TrackBatchSignIn> trackBatchSignInUseCaseProvider;

  private final Provider<TrackBatchSignUp> trackBatchSignUpUseCaseProvider;

  public ValidationViewModel_Factory(Provider<Navigator> modalNavigatorProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<TrackBatchSignIn> trackBatchSignInUseCaseProvider,
      Provider<TrackBatchSignUp> trackBatchSignUpUseCaseProvider) {
    this.modalNavigatorProvider = modalNavigatorProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.trackBatchSignInUseCaseProvider = trackBatchSignInUseCaseProvider;
    this.trackBatchSignUpUseCaseProvider = trackBatchSignUpUseCaseProvider;
  }

  @Override
  public ValidationViewModel get() {
    // Arguments go positionally in constructor order: navigator, saved state, sign-in tracker,
    // sign-up tracker; swapping the two tracker providers would not fail at runtime if their types
    // matched.
    return newInstance(modalNavigatorProvider.get(), savedStateHandleProvider.get(), trackBatchSignInUseCaseProvider.get(), trackBatchSignUpUseCaseProvider.get());
  }

  public static ValidationViewModel_Factory create(
      Provider<Navigator> modalNavigatorProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<TrackBatchSignIn> trackBatchSignInUseCaseProvider,
      Provider<TrackBatchSignUp> trackBatchSignUpUseCaseProvider) {
    return new ValidationViewModel_Factory(modalNavigatorProvider, savedStateHandleProvider, trackBatchSignInUseCaseProvider, trackBatchSignUpUseCaseProvider);
  }

  public static ValidationViewModel newInstance(Navigator modalNavigator,
      SavedStateHandle savedStateHandle, TrackBatchSignIn trackBatchSignInUseCase,
      TrackBatchSignUp trackBatchSignUpUseCase) {
    return new ValidationViewModel(modalNavigator, savedStateHandle, trackBatchSignInUseCase, trackBatchSignUpUseCase);
  }
}
