/*
 * Builds a one-button notice dialog through chained calls. builder inflates the layout and creates
 * the Dialog, the setters fill the icon, message and button, and show displays it. builder has to
 * run first, because the setters and show use the views and the Dialog it creates.
 */
package cn.weldera.delivery.UI.View;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.weldera.delivery.R;

/**
 * 提示框: icon, message and one button.
 */
public class MyDialog {
    private Context context;
    private Dialog dialog;
    private ImageView iv_icon;
    private TextView tv_msg;
    private TextView tv_positive;

    public MyDialog(Context context) {
        this.context = context;
    }

    public MyDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_my_dialog, null);
        iv_icon = view.findViewById(R.id.dialog_iv_icon);
        tv_msg = view.findViewById(R.id.dialog_tv_msg);
        tv_positive = view.findViewById(R.id.dialog_tv_positive);
        dialog = new Dialog(context, R.style.ViewsDialog);
        dialog.setContentView(view);
        return this;
    }

    public MyDialog setIcon(Drawable icon) {
        iv_icon.setImageDrawable(icon);
        // The icon is made visible only here, so without setIcon the layout's own visibility for
        // it holds.
        iv_icon.setVisibility(View.VISIBLE);
        return this;
    }

    public MyDialog setMsg(String msg) {
        tv_msg.setText(msg);
        return this;
    }

    /**
     * Unlike setIcon, this method does not change the button's visibility. colorRes must be a
     * color resource id. A click runs the listener when there is one and then dismisses the
     * dialog.
     */
    public MyDialog setPositiveButton(String text, int colorRes, final View.OnClickListener listener) {
        tv_positive.setText(text);
        tv_positive.setTextColor(ContextCompat.getColor(context, colorRes));
        tv_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
