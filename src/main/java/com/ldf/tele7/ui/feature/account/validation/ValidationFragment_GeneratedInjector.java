/*
 * Single call through which Hilt_ValidationFragment injects a ValidationFragment.
 */
package com.ldf.tele7.ui.feature.account.validation;

public interface ValidationFragment_GeneratedInjector {
  void injectValidationFragment(ValidationFragment validationFragment);
}
