/*
 * Searchable list of entries read from the bundled huayu.json asset. getData re-parses the asset,
 * rebuilds hyData by title match and hands it to hyAdapter. initView and reShow pass an empty
 * query to show every entry, and the tv_send button passes the trimmed search box text. Tapping a
 * row opens HuaYuInfoActivity with that entry's picture address, title, tag, introduction and
 * content as extras.
 */
package cn.weldera.delivery.UI.Main.Shopping;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.weldera.delivery.Adapter.HuaYuAdapter;
import cn.weldera.delivery.NetWork.respond.HuaYuData;
import cn.weldera.delivery.R;
import cn.weldera.delivery.UI.Basic.BasicFragment;
import cn.weldera.delivery.utils.JSONUtil;

import java.util.ArrayList;
import java.util.List;

public class ShoppingFragment extends BasicFragment {
    private HuaYuAdapter hyAdapter;
    private RecyclerView rv_huayu;
    private EditText et_search_hy;
    private ArrayList<HuaYuData.DataDTOX.DataDTO> hyData = new ArrayList<>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                getData(et_search_hy.getText().toString().trim());
                break;

        }
    }

    @Override
    public void reShow() {
        getData("");
    }

    // An empty title keeps every entry, otherwise only entries whose title contains it
    private void getData(String title) {
        // Cleared first, so each search replaces the previous results instead of adding to them.
        hyData.clear();
        HuaYuData data = JSONUtil.fromJson(JSONUtil.getJson(getActivity(), "huayu.json"), HuaYuData.class);//原始的
        List<HuaYuData.DataDTOX.DataDTO> d = data.getData().getData();
        for (HuaYuData.DataDTOX.DataDTO t : d) {
            // The two checks never both pass: the first needs an empty title and the second a
            // non-empty one, so no entry is added twice. For the query "ros", titles "rose" and
            // "lily" keep only "rose".
            if (TextUtils.isEmpty(title)) {
                hyData.add(t);
            }
            if (t.getTitle().contains(title) && !title.equals("")) {
                hyData.add(t);
            }
        }
        // The click listener reads hyData at the tapped position, so hyData's order must match
        // what the adapter shows.
        hyAdapter.setDatas(hyData);
    }

    private void initAdapter() {
        rv_huayu.setLayoutManager(new LinearLayoutManager(getActivity()));
        hyAdapter = new HuaYuAdapter(getActivity(), new HuaYuAdapter.OnItemClickListener() {
            @Override
            public void onClick(int p, View v) {
                // picture_url is appended to a fixed site base to form the full address. The extra
                // "renqun" carries the tag and "huayu" carries the introduction.
                startActivity(new Intent(getActivity(), HuaYuInfoActivity.class)
                        .putExtra("pic", "https://www.flower-shop.example" + hyData.get(p).getPicture_url())
                        .putExtra("title", hyData.get(p).getTitle())
                        .putExtra("renqun", hyData.get(p).getTag())
                        .putExtra("huayu", hyData.get(p).getIntroduction())
                        .putExtra("content", hyData.get(p).getContent()));
            }
        });
        rv_huayu.setAdapter(hyAdapter);

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_shopping, null);
        view.findViewById(R.id.tv_send).setOnClickListener(this);
        rv_huayu = view.findViewById(R.id.rv_huayu);
        et_search_hy = view.findViewById(R.id.et_search_hy);
        // initAdapter must run before getData, because getData calls hyAdapter.setDatas.
        initAdapter();
        getData("");
        return view;
    }
}
