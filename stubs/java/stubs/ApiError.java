package stubs;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A failed API call: HTTP status plus the app's ErrorResponse body {"message":…, "error":{"general":[…], field:[…]}}. */
@SuppressWarnings("serial")
final class ApiError extends RuntimeException {
    final int status;
    final String field;
    ApiError(int status, String field, String message) { super(message); this.status = status; this.field = field; }
    static ApiError bad(String message) { return new ApiError(400, null, message); }
    static ApiError bad(String field, String message) { return new ApiError(400, field, message); }
    static ApiError unauthenticated() { return new ApiError(401, null, "Unauthenticated."); }
    static ApiError notFound(String what) { return new ApiError(404, null, what + " not found."); }
    Map<String, Object> body() {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("general", List.of(getMessage()));
        if (field != null) error.put(field, List.of(getMessage()));
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("message", getMessage());
        if (status == 400) b.put("error", error);
        return b;
    }
}
