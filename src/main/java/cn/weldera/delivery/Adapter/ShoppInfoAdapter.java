/*
 * Shows the fixed option list as one tag per row and reports taps to the listener given at
 * construction. Each bind sets the tag text and a new click listener that sends the option text
 * and its row position as a string. For example, a tap on the third row sends ("33枝", "2").
 */
package cn.weldera.delivery.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.weldera.delivery.NetWork.request.Generater;
import cn.weldera.delivery.R;

import java.util.ArrayList;

/**
 * One tag per goods option; a tap reports the option and its position as text.
 */
public class ShoppInfoAdapter extends RecyclerView.Adapter<ShoppInfoAdapter.ViewHolder> {
    /**
     * Filled once per adapter with the four options from Generater. getItemCount is its size.
     */
    ArrayList<String> datas = Generater.GenerateParam();

    public interface OnItemClickListener {
        void onClick(String item, String id);
    }

    OnItemClickListener onItemClickListener;
    Context context;

    public ShoppInfoAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.tv_tag.setText(datas.get(position));
        holder.tv_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(datas.get(position), String.valueOf(position));
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopp_info, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_tag;

        public ViewHolder(View view) {
            super(view);
            // The inflated item_shopp_info root is the tag itself, so that layout's root must be a
            // TextView or this cast throws.
            tv_tag = (TextView) view;
        }
    }
}
