/*
 * Static helpers: a null check over the start of an array, a flag-driven Log.wtf wrapper, and an
 * interleaver for two strings of near-equal length.
 */
package app.navigation;

import android.util.Log;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.EOFException;
import java.io.IOException;

public final class AppUtils {

    /**
     * Verifies that the array contains elements not null.
     */
    public static void checkElementsNotNull(int length, Object[] elements) {
        // Only the first length entries are checked, and the exception names the first null found,
        // so [a, null, null] with length 3 fails "at index 1".
        for (int i = 0; i < length; ++i) {
            if (elements[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
    }


    /**
     * In flags, bit 2 swaps the tag for "logit", bit 4 adds a [file:method:line] prefix and bit 8
     * forces logging; with neither bit 8 nor isCausingCrash, nothing is logged.
     */
    public static void logWtf(final String message, String tag, final int flags, boolean isCausingCrash) {
        if ((flags & 2) != 0)
            tag = "logit";
        final boolean print_caller_stack_info = (flags & 4) != 0;
        isCausingCrash = isCausingCrash || (flags & 8) != 0;
        if (isCausingCrash) {
            // Takes the fifth entry of the thread's stack array, counted from getStackTrace's own
            // frame.
            StackTraceElement lastCall = Thread.currentThread().getStackTrace()[4];
            String caller = !print_caller_stack_info ? "" :
                    "[" + lastCall.getFileName() + ":" + lastCall.getMethodName() + ":" + lastCall.getLineNumber() + "]\n";
            Log.wtf(tag, caller + "  " + message);
        }
    }

    public static String interleave(String a, String b) {
        // a must be as long as b or exactly one character longer, so "ace" and "bd" give "abcde".
        if (a.length() - b.length() < 0 || a.length() - b.length() > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }

        StringBuilder result = new StringBuilder(a.length() + b.length());
        for (int i = 0; i < (a.length()); i++) {
            result.append(a.charAt(i));
            if (b.length() > i) {
                result.append(b.charAt(i));
            }
        }
        return result.toString();
    }


    public void unsupported(boolean value) {
        throw null;
    }
}
