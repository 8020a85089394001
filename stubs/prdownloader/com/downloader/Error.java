// A small stand-in for PRDownloader (com.mindorks.android:prdownloader), which no registry here serves.
// Stands in for com.downloader.Error: why a download failed (the server answered with an error
// status, or the connection or the file could not be used).
package com.downloader;

/**
 * No getters here, unlike PRDownloader's Error.
 */
public class Error {
    private boolean isServerError;
    private boolean isConnectionError;
    private int responseCode;
    private Throwable connectionException;

    public void setServerError(boolean serverError) {
        isServerError = serverError;
    }

    public void setConnectionError(boolean connectionError) {
        isConnectionError = connectionError;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setConnectionException(Throwable connectionException) {
        this.connectionException = connectionException;
    }

    @Override
    public String toString() {
        return "Error{isServerError=" + isServerError + ", isConnectionError=" + isConnectionError
                + ", responseCode=" + responseCode + ", connectionException=" + connectionException + '}';
    }
}
