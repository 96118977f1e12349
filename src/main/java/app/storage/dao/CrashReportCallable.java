/*
 * Bundles five separate background jobs behind one Callable, picked by kind, with target and
 * argument cast to whatever that kind needs. Kinds 0 and 1 write bookmarks through the DAO inside
 * a transaction. Kind 2 either deletes cached crash reports or releases them for sending,
 * returning a Task. Kind 3 hands a session id to the crash controller, and any other kind forwards
 * to the crash report repository.
 */
package app.storage.dao;

import common.AsyncArgument;
import common.StatementPool;

import datacollection.DataCollectionToken;

import room.RoomDatabase;

import app.database.StatementImpl;

import android.util.Log;

import app.bookmark.BookmarkEntity;

import app.crash.persist.CrashEventStore;
import app.crash.persist.CrashFileSystem;

import app.menu.BookmarkType;

import app.support3.CrashReportRepository;
import app.support3.CrashlyticsController;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import tasks.CrashTaskHolder;

import kotlin.Unit;

public final class CrashReportCallable implements Callable {
    /**
     * Chooses the branch in call() and so fixes the runtime types that target and argument must
     * have.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public CrashReportCallable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        StatementImpl acquire;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // target is the DAO and argument the BookmarkEntity to insert; the insert runs
                // inside the transaction, so a failure rolls it back.
                BookmarkDao bookmarkDao = (BookmarkDao) this.target;
                RoomDatabase roomDatabase = bookmarkDao.database;
                roomDatabase.beginTransaction();
                try {
                    bookmarkDao.insertAdapter.insert((BookmarkEntity) this.argument);
                    roomDatabase.setTransactionSuccessful();
                    return unit;
                } finally {
                    roomDatabase.endTransaction();
                }
            case 1:
                BookmarkDao bookmarkDao2 = (BookmarkDao) this.target;
                StatementPool statementPool = bookmarkDao2.updateAdapter;
                RoomDatabase roomDatabase2 = bookmarkDao2.database;
                acquire = statementPool.acquire();
                // The type is stored by its enum name, the same text that BookmarkType.valueOf
                // reads back when bookmarks are queried.
                acquire.bindString(1, ((BookmarkType) this.argument).name());
                try {
                    roomDatabase2.beginTransaction();
                    try {
                        // The statement is returned to its pool in the outer finally, after the
                        // transaction has ended.
                        acquire.executeUpdate();
                        roomDatabase2.setTransactionSuccessful();
                        return unit;
                    } finally {
                        roomDatabase2.endTransaction();
                    }
                } finally {
                    statementPool.release(acquire);
                }
            case 2:
                CrashTaskHolder crashTaskHolder = (CrashTaskHolder) this.target;
                CrashlyticsController crashlyticsController = (CrashlyticsController) crashTaskHolder.controller;
                // argument must be a non-null Boolean; unboxing null in the test below would throw
                // NullPointerException.
                Boolean send = (Boolean) this.argument;
                Task task;
                // false drops every cached report: first the files under the controller's root
                // that match FILE_FILTER, then the contents of the regular, priority and native
                // report directories.
                if (!send) {
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
                    }
                    for (File file : (List<File>) CrashFileSystem.toList(((File) crashlyticsController.fileStore.rootDir).listFiles(CrashlyticsController.FILE_FILTER))) {
                        file.delete();
                    }
                    CrashFileSystem crashFileSystem = ((CrashEventStore) crashlyticsController.coordinator.eventStore).fileSystem;
                    CrashEventStore.deleteFiles(CrashFileSystem.toList(((File) crashFileSystem.reportsDir).listFiles()));
                    CrashEventStore.deleteFiles(CrashFileSystem.toList(((File) crashFileSystem.priorityReportsDir).listFiles()));
                    CrashEventStore.deleteFiles(CrashFileSystem.toList(((File) crashFileSystem.nativeReportsDir).listFiles()));
                    // Resolves the pending report decision with null; trySetResult leaves an
                    // already completed source unchanged, so repeating this does not throw.
                    crashlyticsController.reportActionSource.trySetResult(null);
                    // The deletion has already finished synchronously, so an already completed
                    // Task is returned.
                    task = Tasks.forResult(null);
                } else {
                    // Levels 2 and 3 are Android's VERBOSE and DEBUG, so each message is written
                    // only when that level is enabled for the tag.
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
                    }
                    boolean booleanValue = send;
                    DataCollectionToken dataCollectionToken = crashlyticsController.dataCollection;
                    if (!booleanValue) {
                        throw new IllegalStateException("An invalid data collection token was used.");
                    }
                    ((TaskCompletionSource) dataCollectionToken.grantSource).trySetResult(null);
                    // The grant source is completed first; the follow-up, built from this callable
                    // and the worker executor, runs on that executor only after crashTaskHolder's
                    // task succeeds, and its Task is what call() returns.
                    Executor executor = (Executor) crashlyticsController.worker.executor;
                    task = ((Task) crashTaskHolder.task).onSuccessTask(executor, new CrashTaskHolder(22, this, executor, false));
                }
                return task;
            case 3:
                // Passes the session id string with Boolean.FALSE and returns null, so callers get
                // no result from this kind.
                CrashlyticsController.handleSession((CrashlyticsController) this.target, (String) this.argument, Boolean.FALSE);
                return null;
            default:
                // Any kind above 3 delegates to CrashReportRepository.process with the argument
                // cast to AsyncArgument and returns its result unchanged.
                return CrashReportRepository.process((CrashReportRepository) this.target, (AsyncArgument) this.argument);
        }
    }
}
