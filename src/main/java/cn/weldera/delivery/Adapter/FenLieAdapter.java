/*
 * Shows category entries as image-only cards, each loaded by Glide from the entry's image value.
 * Tapping a card passes its bound position and the tapped view to the listener. The list starts
 * empty, so getItemCount is zero until setDatas swaps in the caller's list and refreshes every
 * row. It inflates the same item_article_img layout as FengGeAdapter but binds only the picture.
 */
package cn.weldera.delivery.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.weldera.delivery.NetWork.respond.FenLeiData;
import cn.weldera.delivery.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class FenLieAdapter extends RecyclerView.Adapter<FenLieAdapter.ViewHolder> {
    ArrayList<FenLeiData.ResultBean.CommodityClassInfoBean> datas = new ArrayList<>();
    public interface OnItemClickListener{
        void onClick( int position, View view);//  为Item设置点击事件
    }

    OnItemClickListener onItemClickListener;
    Context context;

    public FenLieAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Glide drops any earlier request on a recycled ImageView, so a reused card loads only the
        // picture for its new position.
        Glide.with(context).load(datas.get(position).getImage()).into(holder.iv_pic);
        holder.cl_context.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(position,v);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_img, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

       ImageView iv_pic;
       CardView cl_context;

        public ViewHolder(View view) {
            super(view);

            iv_pic = view.findViewById(R.id.iv_pic);
            cl_context = view.findViewById(R.id.cl_context);
        }
    }


    public void setDatas(ArrayList<FenLeiData.ResultBean.CommodityClassInfoBean> datas) {
        // The caller's list object is stored as the backing list, so later edits to it appear only
        // after another notify call.
        this.datas = datas;
        notifyDataSetChanged();
    }
}
