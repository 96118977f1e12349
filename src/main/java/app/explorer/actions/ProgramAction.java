package app.explorer.actions;

import com.ldf.tele7.domain.model.explorer.ContentProgram;
import com.ldf.tele7.domain.model.explorer.ExplorerProgram;

import Cc.a_2;

import app.explorer.ExplorerView;

import oc.B_2;

/**
 * Opens the program's link; every variant runs the same steps.
 */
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
                programDetails = this.program.program;
                // Nothing opens when the program or its link is null, and the call still returns
                // normally.
                if (programDetails != null) {
                    String link = programDetails.link;
                    if (link != null) {
                        this.presenter.openLink(link);
                    }
                }
                return B_2.a;
            case 1:
                programDetailsFromKey = this.program.program;
                if (programDetailsFromKey != null) {
                    String link2 = programDetailsFromKey.link;
                    if (link2 != null) {
                        this.presenter.openLink(link2);
                    }
                }
                return B_2.a;
            default:
                programDetailsFromKey2 = this.program.program;
                if (programDetailsFromKey2 != null) {
                    String link3 = programDetailsFromKey2.link;
                    if (link3 != null) {
                        this.presenter.openLink(link3);
                    }
                }
                return B_2.a;
        }
    }
}
