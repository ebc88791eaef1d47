/*
 * Shows article rows with a picture, a title, a tag and an introduction. The picture's address is
 * built from a fixed prefix plus the entry's picture path and loaded by Glide. Tapping the row
 * container passes the bound position and the tapped view to the listener. The list starts empty
 * and is replaced by setDatas, which refreshes all rows.
 */
package cn.weldera.delivery.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.weldera.delivery.NetWork.respond.HuaYuData;
import cn.weldera.delivery.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class HuaYuAdapter extends RecyclerView.Adapter<HuaYuAdapter.ViewHolder> {
    ArrayList<HuaYuData.DataDTOX.DataDTO> datas = new ArrayList<>();
    public interface OnItemClickListener{
        void onClick( int position, View view);//  为Item设置点击事件
    }

    OnItemClickListener onItemClickListener;
    Context context;

    public HuaYuAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // Nothing is inserted between the prefix and the path, so the path itself must supply the
        // leading separator.
        Glide.with(context).load("https://www.flowers.example"+datas.get(position).getPicture_url()).into(holder.iv_pic);
        holder.tv_title.setText(datas.get(position).getTitle());
        // The tag goes into tv_name and the introduction into tv_date; the views are filled by
        // these pairings, not by what their ids suggest.
        holder.tv_name.setText(datas.get(position).getTag());
        holder.tv_date.setText(datas.get(position).getIntroduction());


        holder.cl_context.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(position,v);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_huayu, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

       ImageView iv_pic;
       TextView  tv_title,tv_name,tv_date;
       ConstraintLayout cl_context;

        public ViewHolder(View view) {
            super(view);

            iv_pic = view.findViewById(R.id.iv_pic);
            tv_title = view.findViewById(R.id.tv_title);
            tv_name = view.findViewById(R.id.tv_name);
            tv_date = view.findViewById(R.id.tv_date);
            cl_context = view.findViewById(R.id.cl_context);
        }
    }

    public void setDatas(ArrayList<HuaYuData.DataDTOX.DataDTO> datas) {
        // Stores the caller's list object and refreshes every row; with an empty list, no rows
        // show.
        this.datas = datas;
        notifyDataSetChanged();
    }
}
