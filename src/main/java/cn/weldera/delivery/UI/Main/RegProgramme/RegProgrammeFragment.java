/*
 * Two-pane category browser built from the bundled fenlei.json asset. The left list (rv_category)
 * shows the name of every child of every top-level group, flattened in file order. The right grid
 * (rv_fenlei, two columns) shows the sub-items of the selected child. The field index links the
 * two click listeners: a left tap updates it and refills the grid, and a grid tap reads the item's
 * id through it and opens ChangJiaInfoActivity.
 */
package cn.weldera.delivery.UI.Main.RegProgramme;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.weldera.delivery.Adapter.CategoryAdapter;
import cn.weldera.delivery.Adapter.FengGeAdapter;
import cn.weldera.delivery.NetWork.respond.FlowData;
import cn.weldera.delivery.R;
import cn.weldera.delivery.UI.Basic.BasicFragment;
import cn.weldera.delivery.UI.Main.Publication.ChangJiaInfoActivity;
import cn.weldera.delivery.utils.JSONUtil;

import java.util.ArrayList;
import java.util.List;

public class RegProgrammeFragment extends BasicFragment {
    private RecyclerView rv_category, rv_fenlei;
    /**
     * nameData and fenLeiData are parallel lists: name position p belongs to fenLeiData element p.
     * Only getFlowData fills them.
     */
    private ArrayList<String> nameData = new ArrayList<>();
    private ArrayList<FlowData.DataDTO.ChildrenDTO> fenLeiData = new ArrayList<>();
    private FengGeAdapter fgAdapter;
    private CategoryAdapter nameAdapter;
    /**
     * Position in fenLeiData of the category whose sub-items the grid shows. It starts at 0 to
     * match the first fill in getFlowData.
     */
    private int index = 0;

    /**
     * Parses the asset on each call and appends to both lists. For example, two groups with 3 and
     * 2 children give five names at positions 0 to 4. The grid starts with the first child's
     * sub-items, so the asset must yield at least one child.
     */
    private void getFlowData() {
        FlowData data = JSONUtil.fromJson(JSONUtil.getJson(getActivity(), "fenlei.json"), FlowData.class);
        List<FlowData.DataDTO> list = data.getData();
        for (FlowData.DataDTO c : list) {
            fenLeiData.addAll(c.getChildren());
            for (FlowData.DataDTO.ChildrenDTO s : c.getChildren()) {
                nameData.add(s.getName());
            }
        }
        // Needs fgAdapter to exist already, which is why initView calls initAdapter first.
        fgAdapter.setDatas(fenLeiData.get(0).getChirdren());
    }

    private void initAdapter() {
        rv_category.setLayoutManager(new LinearLayoutManager(getActivity()));
        nameAdapter = new CategoryAdapter(getActivity(), nameData, new CategoryAdapter.OnItemClickListener() {
            @Override
            public void onClick(int p, View v) {
                // Stored before the grid refill so that later grid taps resolve against the list
                // now displayed.
                index=p;
                nameAdapter.setIndex(p);
                fgAdapter.setDatas(fenLeiData.get(p).getChirdren());
            }
        });
        rv_category.setAdapter(nameAdapter);
        rv_fenlei.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        fgAdapter = new FengGeAdapter(getActivity(), new FengGeAdapter.OnItemClickListener() {
            @Override
            public void onClick(int p, View v) {
                // Concatenating with an empty string turns the id into a String, so the "id" extra
                // is put as a String.
                String id = "" + fenLeiData.get(index).getChirdren().get(p).getId();
                startActivity(new Intent(getActivity(), ChangJiaInfoActivity.class).putExtra("id",id));
            }
        });
        rv_fenlei.setAdapter(fgAdapter);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_reg_programme, null);
        rv_category = view.findViewById(R.id.recyclerview_category);
        rv_fenlei = view.findViewById(R.id.rv_fenlei);
        initAdapter();
        getFlowData();

        return view;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void reShow() {

    }
}
