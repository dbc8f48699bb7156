package com.belrito.android.common.beans;

/**
 * A one-to-one chat; its id is the buddy's JID.
 */
public class SingleChatBean extends ChatBean {
    public SingleChatBean(String jid) {
        super(jid);
    }
}
