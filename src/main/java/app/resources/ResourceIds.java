/*
 * Holds one shared array of four fixed resource ids.
 */
package app.resources;

public final class ResourceIds {
    public static final int[] resIds = {
        2130903464, 2130903563, 2130903920, 2130903932
    };
}
