/*
 * Holds two nested module holders for the view model: KeyModule, whose provide returns true, and
 * BindsModule, which exposes ValidationViewModel as a ViewModel.
 */
package com.ldf.tele7.ui.feature.account.validation;

import androidx.lifecycle.ViewModel;

public final class ValidationViewModel_HiltModules {
  private ValidationViewModel_HiltModules() {
  }

  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }

    private KeyModule() {
    }
  }

  public static abstract class BindsModule {
    public abstract ViewModel binds(ValidationViewModel vm);

    private BindsModule() {
    }
  }
}
