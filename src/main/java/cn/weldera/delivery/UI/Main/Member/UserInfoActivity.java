/*
 * Shows the avatar from the "head" extra, or the app logo when that extra is missing or empty. A
 * tap on it starts the album or the camera through ChoosePictureUtils. onActivityResult takes the
 * picture back, shows it and stores its Uri string under "head" through PreferencesUtils. The
 * screen reads the avatar only from the extra, never from that stored value.
 */
package cn.weldera.delivery.UI.Main.Member;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.weldera.delivery.R;
import cn.weldera.delivery.UI.Basic.BasicActivity;
import cn.weldera.delivery.utils.ChoosePictureUtils;
import cn.weldera.delivery.utils.PreferencesUtils;

import com.bumptech.glide.Glide;

/**
 * 个人信息: the avatar (extra "head", the logo when empty); a tap picks a new one from the album
 * or the camera, which is shown and saved under "head".
 */
public class UserInfoActivity extends BasicActivity {
    private ImageView iv_head;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ((TextView) findViewById(R.id.tv_title)).setText("个人信息");
        findViewById(R.id.tv_back).setOnClickListener(this);
        iv_head = findViewById(R.id.iv_head);
        iv_head.setOnClickListener(this);
        String head = getIntent().getStringExtra("head");
        // TextUtils.isEmpty is true for null as well, so a missing extra also shows the logo.
        if (TextUtils.isEmpty(head)) {
            Glide.with(this).load(R.mipmap.ic_app_logo).into(iv_head);
        } else {
            Glide.with(this).load(head).into(iv_head);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_head:
                new AlertDialog.Builder(this).setItems(new String[]{"从相册选择", "拍照"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 is the album. Any other item, here only 拍照, opens the camera.
                        if (which == 0) {
                            ChoosePictureUtils.openAlbum(UserInfoActivity.this);
                        } else {
                            ChoosePictureUtils.openCamera(UserInfoActivity.this);
                        }
                    }
                }).show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns here and leaves the avatar unchanged.
        if (resultCode != Activity.RESULT_OK)
            return;
        Uri uri = null;
        // Only the album result carries the picture in its Intent. That Intent can be null, which
        // leaves uri null.
        if (requestCode == ChoosePictureUtils.ALBUM && data != null) {
            uri = data.getData();
        } else if (requestCode == ChoosePictureUtils.CAMERA) {
            // The camera writes to the file its start put in imageUri.
            uri = ChoosePictureUtils.imageUri;
        }
        if (uri == null)
            return;
        Glide.with(this).load(uri).into(iv_head);
        PreferencesUtils.putString(this, "head", uri.toString());
    }
}
