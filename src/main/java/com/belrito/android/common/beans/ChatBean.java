package com.belrito.android.common.beans;

/**
 * A chat of the user.
 */
public abstract class ChatBean {
    private final String id;

    protected ChatBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
