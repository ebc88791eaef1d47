/*
 * Base for tab screens: onCreateView returns the view built by the subclass's initView, reShow is
 * left to each tab, and showToast posts to the UI thread of the hosting activity.
 */
package cn.weldera.delivery.UI.Basic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class BasicFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    // Runs when the tab is shown again.
    public abstract void reShow();

    public void showToast(final String msg) {
        // Taken once into a final local so the posted toast still has a context. A detached
        // fragment shows nothing.
        final FragmentActivity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
