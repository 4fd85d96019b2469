/*
 * Pairs an applink flag with an optional source string and renders them as one label; for example,
 * source "x" with true gives "Applink(x)", and a null source with false gives "Unclassified".
 */
package app.session;

import org.jetbrains.annotations.NotNull;

public final class LinkClassification {
    public final boolean isApplink;
    public final String source;

    public LinkClassification(String source, boolean isApplink) {
        this.source = source;
        this.isApplink = isApplink;
    }

    @Override
    @NotNull
    public final String toString() {
        String label;
        StringBuilder sb = new StringBuilder();
        if (isApplink) {
            label = "Applink";
        } else {
            label = "Unclassified";
        }
        sb.append(label);
        // A null source adds nothing, while an empty string still adds "()".
        if (source != null) {
            label = "(" + source + ")";
        } else {
            label = "";
        }
        sb.append(label);
        return sb.toString();
    }
}
