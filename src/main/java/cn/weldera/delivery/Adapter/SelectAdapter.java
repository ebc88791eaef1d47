/*
 * Builds a picker-style list of strings padded with a blank row at each end. getItemCount adds two
 * to the list size, and onBindViewHolder gives the first and last rows 80dp of empty space and
 * every other row 40dp holding the string at position minus one.
 */
package cn.weldera.delivery.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.weldera.delivery.R;
import cn.weldera.delivery.utils.MeasureUtils;

import java.util.ArrayList;

public class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.ViewHolder> {
    Context context;
    ArrayList<String> datas = new ArrayList<>();


    /**
     * The list is held by reference, not copied, so later changes to it are read on the next bind;
     * a null list would fail in getItemCount.
     */
    public SelectAdapter(Context context, ArrayList<String> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        return datas.size() + 2;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // With three strings there are five rows: rows 0 and 4 are spacers and rows 1 to 3 show
        // strings 0 to 2. Both branches reset height and text because holders are recycled between
        // spacer and item rows.
        if (position == 0 || position == datas.size() + 1) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            params.height = MeasureUtils.dip2px(context, 80);
            holder.itemView.setLayoutParams(params);
            holder.tv_item.setText("");
        } else {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            params.height = MeasureUtils.dip2px(context, 40);
            holder.itemView.setLayoutParams(params);
            holder.tv_item.setText(datas.get(position - 1));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_item = itemView.findViewById(R.id.tv_item);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position, View view);
    }
}
