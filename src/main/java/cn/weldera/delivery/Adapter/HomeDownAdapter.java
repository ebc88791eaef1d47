/*
 * Renders product entries as cards showing a Glide-loaded image, the subtitle, the stock count
 * followed by a fixed label, and the price after a currency sign with a trailing space. Tapping a
 * card passes its bound position and the tapped view to the listener. setDatas replaces the empty
 * starting list and refreshes all rows. The class differs from HomeTopAdapter only in the inflated
 * layout and the trailing space after the price.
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

import cn.weldera.delivery.NetWork.respond.ShangPingData;
import cn.weldera.delivery.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class HomeDownAdapter extends RecyclerView.Adapter<HomeDownAdapter.ViewHolder> {
    ArrayList<ShangPingData.DataDTOX.DataDTO> datas = new ArrayList<>();

    public interface OnItemClickListener{
        void onClick( int position, View view);//  为Item设置点击事件
    }

    OnItemClickListener onItemClickListener;
    Context context;

    public HomeDownAdapter(Context context,  OnItemClickListener onItemClickListener) {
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
        holder.tv_name.setText(datas.get(position).getSubtitle());
        // The stock value is turned into text by concatenation; for example, a stock of 12 shows
        // as "12" directly followed by the label.
        holder.tv_title.setText(  datas.get(position).getStock()+"人付款");
        // Example: a price of 9.9 shows as "￥9.9 ", with the space kept at the end.
        holder.tv_money.setText("￥"+datas.get(position).getPrice()+" ");
        holder.cv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onItemClickListener.onClick(position,v);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_dwon_item, parent, false);
        return new ViewHolder(view);
    }



    public class ViewHolder extends RecyclerView.ViewHolder {

       TextView  tv_name,tv_title,tv_money;
       ImageView iv_pic;
       CardView cv_content;

        public ViewHolder(View view) {
            super(view);

            tv_name = view.findViewById(R.id.tv_name);
            tv_title = view.findViewById(R.id.tv_title);
            tv_money = view.findViewById(R.id.tv_money);
            iv_pic = view.findViewById(R.id.iv_pic);
            cv_content = view.findViewById(R.id.cv_content);
        }
    }

    public void setDatas(ArrayList<ShangPingData.DataDTOX.DataDTO> datas) {
        // Stores the caller's list object and refreshes every row; with an empty list,
        // getItemCount returns zero and no cards show.
        this.datas = datas;
        notifyDataSetChanged();
    }
}
