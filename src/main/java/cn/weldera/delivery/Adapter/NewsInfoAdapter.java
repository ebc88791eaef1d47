/*
 * Feeds a RecyclerView exactly one row inflated from item_notification. The holder looks up its
 * date, title, info and container views, but onBindViewHolder writes nothing to them, so the row
 * shows whatever the layout itself defines.
 */
package cn.weldera.delivery.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.weldera.delivery.R;

public class NewsInfoAdapter extends RecyclerView.Adapter<NewsInfoAdapter.ViewHolder> {
    Context context;
    OnItemClickListener onItemClickListener;


    public NewsInfoAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // The count is fixed at one and does not depend on any data, so the list always shows a
        // single row.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        private final TextView tv_date;
        private final TextView tv_title;
        private final ConstraintLayout cl_context;
        private final TextView tv_info;

        /**
         * Each child view is resolved once when the holder is created; an id missing from
         * item_notification would leave that field null.
         */
        public ViewHolder(View view) {
            super(view);
            tv_date = view.findViewById(R.id.tv_date);
            tv_title = view.findViewById(R.id.tv_title);
            cl_context = view.findViewById(R.id.cl_context);
            tv_info = view.findViewById(R.id.tv_info);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position, View view);
    }
}
