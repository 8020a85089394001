// A small stand-in for the SendBird chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk), which no registry here serves.
// Stands in for com.sendbird.android.SendBirdException: an error handed to a handler, with a code.
package com.sendbird.android;

public class SendBirdException extends Exception {
    public static final int ERR_INVALID_INITIALIZATION = 800100;
    public static final int ERR_CONNECTION_REQUIRED = 800101;
    public static final int ERR_INVALID_PARAMETER = 800110;
    public static final int ERR_QUERY_IN_PROGRESS = 800170;
    public static final int ERR_NOT_PARTICIPANT = 900020;

    public SendBirdException(String message, int code) {
        // The code only ends up in the message text; unlike the SDK's exception, there is no
        // getCode() to read it back.
        super(message + " (code " + code + ")");
    }
}
