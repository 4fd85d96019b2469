/*
 * Holds one shared flag; volatile makes each write visible to other threads.
 */
package app.auth.idp;

public final class ActivityFlags {
    public static volatile boolean isRedirecting;
}
