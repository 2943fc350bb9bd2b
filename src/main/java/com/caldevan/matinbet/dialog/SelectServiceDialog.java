/*
 * Shows a screen of VPN service choices and, once one is picked, records it in MainActivity's
 * shared fields and rebuilds the server list for that service. onCreateView makes this fragment
 * the click listener for each selector. It then reads every server from the database on a
 * background thread and posts back to the main thread to reveal each service row whose keyword
 * appears in some server's config type. onClick empties the list of an open SelectServerDialog,
 * stores the service key and resets the shown server. It then filters ActionCenteral.servers by
 * that key into ActionCenteral.serverlst and pops the back stack entry named "server". State
 * passes through static fields of ActionCenteral, MainActivity and SelectServerDialog.
 */
package com.caldevan.matinbet.dialog;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.caldevan.matinbet.ActionCenteral;
import com.caldevan.matinbet.MainActivity;
import com.caldevan.matinbet.R;
import com.caldevan.matinbet.model.Server;

public class SelectServiceDialog extends Fragment implements View.OnClickListener {

    TextView cisco_selector,ikev_selector,socks_selector,open_vpn_selector;

    RelativeLayout exit_btn;
    LinearLayout cisco_linear,open_linear,socks_linear,ikev_linear;
    LinearLayout trojan_linear,plus_linear;
    TextView trojan_selector,v2ray_selector;

    Handler mainHandler=null;


