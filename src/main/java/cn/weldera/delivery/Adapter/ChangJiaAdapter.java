/*
 * Lists entries grouped by their pinyin value. Each row shows an icon loaded by Glide from a fixed
 * address prefix plus the entry's icon name, the title, and a header holding the pinyin. setDatas
 * replaces the list, rebuilds the map from each first letter to the position where a run of that
 * letter begins, and refreshes all rows. getLetterPosition reads that map so a caller can jump to
 * a letter. Headers and letter jumps group correctly only when the data arrives sorted by pinyin.
 */
package cn.weldera.delivery.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.weldera.delivery.NetWork.respond.PaiXuData;
import cn.weldera.delivery.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

public class ChangJiaAdapter extends RecyclerView.Adapter<ChangJiaAdapter.ViewHolder> {
    ArrayList<PaiXuData> datas = new ArrayList<>();
    public interface OnItemClickListener{
        void onClick( int position, View view);//  为Item设置点击事件
    }

    OnItemClickListener onItemClickListener;
    Context context;

    public ChangJiaAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
    /**
     * Maps each first letter to the position of the first item starting with it. Filled only in
     * setDatas; empty before it.
     */
    private HashMap<String, Integer> letterIndexes = new HashMap<>();
    String[] sections;

    /**
     * Returns the first position for a letter, or -1 when no item starts with it (also before
     * setDatas has run).
     */
    public int getLetterPosition(String letter) {
        Integer integer = letterIndexes.get(letter);
        return integer == null ? -1 : integer;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        Glide.with(context).load("https://backstage.example/uploads/"+datas.get(position).getBrang_icon()).into(holder.iv_pic);
        holder.tv_name.setText(datas.get(position).getTitle());
        holder.tv_index.setText(datas.get(position).getPinYin());

        // The full pinyin strings are compared, not just their first letters. For pinyin "A", "A",
        // "B", headers show at positions 0 and 2 and are hidden at 1. Position 0 always shows its
        // header.
        if (position > 0 && datas.get(position).getPinYin().equals(datas.get(position - 1).getPinYin())) {
            holder.tv_index.setVisibility(View.GONE);
        } else {
            holder.tv_index.setVisibility(View.VISIBLE);
        }
        holder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(position,v);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_agent, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_pic;
        TextView tv_name, tv_index;
        LinearLayout ll_content;
        public ViewHolder(View view) {
            super(view);
            iv_pic = view.findViewById(R.id.iv_pic);
            tv_name = view.findViewById(R.id.tv_name);
            tv_index = view.findViewById(R.id.tv_index);
            ll_content = view.findViewById(R.id.ll_content);

        }
    }


    public void setDatas(ArrayList<PaiXuData> datas) {
        this.datas = datas;
        final int size = datas.size();
        letterIndexes = new HashMap<String, Integer>();

        for (int i = 0; i < size; i++) {
            // Takes only the first character, so each entry's pinyin must have at least one
            // character.
            final String letter = datas.get(i).getPinYin().substring(0, 1);
            String preLetter;
            if (i < 1) {
                preLetter = "";
            } else {
                preLetter = datas.get(i - 1).getPinYin().substring(0, 1);
            }

            // A position is recorded only where the first letter changes. For first letters A, A,
            // B, A the loop puts A=0, B=2 and then A=3, so a repeated run overwrites the earlier
            // one.
            if (!TextUtils.equals(letter, preLetter)) {
                letterIndexes.put(letter, i);
            }
        }
        notifyDataSetChanged();
    }
}
