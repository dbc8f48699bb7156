/*
 * Shows the given title and status text. Publish sends the edited text as the user's presence
 * status through the application's connection and closes the hosting activity.
 */
package com.belrito.android.common.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.smartconnect.communicator.android.R;

import org.belrito.common.application.ClientCommonApplication;

/**
 * Edits the user's IM status message; publish sends it to the UC server and closes the screen.
 */
public class IMMessageFragment extends Fragment {
    private String title;
    private String status;

    public static IMMessageFragment newInstance(String title, String status) {
        IMMessageFragment fragment = new IMMessageFragment();
        fragment.title = title;
        fragment.status = status;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title goes on the hosting activity, since android.app.Fragment has no title of its
        // own.
        getActivity().setTitle(title);
        View view = inflater.inflate(R.layout.im_message, container, false);
        EditText statusText = view.findViewById(R.id.im_status);
        statusText.setText(status);
        view.findViewById(R.id.publish).setOnClickListener(button -> {
            // The text is read when the button is clicked, so the latest edit is published,
            // untrimmed.
            ClientCommonApplication.getInstance().getConnection().setPresenceStatus(statusText.getText().toString());
            getActivity().finish();
        });
        return view;
    }
}
