/*
 * Opens a program's mobile link on the explorer view when invoked. The variant is recorded, but
 * each branch performs the same lookup and returns Unit.
 */
package app.explorer.actions;

import com.ldf.tele7.domain.model.explorer.ContentProgram;
import com.ldf.tele7.domain.model.explorer.ExplorerProgram;

import Cc.a_2;

import app.explorer.ExplorerView;

import kotlin.Unit;

public final class ProgramAction implements a_2 {
    public final ContentProgram program;
    public final ExplorerView presenter;
    public final int variant;

    public ProgramAction(ContentProgram program, ExplorerView presenter, int variant) {
        this.variant = variant;
        this.program = program;
        this.presenter = presenter;
    }

    @Override // Cc.a_2
    public Object invoke() {
        ExplorerProgram programDetails;
        ExplorerProgram programDetailsFromKey;
        ExplorerProgram programDetailsFromKey2;
        switch (this.variant) {
            case 0:
                // The link opens only when the content has program details and those details carry
                // a mobile URL; if either is null the action does nothing and still returns Unit.
                programDetails = this.program.getProgram();
                if (programDetails != null) {
                    String link = programDetails.getMobileUrl();
                    if (link != null) {
                        // openLink receives the URL exactly as stored, with no check for an empty
                        // string.
                        this.presenter.openLink(link);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                programDetailsFromKey = this.program.getProgram();
                if (programDetailsFromKey != null) {
                    String link2 = programDetailsFromKey.getMobileUrl();
                    if (link2 != null) {
                        this.presenter.openLink(link2);
                    }
                }
                return Unit.INSTANCE;
            // Any variant other than 0 or 1, negatives included, takes this branch, which repeats
            // the same null checks.
            default:
                programDetailsFromKey2 = this.program.getProgram();
                if (programDetailsFromKey2 != null) {
                    String link3 = programDetailsFromKey2.getMobileUrl();
                    if (link3 != null) {
                        this.presenter.openLink(link3);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
