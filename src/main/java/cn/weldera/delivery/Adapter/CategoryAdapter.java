/*
 * Shows a list of plain strings as selectable rows: the row whose position equals index gets white
 * text on a highlighted drawable, and every other row gets black text on white. A tap only passes
 * the bound position and the tapped view to the listener. The caller moves the highlight by
 * calling setIndex, which rebinds every row. The list passed to the constructor becomes the
 * backing list, so its size is what getItemCount reports.
 */
package cn.weldera.delivery.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.weldera.delivery.R;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    ArrayList<String> datas = new ArrayList<>();
    public interface OnItemClickListener{
        void onClick( int position, View view);//  为Item设置点击事件
    }
    /**
     * Position of the highlighted row. It starts at 0, so the first row is highlighted until
     * setIndex is called, and a value outside the list's range highlights no row.
     */
    int index = 0;
     public void setIndex(int index){
         this.index = index;
         // A full rebind is needed because both the previously highlighted row and the new one
         // must be redrawn.
         notifyDataSetChanged();
     }

    OnItemClickListener onItemClickListener;
    Context context;

    public CategoryAdapter(Context context, ArrayList<String> datas, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.datas = datas;

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        holder.tv_name.setText(datas.get(position));
        // 如果选中的 颜色修改  未选中 颜色修改
        holder.tv_name.setTextColor(index == position ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.black));
        // 如果选中的 背景色 改变
        holder.tv_name.setBackground(index == position ? context.getResources().getDrawable(R.drawable.coloa_16dp) : context.getResources().getDrawable(R.color.white));

        // The listener sits on the whole row container, so a tap anywhere on the row reports that
        // row.
        holder.cl_context.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(position,v);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

       TextView tv_name;
       ConstraintLayout cl_context;

        public ViewHolder(View view) {
            super(view);

            tv_name = view.findViewById(R.id.tv_name);
            cl_context = view.findViewById(R.id.cl_context);
        }
    }

}
