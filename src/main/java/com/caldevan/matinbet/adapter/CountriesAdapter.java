/*
 * The adapter keeps the caller's list itself, not a copy, and reads it by position on each bind.
 * Emptying it through clear therefore also empties it for whoever passed it in.
 */
package com.caldevan.matinbet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.caldevan.matinbet.R;
import com.caldevan.matinbet.model.Server;

import java.util.List;

/**
 * The server list: a row a server with its flag and title; a click hands the server on.
 */
public class CountriesAdapter extends RecyclerView.Adapter<CountriesAdapter.Holder> {

    List<Server> servers;
    Context context;
    CounteryInterface listener;

    public CountriesAdapter(List<Server> servers, Context context, CounteryInterface listener) {
        // Kept as given. Changes made to the list elsewhere appear only after a notify call.
        this.servers = servers;
        this.context = context;
        this.listener = listener;
    }

    public void clear() {
        servers.clear();
        // Without this notify, RecyclerView would keep showing rows for positions that no longer
        // exist.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_server, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Server s = servers.get(position);
        holder.title.setText(s.getTitle());
        // Glide loads the flag off the main thread. Loading into a recycled row's view replaces
        // that view's earlier load.
        Glide.with(context).load(s.getCountery_icon()).into(holder.flag);
        // The click captures this row's Server, not its position, so it reports the server bound
        // to that row last.
        holder.itemView.setOnClickListener(v -> listener.onClick(s));
    }

    @Override
    public int getItemCount() {
        return servers.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView flag;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            flag = itemView.findViewById(R.id.flag);
        }
    }
}
