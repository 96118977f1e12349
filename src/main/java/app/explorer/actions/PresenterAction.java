/*
 * Maps a variant number to one explorer navigation call that runs when invoke fires. Unit is
 * returned in each case.
 */
package app.explorer.actions;

import Cc.a_2;

import app.explorer.ExplorerView;

import kotlin.Unit;

public final class PresenterAction implements a_2 {
    /** The variants that the home blocks name: sign-in and sign-up prompts, and the program actions' variant. */
    public static final int SIGN_IN = 3;
    public static final int SIGN_UP = 4;
    /**
     * SELECTED and BOOKMARK share the value 0, which invoke maps to openHome.
     */
    public static final int SELECTED = 0;
    public static final int BOOKMARK = 0;

    public final ExplorerView presenter;
    public final int variant;

    /**
     * The variant is not range-checked here, so an unknown value is stored as given and handled by
     * the default branch later.
     */
    public PresenterAction(ExplorerView presenter, int variant) {
        this.variant = variant;
        this.presenter = presenter;
    }

    @Override // Cc.a_2
    public Object invoke() {
        // Only 0 opens home and only 1 opens the menu; 2 through 6 and any other value, negatives
        // included, open search, so SIGN_IN and SIGN_UP both lead to openSearch.
        switch (this.variant) {
            case 0:
                this.presenter.openHome();
                return Unit.INSTANCE;
            case 1:
                this.presenter.openMenu();
                return Unit.INSTANCE;
            case 2:
                this.presenter.openSearch();
                return Unit.INSTANCE;
            case 3:
                this.presenter.openSearch();
                return Unit.INSTANCE;
            case 4:
                this.presenter.openSearch();
                return Unit.INSTANCE;
            case 5:
                this.presenter.openSearch();
                return Unit.INSTANCE;
            case 6:
                this.presenter.openSearch();
                return Unit.INSTANCE;
            default:
                this.presenter.openSearch();
                return Unit.INSTANCE;
        }
    }
}
