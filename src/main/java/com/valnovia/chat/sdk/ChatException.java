/*
 * Unchecked exception for chat SDK failures, with or without a message.
 */
package com.valnovia.chat.sdk;

public class ChatException extends RuntimeException {
    public ChatException() {
        super();
    }

    public ChatException(String message) {
        super(message);
    }
}
