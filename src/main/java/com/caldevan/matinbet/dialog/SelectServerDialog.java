/*
 * Fragment that lists the servers for the service chosen in MainActivity. While the shared
 * ActionCenteral.serverlst is empty, it fills that list from ActionCenteral.servers, keeping only
 * servers whose config type matches MainActivity.mServiceToConnect. It then binds the list to a
 * CountriesAdapter. Tapping a server makes it ActionCenteral.current and saves it as JSON under
 * the server key in the matin preferences. It also updates MainActivity's icon and title, then
 * pops the back stack to the entry named service.
 */
package com.caldevan.matinbet.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.caldevan.matinbet.ActionCenteral;
import com.caldevan.matinbet.MainActivity;
import com.caldevan.matinbet.R;
import com.caldevan.matinbet.adapter.CounteryInterface;
import com.caldevan.matinbet.adapter.CountriesAdapter;
import com.caldevan.matinbet.model.Server;

import java.util.Random;

public class SelectServerDialog extends Fragment {

    /**
     * Set in onCreate to the most recently created instance, giving other code static access to
     * it. Nothing here ever clears it.
     */
    public static SelectServerDialog inc;
    RecyclerView server_list;
    RelativeLayout exit_btn;
    CountriesAdapter adapter ;
    Random r ;

    TextView message;
    Button auto_mode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.select_server_dialog,container,false);

        adapter = null;
        r = new Random();

        server_list = v.findViewById(R.id.server_list);
        server_list.setLayoutManager(new LinearLayoutManager(getContext()));

        message = v.findViewById(R.id.message);

        exit_btn = v.findViewById(R.id.exit_btn);
        exit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getParentFragmentManager().popBackStack("service",FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });

        // The filtered list is cached in the static serverlst and rebuilt only while it is empty.
        // If the list is already filled, a later change to mServiceToConnect does not filter it
        // again.
        if(ActionCenteral.serverlst.size() <= 0) {
            for (Server s : ActionCenteral.servers) {
                // A server is kept when its lowercased config type contains the chosen service's key.
                if (!MainActivity.mServiceToConnect.isEmpty() && s.getConfig_type().toLowerCase().contains(MainActivity.mServiceToConnect)) {
                    try {
                        // The contains check, as judged by Server.equals, keeps a server that
                        // appears twice in servers from being added twice.
                        if (!ActionCenteral.serverlst.contains(s)) {
                            ActionCenteral.serverlst.add(s);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        }
        adapter = new CountriesAdapter(
                ActionCenteral.serverlst,
                getContext()
                , new CounteryInterface() {
            @Override
            public void onClick(Server s) {
                ActionCenteral.current = s;

                // The choice persists as Gson JSON under the key server in the private matin
                // preferences, and apply writes it asynchronously. getContext() must be non-null
                // here, which holds while the fragment is attached.
                SharedPreferences.Editor editor = getContext().getSharedPreferences("matin", Context.MODE_PRIVATE).edit();
                editor.putString("server", new Gson().toJson(s));
                editor.apply();
                // MainActivity.inc must already be set. The old background is cleared before any
                // load, so it is gone even when s is null and no new icon arrives.
                MainActivity.inc.imgServerIcon.setBackground(null);
                if(s != null ){
                    Glide.with(getContext()).load(s.getCountery_icon()).into(MainActivity.inc.imgServerIcon);
                }
                if(s != null){
                    MainActivity.inc.server_holder.setText(s.getTitle());
                }
                // Popping the service entry inclusively closes this list once a server is picked,
                // the same way the exit button does.
                getParentFragmentManager().popBackStack("service",FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });
        server_list.setAdapter(adapter);

        try {
            // An empty list after filtering makes the message view visible. This method never
            // hides it again.
            if(ActionCenteral.serverlst.size() <=0){
                message.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){

        }
         return v;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inc is assigned here, which is before onCreateView runs for this instance.
        inc = this;
    }
}
