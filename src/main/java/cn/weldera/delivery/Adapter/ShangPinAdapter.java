/*
 * Renders a list of products as cards. setDatas swaps in the list and refreshes it,
 * onCreateViewHolder inflates item_xiang_mu, and onBindViewHolder fills each card with the product
 * image via Glide, plus the subtitle, title and price. Card taps are forwarded to the listener
 * given at construction.
 */
package cn.weldera.delivery.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.weldera.delivery.NetWork.respond.ShangPingData;
import cn.weldera.delivery.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ShangPinAdapter extends RecyclerView.Adapter<ShangPinAdapter.ViewHolder> {
    Context context;
    OnItemClickListener onItemClickListener;

    /**
     * Starts empty, so no rows show until setDatas supplies data; setDatas keeps the caller's list
     * itself rather than a copy.
     */
    ArrayList<ShangPingData.DataDTOX.DataDTO> datas=new ArrayList<>();

    public ShangPinAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        Glide.with(context).load(datas.get(position).getImage()).into(holder.iv_pic);
        // The subtitle is shown in tv_title and the title in tv_name, so the view ids and the data
        // fields are crossed over.
        holder.tv_title.setText(datas.get(position).getSubtitle());
        holder.tv_name.setText(datas.get(position).getTitle());
        // The price is prefixed with the full-width yuan sign and concatenated unchanged, so a
        // price of 12.5 shows as ￥12.5 with no rounding or formatting.
        holder.tv_money.setText("￥" + datas.get(position).getPrice());
        // The listener gets the position this holder was bound at and the tapped card.
        holder.cl_context.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(position, v);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xiang_mu, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;
        TextView tv_title;
        TextView tv_name;
        TextView tv_money;
        CardView cl_context;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_money = itemView.findViewById(R.id.tv_money);
            cl_context = itemView.findViewById(R.id.cl_context);
        }
    }

    /**
     * notifyDataSetChanged redraws every row after the list is replaced.
     */
    public void setDatas(ArrayList<ShangPingData.DataDTOX.DataDTO> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onClick(int position, View view);
    }
}
