// Library code (Gson Streams.parse) that was merged into AppUtils; nothing in the app reaches it; stays out of the build.
package app.navigation;

import java.io.EOFException;
import java.io.IOException;

import com.google.gson.i_2;
import com.google.gson.internal.bind.TypeAdapters;

import com.google.gson.k_2;

final class AppUtilsLibrary {
    /**
     * Reads one JSON element from the reader; an empty document yields the JSON null element.
     */
    public static i_2 parseJsonElement(fd.a_2 reader) {
        boolean isEmpty = true;
        try {
            // isEmpty stays true only if this first read hits end of input. An empty document then
            // maps to the null element, while a truncated one throws.
            reader.k0();
            isEmpty = false;
            return TypeAdapters.z.b(reader);
        } catch (EOFException e) {
            if (isEmpty) {
                return k_2.a;
            }
            throw new p_2(e);
        } catch (fd.d_2 e) {
            throw new p_2(e);
        } catch (IOException e) {
            throw new j_2(e);
        } catch (NumberFormatException e) {
            throw new p_2(e);
        }
    }

}
