/*
 * Base of the roster chooser screens. It lists the connection's roster with multiple choice and
 * asks the subclass which rows start checked. On the done menu item it passes the checked row
 * positions to the subclass. Positions double as buddy ids, so subclasses use them as indexes into
 * roster.
 */
package com.belrito.android.common.fragments;

import android.app.ListFragment;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belrito.xmpp.android.XmppConnection;
import com.smartconnect.communicator.android.R;

import java.util.ArrayList;
import java.util.List;

import org.belrito.common.application.ClientCommonApplication;

/**
 * The roster, to check several buddies in; the menu's done entry ends the choice.
 */
abstract class RosterChoiceFragment extends ListFragment {
    /**
     * Both fields are read when the fragment object is built, so the application must already
     * exist; the roster is fetched only this once.
     */
    final XmppConnection connection = ClientCommonApplication.getInstance().getConnection();
    final List<String> roster = connection.getRoster();

    abstract boolean isChecked(int buddyId);

    abstract void onDone(ArrayList<Integer> buddyIds);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_multiple_choice, roster));
        getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // Runs after the adapter is set, so every row i exists; isChecked receives the row
        // position.
        for (int i = 0; i < roster.size(); i++) {
            getListView().setItemChecked(i, isChecked(i));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(0, R.string.done, 0, R.string.done).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.string.done) {
            // Items other than done are left for others to handle.
            return false;
        }
        ArrayList<Integer> buddyIds = new ArrayList<>();
        // Rows that were unchecked again can stay in this array as false, so only true values are
        // taken. Keys come in ascending order, so checking row 2 and then row 0 gives [0, 2].
        SparseBooleanArray checked = getListView().getCheckedItemPositions();
        for (int i = 0; i < checked.size(); i++) {
            if (checked.valueAt(i)) {
                buddyIds.add(checked.keyAt(i));
            }
        }
        onDone(buddyIds);
        return true;
    }
}
