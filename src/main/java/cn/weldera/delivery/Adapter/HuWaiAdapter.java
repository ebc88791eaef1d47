/*
 * Lists entries of the request type ShangPinList. Each row shows a Glide-loaded picture, a name
 * and a price after a currency sign. Tapping the row container passes the bound position and the
 * tapped view to the listener. Until setDatas swaps in the caller's list and refreshes every row,
 * the list is empty and no rows show.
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

import cn.weldera.delivery.NetWork.request.ShangPinList;
import cn.weldera.delivery.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class HuWaiAdapter extends RecyclerView.Adapter<HuWaiAdapter.ViewHolder> {
    ArrayList<ShangPinList> datas = new ArrayList<>();

    public interface OnItemClickListener{
        void onClick( int position, View view);//  为Item设置点击事件
    }

    OnItemClickListener onItemClickListener;
    Context context;

    public HuWaiAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {

      Glide.with(context).load(datas.get(position).getPic()).into(holder.iv_pic);
      holder.tv_name.setText(datas.get(position).getName());
      // Example: a price value of 35 shows as "￥35"; the value is joined to the sign by plain
      // concatenation.
      holder.tv_money.setText("￥"+datas.get(position).getJiage());

      // The listener sits on the cl_tiyu container, so a tap anywhere on the row reports that row.
      holder.cl_tiyu.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              onItemClickListener.onClick(position,v);
          }
      });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wenti, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
       ImageView iv_pic;
       TextView tv_name,tv_money;
       ConstraintLayout cl_tiyu;
        public ViewHolder(View view) {
            super(view);
            iv_pic = view.findViewById(R.id.iv_pic);
            tv_name = view.findViewById(R.id.tv_name);
            tv_money = view.findViewById(R.id.tv_money);
            cl_tiyu = view.findViewById(R.id.cl_tiyu);
        }
    }

    public void setDatas(ArrayList<ShangPinList> datas) {
        // The caller's list object becomes the backing list, so edits made to it later need
        // another notify call to appear.
        this.datas = datas;
        notifyDataSetChanged();
    }
}
