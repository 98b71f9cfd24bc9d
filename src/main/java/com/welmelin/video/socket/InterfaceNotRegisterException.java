/*
 * An unchecked exception that carries only a message.
 */
package com.welmelin.video.socket;

public class InterfaceNotRegisterException extends RuntimeException {
    public InterfaceNotRegisterException(String message) {
        super(message);
    }
}
