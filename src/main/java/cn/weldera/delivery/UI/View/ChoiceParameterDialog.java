/*
 * Builds a bottom, full-width dialog once in the constructor: one tag per option, a selected tag
 * and a confirm button that closes the dialog and then calls the given listener. The info object
 * is held by reference, so setter changes made to it before show appear on screen.
 */
package cn.weldera.delivery.UI.View;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.weldera.delivery.NetWork.request.ShangPingInfoData;
import cn.weldera.delivery.R;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;

/**
 * 选择规格: goods picture, price and title, one tag per option (the first chosen at the start)
 * and a confirm button. The goods info is read again at every show.
 */
public class ChoiceParameterDialog {
    private Context context;
    private Dialog dialog;
    private ShangPingInfoData info;
    private ImageView iv_pic;
    private TextView tv_price;
    private TextView tv_title;
    /**
     * The tag now selected. It is null only before the first tag is added, so with an empty option
     * list no tag is ever selected.
     */
    private TextView tv_chosen;

    public interface OnClickListeners {
        void OnClick(View view);
    }

    public ChoiceParameterDialog(Context context, ArrayList<String> params, ShangPingInfoData info, final OnClickListeners listeners) {
        this.context = context;
        this.info = info;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_choice_parameter_dialog, null);
        iv_pic = view.findViewById(R.id.param_iv_pic);
        tv_price = view.findViewById(R.id.param_tv_price);
        tv_title = view.findViewById(R.id.param_tv_title);
        FlexboxLayout fl_params = view.findViewById(R.id.param_fl_params);
        for (String param : params) {
            TextView tv_tag = (TextView) inflater.inflate(R.layout.item_shopp_info, fl_params, false);
            tv_tag.setText(param);
            tv_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose((TextView) v);
                }
            });
            fl_params.addView(tv_tag);
            // Selects the first tag as it is added. Later tags skip this because tv_chosen is
            // already set.
            if (tv_chosen == null) {
                choose(tv_tag);
            }
        }
        view.findViewById(R.id.param_tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The listener gets the confirm view, not the chosen tag or its text.
                listeners.OnClick(v);
            }
        });
        // Made after the confirm handler is set. The handler reads this field only when tapped,
        // and by then it is assigned.
        dialog = new Dialog(context, R.style.ViewsDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void choose(TextView tv_tag) {
        if (tv_chosen != null) {
            // The previous tag is cleared first, so at most one tag is selected at a time.
            tv_chosen.setSelected(false);
        }
        tv_chosen = tv_tag;
        tv_chosen.setSelected(true);
    }

    public void show() {
        Glide.with(context).load(info.getImg()).into(iv_pic);
        // The price text gets the yen sign in front, e.g. context "12.50" shows ￥12.50.
        tv_price.setText("￥" + info.getContext());
        tv_title.setText(info.getTitle());
        dialog.show();
    }
}
