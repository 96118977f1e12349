/*
 * Exposes KeyModule.provide as a Factory of Boolean: get and the static provide both delegate to
 * it, so every call returns true. create hands out one shared instance kept in InstanceHolder,
 * which the JVM builds on first use of that holder class.
 */
package com.ldf.tele7.ui.feature.account.validation;

import dagger.internal.Factory;

public final class ValidationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    public static ValidationViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return ValidationViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return ValidationViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return provide();
    }

    public static final class InstanceHolder {
        private static final ValidationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ValidationViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static ValidationViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return INSTANCE;
        }
    }
}
