package com.belrito.android.xsilibrary.exception;

/**
 * Stand-in for the XSI library's error: the XSI server refused a request.
 */
public class XsiException extends Exception {
    public XsiException(String message) {
        super(message);
    }
}
