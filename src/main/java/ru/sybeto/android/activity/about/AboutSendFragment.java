/*
 * Inflates the "send" screen of the about section and wires three buttons: close finishes the host
 * activity, back defers to the activity's back handling, and write-to-us only shows a toast.
 */
package ru.sybeto.android.activity.about;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import ru.sybeto.android.R;

public class AboutSendFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent, so layout params from the container are not applied to the
        // root.
        View v = View.inflate(getActivity(), R.layout.fragment_about_send, null);

        v.findViewById(R.id.button_close)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });

        v.findViewById(R.id.button_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        v.findViewById(R.id.write_to_us).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent in this handler; it only shows the toast.
                Toast.makeText(getActivity(), "Отправили", Toast.LENGTH_LONG).show();
            }
        });
        return v;
    }
}
