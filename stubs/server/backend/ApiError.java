/*
 * Backend replacement (see BackendServer): an error reply.
 */
package backend;

/**
 * Answered as {code, msg, data}: 500 with "用户校验失败" for an unknown token, 501 for "already
 * clocked in" and punch warnings, 502 for an unregistered driver, 400 for a refused request.
 */
class ApiError extends RuntimeException {
    final int code;
    final Object data;

    ApiError(int code, String msg) {
        this(code, msg, null);
    }

    ApiError(int code, String msg, Object data) {
        super(msg);
        this.code = code;
        this.data = data;
    }
}
