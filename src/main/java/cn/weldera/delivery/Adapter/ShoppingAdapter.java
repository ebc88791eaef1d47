/*
 * Hosts a single row whose inner RecyclerView is laid out with a FlexboxLayoutManager and filled
 * by a ShoppInfoAdapter. Clicks from that inner adapter are relayed, with their item string and
 * id, to the listener given at construction.
 */
package cn.weldera.delivery.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.weldera.delivery.R;

import com.google.android.flexbox.FlexboxLayoutManager;

public class ShoppingAdapter extends RecyclerView.Adapter<ShoppingAdapter.ViewHolder> {
    Context context;
    OnItemClickListener onItemClickListener;


    public ShoppingAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, which holds the nested list.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // A new layout manager and inner adapter are built on every bind, so rebinding this row
        // replaces the nested list's state instead of reusing it.
        FlexboxLayoutManager fbl = new FlexboxLayoutManager(context); // fbl 是 FlexboxLayoutManager 的对象
        //配置流式布局参数
        fbl.setFlexWrap(1);
        // These integers set, in order, the wrap mode, the main-axis direction, the cross-axis
        // alignment and the main-axis justification of the flexbox manager.
        fbl.setFlexDirection(0);
        fbl.setAlignItems(4);
        fbl.setJustifyContent(0);
        // 设置RecyclerView的LayoutManager
        holder.rv_item.setLayoutManager(fbl);
        RecyclerView.Adapter adapter = new ShoppInfoAdapter(context, new ShoppInfoAdapter.OnItemClickListener() {
            @Override
            public void onClick(String item, String id) {
                onItemClickListener.onClick(item, id);
            }
        });
        holder.rv_item.setAdapter(adapter);
        // Follows setAdapter so that the inner list is asked to bind its rows again.
        adapter.notifyDataSetChanged();

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flow, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_text;
        RecyclerView rv_item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_text = itemView.findViewById(R.id.tv_text);
            rv_item = itemView.findViewById(R.id.rv_item);
        }
    }

    /**
     * Receives the item text and id relayed from the nested adapter's click.
     */
    public interface OnItemClickListener {
        void onClick(String item, String id);
    }
}
