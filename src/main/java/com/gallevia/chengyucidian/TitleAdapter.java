/*
 * Binds a list of WenyanwenData to rows of R.layout.item_title and turns a tap on a row into a
 * start of the reading screen. The constructor keeps the list it is given, and getItemCount reads
 * that list's size. If the caller changes the list without a notify call, the display falls out of
 * step with it.
 */
package com.gallevia.chengyucidian;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One row per text, showing its title. Tapping a row opens WenyanwenActivity for that row's id.
 */
public class TitleAdapter extends RecyclerView.Adapter<TitleAdapter.ViewHolder> {
    private Activity mActivity;
    private List<WenyanwenData> mList;

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept in the holder so that binding a recycled row does not search the view tree again.
         */
        TextView mTitle;

        ViewHolder(View view) {
            super(view);
            mTitle = view.findViewById(R.id.title_text);
        }
    }

    public TitleAdapter(Activity activity, List<WenyanwenData> list) {
        mActivity = activity;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_title, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Marked final so the click listener below can capture this row's data. A recycled holder
        // gets a new listener on each bind, so a tap opens the data that was last bound to it.
        final WenyanwenData data = mList.get(position);
        holder.mTitle.setText(data.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, WenyanwenActivity.class);
                // The reading screen receives only the row's id, under the key id.
                intent.putExtra("id", data.getId());
                mActivity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
