/*
 * Suspended state for LoginViewModel.validateInputs: items keeps an ArrayList alive across a
 * suspension, label records the resume point, and invokeSuspend returns the awaited result by
 * calling validateInputs again with this object.
 */
package ui.login;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.ArrayList;

public final class ContinuationState extends ContinuationImpl {
    public ArrayList items;
    public Object result;
    public int label;
    public final LoginViewModel owner;

    public ContinuationState(LoginViewModel loginViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = loginViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return LoginViewModel.validateInputs(this.owner, this);
    }
}
