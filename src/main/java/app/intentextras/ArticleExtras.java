/*
 * Reads an Article or an Integer extra from an Intent with the class-typed getter, returning null
 * when the key is absent.
 */
package app.intentextras;

import android.content.Intent;

import com.evneren.master4d.server.response.Article;

public final class ArticleExtras {
    public static Object readArticle(Intent i) {
        return i.getParcelableExtra("OBJECT", Article.class);
    }

    public static Object readInt(Intent i) {
        return i.getParcelableExtra("INT", Integer.class);
    }
}
