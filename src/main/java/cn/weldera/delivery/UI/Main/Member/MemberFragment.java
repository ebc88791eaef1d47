/*
 * Runs the member page. A TransScrollView drives a translucent action bar and a pull-to-zoom
 * header. The identity review state is read from preferences when the view is built and read again
 * on each resume. onResume also loads the avatar with Glide. Taps open the settings, order,
 * profile and identity screens, or start a two-step logout dialog. Album and camera results are
 * turned into a content Uri and sent to a square crop intent, whose result comes back with
 * CUT_PHOTO.
 */
package cn.weldera.delivery.UI.Main.Member;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.weldera.delivery.R;
import cn.weldera.delivery.UI.Basic.BasicFragment;
import cn.weldera.delivery.UI.Login.LoginActivity;
import cn.weldera.delivery.UI.Main.Home.ShenFenActivity;
import cn.weldera.delivery.UI.View.MyCancelDialog;
import cn.weldera.delivery.UI.View.MyDialog;
import cn.weldera.delivery.utils.PreferencesUtils;
import cn.weldera.delivery.UI.View.TransActionBar;
import cn.weldera.delivery.UI.View.TransScrollView;
import cn.weldera.delivery.utils.ChoosePictureUtils;
import cn.weldera.delivery.utils.Constants;
import cn.weldera.delivery.utils.ImageTool;
import cn.weldera.delivery.utils.PreferencesUtil;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * 我的
 */

public class MemberFragment extends BasicFragment implements TransScrollView.TranslucentChangedListener {

    private TransActionBar actionBar;
    private ConstraintLayout cl_lay_header;
    private TransScrollView tsv_item;
    private ArrayList<String> data = new ArrayList<>();
    private ImageView iv_head;
    private TextView tv_state;
    /**
     * imagePath holds the file path read from the album query; cut_picture_path is the file the
     * crop activity writes its output to.
     */
    private String imagePath, cut_picture_path;
    /**
     * The avatar value saved in preferences; onResume sets it and the iv_head click forwards it to
     * UserInfoActivity.
     */
    private String head;
    /**
     * Read in initView and again in onResume, so a state saved by another screen shows on return.
     */
    private String identityState;

