/*
 * The variant decides how missing program details are handled. Variants other than 0 skip the view
 * call entirely when details are absent and only return Unit.
 */
package app.explorer.actions;

import com.ldf.tele7.domain.model.explorer.ContentProgram;
import com.ldf.tele7.domain.model.explorer.ExplorerProgram;

import app.explorer.ExplorerView;
import app.menu.BookmarkType;
import app.model.Program;

import Cc.l;

import kotlin.Unit;

/**
 * Passes a bookmark toggle for the program to the view's toggleBookmark, along with its parsed id,
 * title and format.
 */
public final class ProgramCallback implements l {
    public final ContentProgram program;
    public final ExplorerView presenter;
    public final int variant;

    public ProgramCallback(ContentProgram program, ExplorerView presenter, int variant) {
        this.variant = variant;
        this.program = program;
        this.presenter = presenter;
    }

    @Override // Cc.l
    public Object invoke(Object checked) {
        Unit result = Unit.INSTANCE;
        ContentProgram program = this.program;
        // The argument must be a Boolean: a null fails unboxing with a NullPointerException, and
        // any other type fails the cast.
        boolean isChecked = ((Boolean) checked).booleanValue();
        ExplorerView presenter = this.presenter;
        switch (this.variant) {
            case 0:
                // Variant 0 calls toggleBookmark even without a program, using -1 and an empty
                // title.
                ExplorerProgram configuration = program.getProgram();
                // A present id string is parsed, so "42" becomes 42; a non-numeric id makes
                // Integer.parseInt throw NumberFormatException and no toggle happens.
                int bookmarkId = -1;
                if (configuration != null) {
                    String bookmarkValue = configuration.getBookmarkId();
                    if (bookmarkValue != null) {
                        bookmarkId = Integer.parseInt(bookmarkValue);
                    }
                }
                String format = configuration != null ? configuration.getFormat() : null;
                String title = configuration != null ? configuration.getTitle() : null;
                // Only variant 0 replaces a null title with an empty string; variants 1 and up
                // pass whatever getTitle returns to Program.
                if (title == null) {
                    title = "";
                }
                // The format passed here may be null, and the last argument is always an empty
                // string.
                presenter.toggleBookmark(bookmarkId, isChecked, BookmarkType.PROGRAM, new Program(title), format, "");
                return result;
            case 1:
                ExplorerProgram configuration2 = program.getProgram();
                // Without details, case 1 has no return and falls through into the default branch,
                // which finds details absent again and leaves by the final return without calling
                // the view.
                if (configuration2 != null) {
                    String bookmarkValue2 = configuration2.getBookmarkId();
                    int bookmarkId2 = bookmarkValue2 != null ? Integer.parseInt(bookmarkValue2) : -1;
                    String title2 = configuration2.getTitle();
                    String format2 = configuration2.getFormat();
                    presenter.toggleBookmark(bookmarkId2, isChecked, BookmarkType.PROGRAM, new Program(title2), format2, "");
                    return result;
                }
            default:
                ExplorerProgram configuration3 = program.getProgram();
                if (configuration3 != null) {
                    String bookmarkValue3 = configuration3.getBookmarkId();
                    int bookmarkId3 = bookmarkValue3 != null ? Integer.parseInt(bookmarkValue3) : -1;
                    String title3 = configuration3.getTitle();
                    String format3 = configuration3.getFormat();
                    presenter.toggleBookmark(bookmarkId3, isChecked, BookmarkType.PROGRAM, new Program(title3), format3, "");
                    return result;
                }
        }
        return result;
    }
}
