/*
 * Bundles several unrelated callbacks behind one class. As a Firebase component factory, each
 * instance's kind decides which dependency create pulls from the container, while handle leaves
 * its provider untouched. The static helpers push validation results into Rx observers or release
 * a resource by its runtime type, a reads one Crashlytics file entry from JSON, and apply turns a
 * SQLite database into the list of transport contexts that still have events. Apart from kind,
 * which is set once in the constructor, the methods share no state and need no call order.
 */
package app.callbacks;

import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.util.Base64;
import android.util.JsonReader;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import app.network.HttpLogger;

import app.util.ValidationUtils;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;


public final class ServiceDispatcher
        implements com.google.firebase.inject.Deferred.DeferredHandler, com.google.firebase.components.ComponentFactory
{
    /**
     * Fixed at construction, and only create reads it, so one instance always yields the same kind
     * of component.
     */
    public final int kind;

    public ServiceDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void handle(com.google.firebase.inject.Provider input) {
    }

    @Override
    public final Object create(com.google.firebase.components.ComponentContainer container) {
        // Kind 2 yields the Background-qualified ScheduledExecutorService and kind 6 the
        // FirebaseSessions instance; every other value, including unknown ones, falls back to the
        // TransportFactory.
        switch (this.kind) {
            case 2:
                return container.get(com.google.firebase.components.Qualified.qualified(com.google.firebase.annotations.concurrent.Background.class, ScheduledExecutorService.class));
            case 6:
                return container.get(com.google.firebase.sessions.FirebaseSessions.class);
            default:
                return container.get(com.google.android.datatransport.TransportFactory.class);
        }
    }
    public static void dispatchEntry(int code, boolean valid, String text, int type, io.reactivex.rxjava3.subjects.BehaviorSubject subject) {
        // The argument order differs from the parameters, since createValidateModel takes valid,
        // text, code, type; a BehaviorSubject also replays this latest model to anyone who
        // subscribes later.
        subject.onNext(ValidationUtils.createValidateModel(valid, text, code, type));
    }

    /**
     * A null argument matches none of the branches and ends in the IllegalArgumentException at the
     * bottom.
     */
    public static void closeResource(AutoCloseable autoCloseable) throws Exception {
        if (autoCloseable instanceof AutoCloseable) {
            autoCloseable.close();
        }
        else if (autoCloseable instanceof ExecutorService) {
            ExecutorService executorService = (ExecutorService) autoCloseable;
            // The common pool is shared across the process, so it is never shut down here.
            if (executorService != ForkJoinPool.commonPool()) {
                boolean isTerminated = executorService.isTerminated();
                if (!isTerminated) {
                    executorService.shutdown();
                    boolean isInterrupted = false;
                    // Waits in day-long steps until termination; the first interrupt escalates
                    // once to shutdownNow but the loop keeps waiting, and the interrupt flag is
                    // set again afterwards so callers still see it.
                    while (!isTerminated) {
                        try {
                            isTerminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                        }
                        catch (InterruptedException e) {
                            if (!isInterrupted) {
                                executorService.shutdownNow();
                                isInterrupted = true;
                            }
                        }
                    }
                    if (isInterrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }
        else if (autoCloseable instanceof TypedArray) {
            ((TypedArray) autoCloseable).recycle();
        }
        else if (autoCloseable instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) autoCloseable).release();
        }
        else if (autoCloseable instanceof MediaDrm) {
            ((MediaDrm) autoCloseable).release();
        }
        else {
            throw new IllegalArgumentException();
        }
    }
    /**
     * Reads one JSON object into a Crashlytics file entry, skipping keys other than filename and
     * contents; for {"filename":"a.txt"} the loop ends with contents still null, so it throws
     * IllegalStateException("Missing required properties: contents").
     */
    public final Object a(JsonReader jsonReader) throws IOException {
        String filename = null;
        byte[] contents = null;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            nextName.getClass();
            if (nextName.equals("filename")) {
                filename = jsonReader.nextString();
                if (filename == null) {
                    throw new NullPointerException("Null filename");
                }
            }
            else if (nextName.equals("contents")) {
                // The value must be Base64 text; malformed padding or characters make decode throw
                // IllegalArgumentException.
                contents = Base64.decode(jsonReader.nextString(), 2);
                if (contents == null) {
                    throw new NullPointerException("Null contents");
                }
            }
            else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        if (filename != null && contents != null) {
            return com.google.firebase.crashlytics.internal.model.CrashlyticsReport.FilesPayload.File.builder().setFilename(filename).setContents(contents).build();
        }
        // Each absent field is added with a leading space, so when both are missing the message
        // reads "Missing required properties: filename contents".
        StringBuilder builder = new StringBuilder();
        if (filename == null) {
            builder.append(" filename");
        }
        if (contents == null) {
            builder.append(" contents");
        }
        throw new IllegalStateException("Missing required properties:" + builder);
    }

    /**
     * obj must be a SQLiteDatabase; the join keeps only contexts referenced by at least one event,
     * and distinct collapses a context with many events into one row.
     */
    public final Object apply(Object obj) {
        String[] selectionArgs = new String[0];
        Cursor cursor = ((SQLiteDatabase) obj).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", selectionArgs);
        List<com.google.android.datatransport.runtime.TransportContext> contexts = new java.util.ArrayList<>();
        while (cursor.moveToNext()) contexts.add(com.google.android.datatransport.runtime.TransportContext.builder().setBackendName(cursor.getString(1)).setPriority(com.google.android.datatransport.runtime.util.PriorityMapping.valueOf(cursor.getInt(2))).setExtras(cursor.getString(3) == null ? null : Base64.decode(cursor.getString(3), 0)).build());
        cursor.close();
        return contexts;
    }

    // Added by hC: the names app/events' dispatchers post a field check's result under (as
    // dispatchEntry): a failed check shows code on the field, a passed one clears it.
    public static void emitValidation(int code, boolean valid, String text, int type, io.reactivex.rxjava3.core.Observer<com.evneren.master4d.util.ValidateModel> subject) {
        subject.onNext(ValidationUtils.createValidateModel(valid, text, code, type));
    }

    /**
     * Forwards all arguments unchanged to emitValidation.
     */
    public static void validate(int code, boolean valid, String text, int type, io.reactivex.rxjava3.core.Observer<com.evneren.master4d.util.ValidateModel> subject) {
        emitValidation(code, valid, text, type, subject);
    }
}
