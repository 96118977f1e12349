/*
 * Opens the rubric attached to a news item on the explorer view when invoked, and returns Unit so
 * it can serve as a no-argument callback.
 */
package app.explorer.actions;

import com.ldf.tele7.domain.model.explorer.ContentNews;
import com.ldf.tele7.domain.model.explorer.ExplorerRubric;

import Cc.a_2;

import app.explorer.ExplorerView;

import kotlin.Unit;

public final class ExplorerRubricAction implements a_2 {
    public final ContentNews contentNews;
    public final ExplorerView presenter;
    public final int variant;

    /**
     * The variant is stored, but every value leads to the same rubric lookup and openRubric call.
     */
    public ExplorerRubricAction(ExplorerView presenter, ContentNews contentNews, int variant) {
        this.variant = variant;
        this.presenter = presenter;
        this.contentNews = contentNews;
    }

    @Override // Cc.a_2
    public Object invoke() {
        switch (this.variant) {
            case 0:
                // A missing rubric and a rubric without an id both become an empty string, so
                // openRubric is never handed null; a news item with no rubric, for example, calls
                // openRubric("").
                ExplorerRubric rubric = this.contentNews.getRubric();
                String id = rubric != null ? rubric.getId() : null;
                if (id == null) {
                    id = "";
                }
                this.presenter.openRubric(id);
                return Unit.INSTANCE;
            default:
                ExplorerRubric rubric2 = this.contentNews.getRubric();
                String id2 = rubric2 != null ? rubric2.getId() : null;
                if (id2 == null) {
                    id2 = "";
                }
                this.presenter.openRubric(id2);
                return Unit.INSTANCE;
        }
    }
}
