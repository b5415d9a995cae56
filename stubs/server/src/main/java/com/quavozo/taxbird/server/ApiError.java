// Stand-in for the app's backend: an error answer, sent as an ErrorModel with its HTTP status.
package com.quavozo.taxbird.server;

final class ApiError extends RuntimeException {
    final int status;

    ApiError(int status, String message) {
        super(message);
        this.status = status;
    }
}
