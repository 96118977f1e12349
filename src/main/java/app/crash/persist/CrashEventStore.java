/*
 * Persists crash events as UTF-8 files in per-session directories and keeps each directory within
 * a configured count. persistEvent names each file from an atomic counter, writes it, then deletes
 * entries from the front of the sorted listing until the count fits. collectPendingFiles and
 * listSessionIds give ordered views of report files and session directories, and static helpers
 * read, write and delete files.
 */
package app.crash.persist;

import settings.AsyncArgument;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

import app.fonts.CrashEvent;
import app.runnable.StringUtils;
import app.support3.EventSink;
import compose.FileComparator;
import events.CpuDirectoryFilter;
import serialization.EventSerializer;

public final class CrashEventStore {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final CpuDirectoryFilter EVENT_FILE_FILTER;
    public static final EventSerializer FILE_NAME_ORDER;
    public static final int MAX_EVENTS;
    public static final FileComparator LAST_MODIFIED_ORDER;
    public final CrashFileSystem paths;
    public final AtomicInteger eventCounter = new AtomicInteger(0);
    public final EventSink sessionTracker;
    public final AsyncArgument settings;

    static {
        MAX_EVENTS = 15;
        FILE_NAME_ORDER = new EventSerializer();
        LAST_MODIFIED_ORDER = new FileComparator(11);
        EVENT_FILE_FILTER = new CpuDirectoryFilter(3);
    }

    public CrashEventStore(CrashFileSystem paths, AsyncArgument settings, EventSink event) {
        this.paths = paths;
        this.settings = settings;
        this.sessionTracker = event;
    }

    /**
     * Each element must be a File, or a ClassCastException stops the loop; a delete that fails is
     * ignored.
     */
    public static void deleteFiles(List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ((File) it.next()).delete();
        }
    }

    public static String readFile(File file) throws IOException {
        // Reads in 8 KB chunks until read returns -1 at end of file; an empty file yields an empty
        // string.
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read <= 0) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            return new String(byteArrayOutputStream.toByteArray(), UTF_8);
        }
    }

    public static void writeFile(File file, String str) throws IOException {
        // FileOutputStream truncates an existing file, so the text replaces any earlier content.
        try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file), UTF_8)) {
            outputStreamWriter.write(str);
        }
    }

    public final ArrayList collectPendingFiles() {
        ArrayList arrayList = new ArrayList();
        CrashFileSystem crashFileSystem = this.paths;
        // Priority and native reports are merged before sorting, so they interleave by that order.
        // All of them come before the regular reports, which are sorted separately and appended.
        arrayList.addAll(CrashFileSystem.toList(((File) crashFileSystem.priorityReportsDir).listFiles()));
        arrayList.addAll(CrashFileSystem.toList(((File) crashFileSystem.nativeReportsDir).listFiles()));
        FileComparator fileComparator = LAST_MODIFIED_ORDER;
        Collections.sort(arrayList, fileComparator);
        List reportFiles = CrashFileSystem.toList(((File) crashFileSystem.reportsDir).listFiles());
        Collections.sort(reportFiles, fileComparator);
        arrayList.addAll(reportFiles);
        return arrayList;
    }

    public final NavigableSet listSessionIds() {
        // The TreeSet sorts names lexically and drops duplicates, and descendingSet gives a
        // reversed view: for example, "a1" and "b2" come out as "b2", "a1".
        return new TreeSet(CrashFileSystem.toList(((File) this.paths.sessionsDir).list())).descendingSet();
    }

    public final void persistEvent(CrashEvent event, String sessionId, boolean highPriority) {
        CrashFileSystem crashFileSystem = this.paths;
        // Upper bound on event files kept per session. With 0 or less, every matching file is
        // deleted, including the one just written.
        int i = this.settings.getSettings().sessionData.maxCustomEvents;
        FILE_NAME_ORDER.getClass();
        String serialized = EventSerializer.ENCODER.serialize(event);
        // Example: counter 42 with highPriority set gives "event0000000042_". Padding to 10 digits
        // keeps lexical order equal to numeric order for non-negative counts. The counter belongs
        // to this store instance and starts at 0.
        String fileName = StringUtils.concat("event", String.format(Locale.US, "%010d", Integer.valueOf(this.eventCounter.getAndIncrement())), highPriority ? "_" : "");
        try {
            writeFile(crashFileSystem.getSessionFile(sessionId, fileName), serialized);
        } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
        }
        CpuDirectoryFilter cpuDirectoryFilter = new CpuDirectoryFilter(4);
        crashFileSystem.getClass();
        File file = new File((File) crashFileSystem.sessionsDir, sessionId);
        file.mkdirs();
        // Only entries accepted by CpuDirectoryFilter(4) count toward the limit.
        List eventFiles = CrashFileSystem.toList(file.listFiles(cpuDirectoryFilter));
        Collections.sort(eventFiles, new FileComparator(12));
        int size = eventFiles.size();
        Iterator it = eventFiles.iterator();
        // drop the oldest event files until the configured limit is met
        while (size > i && it.hasNext()) {
            CrashFileSystem.deleteRecursively((File) it.next());
            size--;
        }
    }
}
