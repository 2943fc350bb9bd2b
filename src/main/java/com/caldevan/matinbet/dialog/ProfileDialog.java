/*
 * Fragment that shows the stored user's profile. It inflates the profile layout and reads the
 * first user from ActionCenteral.db on a worker thread. It then posts back to the main looper to
 * fill the username, credit, first and exp text views. A null or empty expiry date shows FIRST in
 * all three value fields. The exit button pops the back stack through the entry named user.
 */
package com.caldevan.matinbet.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.caldevan.matinbet.ActionCenteral;
import com.caldevan.matinbet.R;
import com.caldevan.matinbet.model.User;

public class ProfileDialog extends Fragment {

    TextView username,exp_value,first_value,credit_value;
    RelativeLayout exit_btn;

    Handler mainhandler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This handler is bound to the main looper so the worker thread started in onCreateView
        // can hand view updates back, because view setters must run on the main thread. onCreate
        // runs before onCreateView, so the handler exists by then.
        mainhandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        username = rootView.findViewById(R.id.username);
        credit_value = rootView.findViewById(R.id.credit_value);
        first_value = rootView.findViewById(R.id.first_value);
        exp_value = rootView.findViewById(R.id.exp_value);

        new Thread(new Runnable() {
            @Override
            public void run() {
                    // The query runs on this worker thread, off the main thread. Only the first
                    // stored user is shown, so the user list must hold at least one entry.
                    User u =  ActionCenteral.db.userDao()
                            .allUser().get(0);
                    mainhandler.post(new Runnable() {
                        @Override
                        public void run() {
                            username.setText(u.getUsername());
                            // Null and empty expiry dates are treated alike and show the FIRST
                            // placeholder. Otherwise the credit field shows the day count with a
                            // DAYS suffix, so a count of 30 becomes "30 DAYS".
                            if(u.getExpdate() == null){
                                credit_value.setText("FIRST");
                                first_value.setText("FIRST");
                                exp_value.setText("FIRST");
                            }else if(u.getExpdate().isEmpty()){
                                credit_value.setText("FIRST");
                                first_value.setText("FIRST");
                                exp_value.setText("FIRST");
                            }else{
                                credit_value.setText(u.getDay()+" DAYS");
                                first_value.setText(u.getFlogin_date());
                                exp_value.setText(u.getExpdate());
                            }
                        }
                    });

            }
        }).start();

        exit_btn = rootView.findViewById(R.id.exit_btn);
        exit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // POP_BACK_STACK_INCLUSIVE removes the entry named user together with every entry
                // above it. This closes this fragment when it was added under that name.
                getParentFragmentManager().popBackStack("user",FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });
        return rootView;
    }
}
