/*
 * Shows one tab of the order list as a RecyclerView backed by HuWaiAdapter. Its filter key comes
 * from the arguments bundle that newInstance fills. Only the ALL and UNFINISHED keys load data: a
 * JSON list cached under "shangpin" is parsed into ShangPinList items and handed to the adapter on
 * the UI thread.
 */
package cn.weldera.delivery.UI.Main.Member;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.weldera.delivery.Adapter.HuWaiAdapter;
import cn.weldera.delivery.NetWork.request.ShangPinList;
import cn.weldera.delivery.R;
import cn.weldera.delivery.UI.Basic.BasicFragment;
import cn.weldera.delivery.utils.JSONUtil;
import cn.weldera.delivery.utils.MMkvUtils;

import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ItemFragment extends BasicFragment {

    private RecyclerView rv_content;
    private int index = 1;
    /**
     * The filter key from the arguments; it is set in initView before it is compared.
     */
    private String key;
    private HuWaiAdapter adapter;




    private SmartRefreshLayout srf_content;
    /**
     * The same list instance is refilled on each load and passed to the adapter.
     */
    private ArrayList<ShangPinList> datas = new ArrayList<>();

    private void getData() {
        // Clearing first keeps a repeated load from adding the cached items twice.
        datas.clear();

        String str = MMkvUtils.getDataString("shangpin");

        // The anonymous TypeToken subclass keeps the generic type, so Gson builds an
        // ArrayList<ShangPinList> rather than a raw list of maps.
        Type listType = new TypeToken<ArrayList<ShangPinList>>() {
        }.getType();
        // A null or empty cached string leaves the list empty, and the adapter still gets that
        // empty list.
        if (!TextUtils.isEmpty(str))
            datas.addAll(JSONUtil.<ArrayList<ShangPinList>>fromJson(str, listType));
        // getActivity() must be non-null here, so the fragment has to be attached. When called
        // from initView this is already the UI thread, so Activity.runOnUiThread runs the Runnable
        // at once.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.setDatas(datas);
            }
        });

    }

    private void initAdapter() {
         rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
         adapter = new HuWaiAdapter(getActivity(), new HuWaiAdapter.OnItemClickListener() {
             @Override
             public void onClick(int pos, View view) {


             }
         });
         rv_content.setAdapter(adapter);


    }

    /**
     * Storing the key in the arguments bundle lets the fragment read it back after the system
     * recreates it.
     */
    public static ItemFragment newInstance(String key) {
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        ItemFragment fragment = new ItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_2, container, false);

         // getArguments() and the key are non-null only for fragments made through newInstance;
         // otherwise the equals check below throws NullPointerException.
         key = getArguments().getString("key");
           rv_content = view.findViewById(R.id.rv_content);
           // The adapter must exist before getData, because getData's Runnable calls
           // adapter.setDatas.
           initAdapter();
           //一进来先获取缓存数据

            if (key.equals(DingDanActivity.ALL)  || key.equals(DingDanActivity.UNFINISHED)) {
                // Only the ALL and UNFINISHED tabs show cached items. Other tabs keep the list's
                // visibility from the layout.
                getData();
                rv_content.setVisibility(View.VISIBLE);
            }

        return view;
    }



    @Override
    public void reShow() {

    }

    @Override
    public void onClick(View v) {
        // No view ids are handled, so clicks do nothing.
        switch (v.getId()){

        }
    }
}
