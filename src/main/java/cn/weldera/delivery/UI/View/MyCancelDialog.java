/*
 * Builds a modal confirmation dialog through chained calls. The constructor keeps the context, and
 * builder inflates the layout and creates the Dialog. The setters then fill the title, message and
 * buttons, and show displays the dialog. builder must run before any setter or show, because every
 * other method works on the views and the Dialog it creates. A button becomes visible only when it
 * is set through setButton, and tapping it runs its listener and then dismisses the dialog.
 */
package cn.weldera.delivery.UI.View;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.weldera.delivery.R;

/**
 * 确认框: title, message, cancel and confirm buttons. A button shows once it is set.
 */
public class MyCancelDialog {
    private Context context;
    private Dialog dialog;
    private TextView tv_title;
    private TextView tv_msg;
    private TextView tv_negative;
    private TextView tv_positive;

    public MyCancelDialog(Context context) {
        this.context = context;
    }

    public MyCancelDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_my_cancel_dialog, null);
        tv_title = view.findViewById(R.id.dialog_tv_title);
        tv_msg = view.findViewById(R.id.dialog_tv_msg);
        tv_negative = view.findViewById(R.id.dialog_tv_negative);
        tv_positive = view.findViewById(R.id.dialog_tv_positive);
        dialog = new Dialog(context, R.style.ViewsDialog);
        dialog.setContentView(view);
        return this;
    }

    public MyCancelDialog setTitle(String title) {
        tv_title.setText(title);
        // Visibility is set only here, so a title that is never set keeps whatever visibility the
        // layout gives it.
        tv_title.setVisibility(View.VISIBLE);
        return this;
    }

    public MyCancelDialog setMsg(String msg) {
        tv_msg.setText(msg);
        return this;
    }

    public MyCancelDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public MyCancelDialog setNegativeButton(String text, int colorRes, View.OnClickListener listener) {
        // colorRes must be a color resource id, not a packed color value, because it is resolved
        // through ContextCompat.getColor.
        tv_negative.setTextColor(ContextCompat.getColor(context, colorRes));
        return setNegativeButton(text, listener);
    }

    public MyCancelDialog setNegativeButton(String text, View.OnClickListener listener) {
        setButton(tv_negative, text, listener);
        return this;
    }

    public MyCancelDialog setPositiveButton(String text, int colorRes, View.OnClickListener listener) {
        tv_positive.setTextColor(ContextCompat.getColor(context, colorRes));
        setButton(tv_positive, text, listener);
        return this;
    }

    /**
     * Shared by both buttons. A click runs the listener when one is given and then always
     * dismisses, so a null listener gives a plain close button.
     */
    private void setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    public void show() {
        dialog.show();
    }
}
