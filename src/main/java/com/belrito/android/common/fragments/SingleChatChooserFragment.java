/*
 * Lists the connection's roster, one row per JID, and passes the JID of the tapped row to the
 * listener given through setListener.
 */
package com.belrito.android.common.fragments;

import android.app.ListFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belrito.android.common.listeners.BuddySelectionListener;

import org.belrito.common.application.ClientCommonApplication;

/**
 * The roster, to pick a buddy for a one-to-one chat.
 */
public class SingleChatChooserFragment extends ListFragment {
    private BuddySelectionListener listener;

    public void setListener(BuddySelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before any view exists; ListFragment applies the adapter once its list
        // is created.
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1,
                ClientCommonApplication.getInstance().getConnection().getRoster()));
    }

    @Override
    public void onListItemClick(ListView list, View view, int position, long id) {
        // Rows hold roster strings, so the item cast back to String is the JID.
        listener.onBuddySelected((String) list.getItemAtPosition(position));
    }
}
