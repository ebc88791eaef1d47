/*
 * Shows a list of category entries as tappable image cards. setDatas swaps in the list and
 * refreshes it, onCreateViewHolder inflates item_article_img, and onBindViewHolder loads each
 * entry's slip image with Glide. Card taps are routed to the listener given at construction.
 */
package cn.weldera.delivery.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.weldera.delivery.NetWork.respond.KongJianData;
import cn.weldera.delivery.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class KongJianAdapter extends RecyclerView.Adapter<KongJianAdapter.ViewHolder> {
    Context context;
    OnItemClickListener onItemClickListener;

    /**
     * Starts empty, so getItemCount returns 0 until setDatas is called; setDatas then keeps the
     * caller's list itself rather than a copy.
     */
    ArrayList<KongJianData.ResultBean.CategoryInfoBean> datas = new ArrayList<>();


    public KongJianAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Glide is bound to this adapter's context and loads the URL or path from getSlipImage
        // into the card's image view.
        Glide.with(context).load(datas.get(position).getSlipImage()).into(holder.iv_pic);
        // A tap reports the position this holder was bound at, together with the tapped card view.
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_img, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;
        CardView cl_context;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            cl_context = itemView.findViewById(R.id.cl_context);
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, since no per-item difference is computed after the
     * list is swapped.
     */
    public void setDatas(ArrayList<KongJianData.ResultBean.CategoryInfoBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Callers receive the adapter position and the view that was clicked.
     */
    public interface OnItemClickListener {
        void onClick(int position, View view);
    }
}
