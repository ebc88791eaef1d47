/*
 * Loads the brand list with one POST, turns each brand into a PaiXuData keyed by the first letter
 * of its title's pinyin, sorts by that letter and shows the result in a vertical list. A side
 * letter bar scrolls the list to a letter's first row, and a tap opens ChangJiaInfoActivity with
 * that brand's id and title. pxData is the list handed to the adapter and also indexed by the
 * click handler, so both see the same order.
 */
package cn.weldera.delivery.UI.Main.Publication;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.weldera.delivery.Adapter.ChangJiaAdapter;
import cn.weldera.delivery.NetWork.respond.ChangJiaData;
import cn.weldera.delivery.NetWork.respond.PaiXuData;
import cn.weldera.delivery.R;
import cn.weldera.delivery.UI.Basic.BasicFragment;
import cn.weldera.delivery.UI.View.SideLetterBar;
import cn.weldera.delivery.utils.HanziToPinyin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PublicationFragment extends BasicFragment {
    private RecyclerView rv_changjia;
    private ChangJiaAdapter cjAdapter;
    private ArrayList<ChangJiaData.DataBean.BrandBean> cjData= new ArrayList<>();
    private ArrayList<PaiXuData> pxData= new ArrayList<>();
    private SideLetterBar side_letter_bar;
    private TextView tv_overlay;
    private void getChangJia(){
        // The list is cleared when the request is sent, not when the answer arrives, so the loop
        // below fills an empty list.
        pxData.clear();
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("id","0");
        FormBody formBody = formBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        // POST with the form body
        requestBuilder.post(formBody);
        requestBuilder.url("https://backend.brands.example/mobile/Brand/brand");
        client.newCall(requestBuilder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The adapter is not updated on failure.
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();
                Gson gson = new Gson();
                Type jsonType = new TypeToken<ChangJiaData>() {}.getType();
                ChangJiaData changJiaData = gson.fromJson(s, jsonType);
                // An error status or an answer without the brand list is shown as a failure.
                if (!response.isSuccessful() || changJiaData == null || changJiaData.getData() == null
                        || changJiaData.getData().getBrand() == null) {
                    onFailure(call, new IOException(response.toString()));
                    return;
                }
                ArrayList<ChangJiaData.DataBean.BrandBean> brandBeans = changJiaData.getData().getBrand();

                for (int i = 0; i <brandBeans.size() ; i++) {
                    PaiXuData paiXuData = new PaiXuData();
                    paiXuData.setTitle(brandBeans.get(i).getTitle());
                    paiXuData.setId(brandBeans.get(i).getId());
                    paiXuData.setBrang_icon(brandBeans.get(i).getBrang_icon());
                    // Only the first character of the pinyin string is kept, so brands are grouped
                    // and ordered by a single letter.
                    paiXuData.setPinYin(HanziToPinyin.getAlpha(brandBeans.get(i).getTitle()).substring(0,1));
                    pxData.add(paiXuData);
                }
                // Sorting happens on the callback thread before posting, so the adapter receives
                // an ordered list. Collections.sort is stable, so brands sharing a letter keep the
                // order the server sent.
                Collections.sort(pxData, new PinYinComparator());
                // A fragment that has left its activity drops the answer.
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cjAdapter.setDatas(pxData);
                    }
                });
            }
        });
    }
    // orders brands by the first letter of their pinyin
    private class PinYinComparator implements Comparator<PaiXuData> {
        @Override
        public int compare(PaiXuData o1, PaiXuData o2) {
            // Plain string comparison of the one-letter keys; for example, B sorts before C.
            return o1.getPinYin().compareTo(o2.getPinYin());
        }
    }
    private void initAdapter() {
        rv_changjia.setLayoutManager(new LinearLayoutManager(getActivity()));
        side_letter_bar.setOverlay(tv_overlay);
        side_letter_bar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // The adapter maps the chosen letter to a row index.
                int position = cjAdapter.getLetterPosition(letter);
                rv_changjia.scrollToPosition(position);
                LinearLayoutManager mLayoutManager =
                        (LinearLayoutManager) rv_changjia.getLayoutManager();
                // An offset of 0 puts that row at the top of the list, whereas scrollToPosition
                // alone only makes it visible.
                mLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        });
        cjAdapter = new ChangJiaAdapter(getActivity(), new ChangJiaAdapter.OnItemClickListener() {
            @Override
            public void onClick(int postion, View v) {
                // postion indexes pxData, the same list passed to cjAdapter.setDatas, so the id
                // matches the tapped row. The id is sent as a string, which is how
                // ChangJiaInfoActivity reads it.
                int id = pxData.get(postion).getId();
                startActivity(new Intent(getActivity(), ChangJiaInfoActivity.class).putExtra("id",""+id).putExtra("title",pxData.get(postion).getTitle()));
            }
        });
        rv_changjia.setAdapter(cjAdapter);
    }

    @Override
    public void reShow() {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_publication, null);
        rv_changjia=view.findViewById(R.id.rv_changjia);
        side_letter_bar=view.findViewById(R.id.side_letter_bar);
        tv_overlay=view.findViewById(R.id.tv_letter_overlay);

        // initAdapter runs before getChangJia because the response step calls cjAdapter.setDatas.
        initAdapter();
        getChangJia();
        return view;
    }

    @Override
    public void onClick(View v) {
    }
}