    /**
     * 裁剪照片
     *
     * @param uri
     */
    private void cutImg(Uri uri) {
        if (uri == null)
            return;

        // Each crop writes to a new file in Constants.MAIN_PATH, named by
        // Constants.getPhotoName().
        cut_picture_path = Constants.MAIN_PATH + "/" + Constants.getPhotoName();

        // With "return-data" false and "output" set to a file Uri, the crop activity writes the
        // image to cut_picture_path instead of putting a bitmap in the result Intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("output", Uri.fromFile(new File(cut_picture_path)));
        // An aspect of 1:1 with an output of 480 by 480 gives a square 480-pixel image, scaled up
        // when the source is smaller.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG);
        intent.putExtra("outputX", 480);
        intent.putExtra("outputY", 480);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("return-data", false);
        startActivityForResult(intent, ChoosePictureUtils.CUT_PHOTO);
    }



    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_ attributes from the XML are not
        // applied against a container.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_member_2, null);
        view.findViewById(R.id.iv_setting).setOnClickListener(this);
        view.findViewById(R.id.ll_setting).setOnClickListener(this);
        view.findViewById(R.id.ll_item).setOnClickListener(this);
        view.findViewById(R.id.ll_item_2).setOnClickListener(this);
        view.findViewById(R.id.ll_logout).setOnClickListener(this);
        actionBar = view.findViewById(R.id.actionbar);
        cl_lay_header = view.findViewById(R.id.cl_lay_header);
        tsv_item = view.findViewById(R.id.tsv_item);
        // The scroll view gets the action bar and header, so scrolling calls onTranslucentChanged
        // and pulling zooms the header.
        actionBar.setData(getString(R.string.member), 0, null, 0, null, null);
        actionBar.setNeedTranslucent();
        tsv_item.setTranslucentChangedListener(this);
        tsv_item.setTransView(actionBar);
        tsv_item.setPullZoomView(cl_lay_header);
        iv_head = view.findViewById(R.id.iv_head);
        tv_state = view.findViewById(R.id.tv_state);
        iv_head.setOnClickListener(this);
        tv_state.setOnClickListener(this);
        // identityState must be non-null, since equals is called on it here and in onResume.
        identityState = PreferencesUtil.getIdentityState(getActivity());
        // Only "ok" shows the yellow under-review text; any other value keeps the text from the
        // layout.
        if (identityState.equals("ok")){
            tv_state.setText("状态: 审核中");
            tv_state.setTextColor(getResources().getColor(R.color.yellow));
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed pick returns here, before any request code is checked.
        if (resultCode != Activity.RESULT_OK)
            return;

        Uri uri = null;
        // Album picks return a content Uri. Its MediaStore DATA column gives a file path, which
        // ImageTool turns back into a Uri for cropping.
        if (requestCode == ChoosePictureUtils.ALBUM) {
            if (data == null)
                return;

            uri = data.getData();
            if (uri == null)
                return;


            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getActivity().getContentResolver().query(uri, filePathColumn, null, null, null);
            if (cursor == null)
                return;

            // No row, no path column or no path: there is no file to crop.
            boolean hasRow = cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            imagePath = hasRow && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
            cursor.close();
            if (imagePath == null)
                return;

            uri = ImageTool.getUriByPath(getActivity(), imagePath);
        } else if (requestCode == ChoosePictureUtils.CAMERA) {
            // Camera results carry no data; the Uri is read from ChoosePictureUtils.imageUri.
            uri = ChoosePictureUtils.imageUri;
        } else if (requestCode == ChoosePictureUtils.CUT_PHOTO) {
        }

        cutImg(uri);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_head:
                // head holds the value read on the last onResume: an empty string when nothing is
                // saved.
                intent = new Intent(getActivity(), UserInfoActivity.class).putExtra("head", head);

                startActivity(intent);
                break;
            case R.id.iv_setting:
            // The icon and the row both open the same settings screen.
            case R.id.ll_setting:
                intent = new Intent(getActivity(), SeetingActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_item:
                //订单
                intent = new Intent(getActivity(), DingDanActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_item_2: //身份认证
            // The identity row and the status text both open ShenFenActivity.
            case R.id.tv_state:
                intent = new Intent(getActivity(), ShenFenActivity.class);

                startActivity(intent);

                break;
            case R.id.ll_logout: //注销账号
                // The cancel button has no listener and only closes the dialog. Confirming opens a
                // second dialog, and logout happens only when that dialog's confirm button is
                // pressed.
                new MyCancelDialog(getActivity()).builder().setTitle("注销").setMsg("是否注销此账号")
                        .setNegativeButton(getString(R.string.cancel), R.color.black, null)
                        .setPositiveButton(getString(R.string.confirm), R.color.white, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new MyDialog(getActivity()).builder().setIcon(getActivity().getDrawable(R.mipmap.ic_app_logo))

                                        .setMsg("该账号为管理员账号,暂无权限注销")
                                        .setPositiveButton(getString(R.string.confirm), R.color.white, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Preferences are cleared before the login screen
                                                // starts, and the host activity is finished last so
                                                // back does not return to it.
                                                PreferencesUtil.logout(getActivity());
                                                startActivity(new Intent(getActivity(), LoginActivity.class));
                                                getActivity().finish();
                                            }
                                        }).show();


                            }
                        }).show();

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        identityState = PreferencesUtil.getIdentityState(getActivity());
        // The text is only ever set to the under-review state; if the stored state later changes
        // from "ok", it is not reset here.
        if (identityState.equals("ok")){
            tv_state.setText("状态: 审核中");
            tv_state.setTextColor(getResources().getColor(R.color.yellow));
        }

        head = PreferencesUtils.getString(getActivity(), "head","");
        // An empty head falls back to the app logo drawable; otherwise Glide loads the saved head
        // string.
        Glide.with(getActivity()).load(TextUtils.isEmpty(head)?getResources().getDrawable(R.mipmap.ic_app_logo):head).into(iv_head);

    }

    @Override
    public void reShow() {

    }

    @Override
    public void onTranslucentChanged(int offset) {
        // The title shows once the scroll offset passes 48: offset 48 hides it, 49 shows it.
        actionBar.tvTitle.setVisibility(offset > 48 ? View.VISIBLE : View.GONE);
    }

}
