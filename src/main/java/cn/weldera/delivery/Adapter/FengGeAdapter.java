/*
 * Displays style entries as cards showing a picture loaded by Glide and a name. Tapping a card
 * passes its bound position and the tapped view to the listener. The list starts empty, so nothing
 * shows until setDatas replaces it and triggers a full refresh. It inflates the same
 * item_article_img layout as FenLieAdapter and here also fills the tv_name text.
 */
package cn.weldera.delivery.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.weldera.delivery.NetWork.respond.FlowData;
import cn.weldera.delivery.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class FengGeAdapter extends RecyclerView.Adapter<FengGeAdapter.ViewHolder> {
    ArrayList<FlowData.DataDTO.ChildrenDTO.ChirdrenDTO> datas = new ArrayList<>();

    public interface OnItemClickListener{
        void onClick( int position, View view);//  为Item设置点击事件
    }

    OnItemClickListener onItemClickListener;
    Context context;

    public FengGeAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        Glide.with(context).load(datas.get(position).getImage()).into(holder.iv_pic);
        holder.tv_name.setText(datas.get(position).getName());
        // The listener sits on the card container, so a tap anywhere on the card reports that
        // card's position.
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
       TextView tv_name;
       CardView cl_context;

        public ViewHolder(View view) {
            super(view);

            iv_pic = view.findViewById(R.id.iv_pic);
            tv_name = view.findViewById(R.id.tv_name);
            cl_context = view.findViewById(R.id.cl_context);
        }
    }

    public void setDatas(ArrayList<FlowData.DataDTO.ChildrenDTO.ChirdrenDTO> datas) {
        // The caller's list object becomes the backing list itself; edits made to it later need
        // another notify call to show.
        this.datas = datas;
        notifyDataSetChanged();
    }
}