    /**
     * Set in onCreate to the most recently created instance, so other classes can reach this
     * fragment through a static field.
     */
    public static SelectServiceDialog inc;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        inc=this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.select_service_dialog, container, false);

        // Created before the background task below is started, since that task posts its result to
        // this handler; creating it later would let the post reach a null field.
        mainHandler = new Handler(Looper.getMainLooper());

        cisco_selector=view.findViewById(R.id.cisco_selector);
        socks_selector=view.findViewById(R.id.socks_selector);
        ikev_selector=view.findViewById(R.id.ikev_selector);
        open_vpn_selector=view.findViewById(R.id.open_vpn_selector);

        // Each selector click goes to onClick, which tells them apart by view id.
        cisco_selector.setOnClickListener(this);
        socks_selector.setOnClickListener(this);
        ikev_selector.setOnClickListener(this);
        open_vpn_selector.setOnClickListener(this);

        cisco_linear=view.findViewById(R.id.cisco_linear);
        open_linear=view.findViewById(R.id.open_linear);
        socks_linear=view.findViewById(R.id.socks_linear);
        ikev_linear=view.findViewById(R.id.ikev2_linear);

        plus_linear=view.findViewById(R.id.plus_linear);
        trojan_linear=view.findViewById(R.id.trojan_linear);

        trojan_selector=view.findViewById(R.id.trojan_selector);
        // Bound to R.id.plus_selector, the id the MatinPlus case in onClick matches.
        v2ray_selector=view.findViewById(R.id.plus_selector);

        trojan_selector.setOnClickListener(this);
        v2ray_selector.setOnClickListener(this);

        exit_btn=view.findViewById(R.id.exit_btn);
        exit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops back to and including the entry added under the name "server", which closes
                // this screen; each service case in onClick ends the same way.
                getParentFragmentManager().popBackStack("server",FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });



        // show only the services that have servers of their config type

        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {

                try {
                    // If this query throws, the exception is dropped and ActionCenteral.servers
                    // keeps whatever list it already held, which the loop below then scans.
                    ActionCenteral.servers  = ActionCenteral.db
                            .userDao().allServers();
                }catch (Exception e){}

                // Visibility changes are posted to the main thread because views may only be
                // touched there; the background thread only runs the query.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        // Rows are only made visible here, never hidden, so a row stays shown once
                        // any server matches. The else-if chain takes the first keyword found: a
                        // type "cisco-openvpn" reveals only the Cisco row, while the contains test
                        // in onClick lists that server under both Cisco and OpenVPN.
                        for (Server s : ActionCenteral.servers){

                            if (s.getConfig_type().toLowerCase().contains("cisco")){
                                cisco_linear.setVisibility( View.VISIBLE);
                            }else if (s.getConfig_type().toLowerCase().contains("openvpn")){
                                open_linear.setVisibility( View.VISIBLE);

                            }else if (s.getConfig_type().toLowerCase().contains("ikev2")){
                                ikev_linear.setVisibility( View.VISIBLE);

                            }else if (s.getConfig_type().toLowerCase().contains("socks")){
                                socks_linear.setVisibility( View.VISIBLE);

                            }else if (s.getConfig_type().toLowerCase().contains("terojan")){
                                // trojan servers do not show their entry
                            }else if (s.getConfig_type().toLowerCase().contains("matinplus")){
                                plus_linear.setVisibility( View.VISIBLE);
                            }
                        }
                    }
                });
            }
        });

        return view;

    }

    @Override
    public void onClick(View v) {
        // Before the list is rebuilt, the old list and the adapter of an open SelectServerDialog
        // are emptied; any exception in this step is ignored, so the service selection below still
        // runs.
        try{
        if(SelectServerDialog.inc!=null){
             ActionCenteral.serverlst.clear();
             if (SelectServerDialog.inc.adapter !=null){

                 SelectServerDialog.inc.adapter.clear();
             }

        }
        }catch (Exception e){

        }

        // Each case follows the same sequence: store the key in MainActivity.mServiceToConnect,
        // set the service label and icon, reset the server label to the select-server string and
        // null out ActionCenteral.current. It then refills ActionCenteral.serverlst with servers
        // whose lowercased config type contains the key, and pops the "server" entry only after
        // the list is complete. Cases differ in key, label, icon and the per-app row.
        switch (v.getId()){

            case R.id.socks_selector:
                MainActivity.mServiceToConnect="socks";
                MainActivity.inc.service_holder.setText("Socks");
                // The per-app row is shown for Socks, Cisco, IKev2 and the trojan entry, hidden
                // for OpenVPN, and left as the previous choice set it for MatinPlus.
                MainActivity.inc.per_app.setVisibility( View.VISIBLE);
                MainActivity.inc.imgServiceIcon.setBackgroundResource(R.drawable.ic_menu_telegram);
                MainActivity.inc.server_holder.setText(R.string.select_server);
                Glide.with(getContext()).load("").into(MainActivity.inc.imgServerIcon);
                // Reset together with the server label, so no server chosen under the previous
                // service remains in ActionCenteral.current.
                ActionCenteral.current=null;
                ActionCenteral.serverlst.clear();
                for (Server s : ActionCenteral.servers){
                    // The same test as the visibility scan above: a server is listed when its
                    // lowercased config type contains the service key.
                    if (s.getConfig_type().toLowerCase().contains(MainActivity.mServiceToConnect)){
                        ActionCenteral.serverlst.add(s);
                    }
                }
                getParentFragmentManager().popBackStack("server",FragmentManager.POP_BACK_STACK_INCLUSIVE);
                break;
            case R.id.cisco_selector:
                MainActivity.mServiceToConnect="cisco";
                MainActivity.inc.service_holder.setText("Cisco");
                MainActivity.inc.per_app.setVisibility( View.VISIBLE);
                MainActivity.inc.imgServiceIcon.setBackgroundResource(R.drawable.cisco);
                MainActivity.inc.server_holder.setText(R.string.select_server);
                Glide.with(getContext()).load("").into(MainActivity.inc.imgServerIcon);
                ActionCenteral.current=null;
                ActionCenteral.serverlst.clear();
                for (Server s : ActionCenteral.servers){
                    // Example: a config type "Cisco-AnyConnect" lowercases to "cisco-anyconnect",
                    // which contains "cisco", so that server is added to the list here.
                    if (s.getConfig_type().toLowerCase().contains(MainActivity.mServiceToConnect)){
                        ActionCenteral.serverlst.add(s);
                    }
                }
                getParentFragmentManager().popBackStack("server",FragmentManager.POP_BACK_STACK_INCLUSIVE);
                break;
            case R.id.ikev_selector:
                MainActivity.mServiceToConnect="ikev2";
                MainActivity.inc.service_holder.setText("IKev2");
                MainActivity.inc.per_app.setVisibility( View.VISIBLE);
                MainActivity.inc.imgServiceIcon.setBackgroundResource(R.drawable.ikev);
                MainActivity.inc.server_holder.setText(R.string.select_server);
                Glide.with(getContext()).load("").into(MainActivity.inc.imgServerIcon);
                ActionCenteral.current=null;
                ActionCenteral.serverlst.clear();
                for (Server s : ActionCenteral.servers){
                    if (s.getConfig_type().toLowerCase().contains(MainActivity.mServiceToConnect)){
                        ActionCenteral.serverlst.add(s);
                    }
                }
                getParentFragmentManager().popBackStack("server",FragmentManager.POP_BACK_STACK_INCLUSIVE);
                break;
            case R.id.open_vpn_selector:
                MainActivity.mServiceToConnect="openvpn";
                MainActivity.inc.service_holder.setText("OpenVPN");
                MainActivity.inc.per_app.setVisibility( View.GONE);
                MainActivity.inc.imgServiceIcon.setBackgroundResource(R.drawable.openvpn);
                MainActivity.inc.server_holder.setText(R.string.select_server);
                Glide.with(getContext()).load("").into(MainActivity.inc.imgServerIcon);
                ActionCenteral.current=null;
                ActionCenteral.serverlst.clear();
                for (Server s : ActionCenteral.servers){
                    if (s.getConfig_type().toLowerCase().contains(MainActivity.mServiceToConnect)){
                        ActionCenteral.serverlst.add(s);
                    }
                }
                getParentFragmentManager().popBackStack("server",FragmentManager.POP_BACK_STACK_INCLUSIVE);
                break;
            case R.id.trojan_selector:
                Log.w("ppp", "onClick: "+v.getId() );

                // This key is the same string the visibility scan tests, so the list holds servers
                // whose lowercased config type contains "terojan".
                MainActivity.mServiceToConnect="terojan";
                MainActivity.inc.service_holder.setText("Pivpn");
                MainActivity.inc.per_app.setVisibility( View.VISIBLE);
                MainActivity.inc.imgServiceIcon.setBackgroundResource(R.drawable.shad);
                MainActivity.inc.server_holder.setText(R.string.select_server);
                Glide.with(getContext()).load("").into(MainActivity.inc.imgServerIcon);
                ActionCenteral.current=null;
                ActionCenteral.serverlst.clear();
                for (Server s : ActionCenteral.servers){
                    if (s.getConfig_type().toLowerCase().contains(MainActivity.mServiceToConnect)){
                        ActionCenteral.serverlst.add(s);
                    }
                }
                getParentFragmentManager().popBackStack("server",FragmentManager.POP_BACK_STACK_INCLUSIVE);
                break;

            case R.id.plus_selector:
                MainActivity.mServiceToConnect="matinplus";
                MainActivity.inc.service_holder.setText("MatinPlus");
                MainActivity.inc.imgServiceIcon.setBackgroundResource(R.drawable.logo_menu);
                MainActivity.inc.server_holder.setText(R.string.select_server);
                Glide.with(getContext()).load("").into(MainActivity.inc.imgServerIcon);
                ActionCenteral.current=null;
                ActionCenteral.serverlst.clear();
                for (Server s : ActionCenteral.servers){
                    if (s.getConfig_type().toLowerCase().contains(MainActivity.mServiceToConnect)){
                        ActionCenteral.serverlst.add(s);
                    }
                }
                getParentFragmentManager().popBackStack("server",FragmentManager.POP_BACK_STACK_INCLUSIVE);
                break;
        }

    }


}
