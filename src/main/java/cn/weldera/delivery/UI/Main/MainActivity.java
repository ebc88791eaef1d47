/*
 * Hosts the five-tab main screen. onCreate binds the tab containers, icons and labels, stores
 * itself in the static mainActivity and calls initFragment. initFragment adds all five
 * BasicFragment tabs to one container with only home visible, then switches to the tab named by
 * the FRAGMENT_TYPE extra. switchFragment resets every tab's style through initStatus, highlights
 * the chosen tab, sets the status bar, hides the current fragment, shows the new one and calls its
 * reShow. checkPermission requests runtime permissions that onRequestPermissionsResult handles,
 * and Back sends the user to the home screen instead of closing the activity.
 */
package cn.weldera.delivery.UI.Main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.weldera.delivery.R;
import cn.weldera.delivery.UI.Basic.BasicActivity;
import cn.weldera.delivery.UI.Basic.BasicFragment;
import cn.weldera.delivery.UI.Main.Home.HomeFragment;
import cn.weldera.delivery.UI.Main.Member.MemberFragment;
import cn.weldera.delivery.UI.Main.Publication.PublicationFragment;
import cn.weldera.delivery.UI.Main.RegProgramme.RegProgrammeFragment;
import cn.weldera.delivery.UI.Main.Shopping.ShoppingFragment;
import cn.weldera.delivery.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BasicActivity {
    TextView tv_home;
    TextView tv_shopping;
    TextView tv_reg_programme;
    TextView tv_reservation;
    TextView tv_member;

    ImageView iv_home;
    ImageView iv_shopping;
    ImageView iv_reg_programme;
    ImageView iv_reservation;
    ImageView iv_member;

    /**
     * Indexed by the tab constants: position 0 is home through 4 member. initFragment fills it
     * once.
     */
    private List<BasicFragment> fragmentBeanList;
    /**
     * Lets other code reach the running instance; onDestroy clears it.
     */
    public static MainActivity mainActivity;
    int lastIndex = 0;
    /**
     * Tab currently shown; switchFragment compares against it to skip re-showing the same tab.
     */
    private BasicFragment currentFragment = null;

    ConstraintLayout cl_home;
    ConstraintLayout cl_reservation;
    ConstraintLayout cl_qrcode;
    ConstraintLayout cl_shopping;
    ConstraintLayout cl_member;

    /**
     * Intent extra key for the start tab. Its value must be one of the constants 0 to 4, and an
     * absent value gives home.
     */
    public static final String FRAGMENT_TYPE="fragment";
    public static final int HOME_FRAGMENT=0;
    public static final int PUBLICATION_FRAGMENT=1;
    public static final int REG_PROGRAMME_FRAGMENT=2;
    public static final int SHOPPING_FRAGMENT=3;
    public static final int MEMBER_FRAGMENT=4;


    /**
     * Returns false at the first permission not granted, and true for an empty array.
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches checkPermission. Any result other than PERMISSION_GRANTED
        // marks the set as not granted. An empty result array, as from an interrupted request,
        // still counts as all granted. The outcome is only logged.
        if (requestCode == 1) {
            boolean isAllGranted = true;
            for(int i:grantResults){
                if(i!=PackageManager.PERMISSION_GRANTED){
                    isAllGranted=false;
                    break;
                }
            }
            if (isAllGranted) {
                Log.e("err","权限都授权了");
            }
        }
        // Request code 111 switches to the publication tab once the result arrives, whatever was
        // granted.
        if(requestCode==111){
            showToast("1111111");
            switchFragment(PUBLICATION_FRAGMENT);
        }

    }
    /**
     * Asks for storage, camera and both location permissions with request code 1. targetSdkVersion
     * stays 0 if the package lookup fails, which skips the request; it also is skipped below
     * Android 6.0, where permissions are granted at install. Nothing is requested when all four
     * are already granted.
     */
    public void checkPermission(){
        //检查权限（NEED_PERMISSION）是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
        String[] NEED_PERMISSION = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
        };
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && targetSdkVersion >= Build.VERSION_CODES.M) {
            if (!checkPermissionAllGranted(NEED_PERMISSION)) {
                ActivityCompat.requestPermissions(this, NEED_PERMISSION, 1);
            }
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        cl_home=findViewById(R.id.cl_home);
        // Every tab container sends its clicks to onClick, which maps them to tab indexes.
        cl_home.setOnClickListener(this);
        cl_reservation=findViewById(R.id.cl_reservation);
        cl_reservation.setOnClickListener(this);
        cl_qrcode=findViewById(R.id.cl_qrcode);
        cl_qrcode.setOnClickListener(this);
        cl_shopping=findViewById(R.id.cl_shopping);
        cl_shopping.setOnClickListener(this);
        cl_member=findViewById(R.id.cl_member);
        cl_member.setOnClickListener(this);

        iv_home=findViewById(R.id.iv_home);
        tv_home=findViewById(R.id.tv_home);
        iv_reservation=findViewById(R.id.iv_reservation);
        tv_reservation=findViewById(R.id.tv_reservation);
        iv_shopping=findViewById(R.id.iv_shopping);
        tv_shopping=findViewById(R.id.tv_shopping);
        iv_reg_programme=findViewById(R.id.iv_reg_programme);
        tv_reg_programme=findViewById(R.id.tv_reg_programme);
        iv_member=findViewById(R.id.iv_member);
        tv_member=findViewById(R.id.tv_member);


        setBlackTextStatusBar(false);
        // The static field holds the most recently created instance until it is destroyed.
        mainActivity=this;

        initFragment();

    }


    /**
     * Builds all five tabs once in one container; switchFragment then only changes which one is
     * shown. A tab index is the position in this list, in the order the constants name.
     */
    protected void initFragment(){
        fragmentBeanList = new ArrayList<>();
        fragmentBeanList.add(new HomeFragment());
        fragmentBeanList.add(new PublicationFragment());
        fragmentBeanList.add(new RegProgrammeFragment());
        fragmentBeanList.add(new ShoppingFragment());
        fragmentBeanList.add(new MemberFragment());

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Tabs that the manager restored from saved state give way to these five.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof BasicFragment) transaction.remove(restored);
        }
        // All five tabs share one container in a single transaction. After this, switching only
        // toggles visibility, so each tab keeps its state.
        transaction.add(R.id.fl_frame, fragmentBeanList.get(HOME_FRAGMENT));
        transaction.add(R.id.fl_frame, fragmentBeanList.get(PUBLICATION_FRAGMENT));
        transaction.add(R.id.fl_frame, fragmentBeanList.get(REG_PROGRAMME_FRAGMENT));
        transaction.add(R.id.fl_frame, fragmentBeanList.get(SHOPPING_FRAGMENT));
        transaction.add(R.id.fl_frame, fragmentBeanList.get(MEMBER_FRAGMENT));

        //隐藏其他Fragment
        transaction.hide(fragmentBeanList.get(PUBLICATION_FRAGMENT));
        transaction.hide(fragmentBeanList.get(REG_PROGRAMME_FRAGMENT));
        transaction.hide(fragmentBeanList.get(SHOPPING_FRAGMENT));
        transaction.hide(fragmentBeanList.get(MEMBER_FRAGMENT));
        transaction.commit();

        // Home counts as current from the start. A start index of 0 therefore returns early in
        // switchFragment after styling, without a transaction or reShow. An index of 3 hides home,
        // shows shopping and calls its reShow.
        currentFragment = fragmentBeanList.get(HOME_FRAGMENT);
        Intent it=getIntent();
        final int fgIndex=it.getIntExtra(FRAGMENT_TYPE,0);
        // Runs once the tabs' views exist, since reShow may use them.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                switchFragment(fgIndex);
            }
        });

    }


    /**
     * Puts all five tabs in the unselected look: gray icons, color_d2 labels and 10sp text.
     * switchFragment then highlights one.
     */
    private void initStatus(){
        iv_home.setImageDrawable(getDrawable(R.mipmap.home_gray));
        iv_reservation.setImageDrawable(getDrawable(R.drawable.ic_re_mai_bf));
        iv_reg_programme.setImageDrawable(getDrawable(R.drawable.ic_fenlei_bf));
        iv_member.setImageDrawable(getDrawable(R.drawable.ic_my_mumber_bf));
        iv_shopping.setImageDrawable(getDrawable(R.drawable.ic_shooping_bf));

        tv_home.setTextColor(getResources().getColor(R.color.color_d2));
        tv_shopping.setTextColor(getResources().getColor(R.color.color_d2));
        tv_reg_programme.setTextColor(getResources().getColor(R.color.color_d2));
        tv_member.setTextColor(getResources().getColor(R.color.color_d2));
        tv_reservation.setTextColor(getResources().getColor(R.color.color_d2));

        tv_home.setTextSize(10);
        tv_shopping.setTextSize(10);
        tv_reg_programme.setTextSize(10);
        tv_member.setTextSize(10);
        tv_reservation.setTextSize(10);
    }

    /**
     * Styling and status bar changes come before the same-tab check, so choosing the current tab
     * again still redraws them but skips the transaction and reShow. An index outside 0 to 4 fails
     * at the list lookup.
     */
    @SuppressLint("ResourceType")
    public void switchFragment(int index) {
        BasicFragment fragment = fragmentBeanList.get(index);
        initStatus();
        switch (index) {
            case HOME_FRAGMENT:
                iv_home.setImageDrawable(getDrawable(R.drawable.ic_re_mai));
                tv_home.setTextColor(getResources().getColor(R.color.colorAccent));
                tv_home.setTextSize(11);
                if (fragment == null) {
                    fragment = new HomeFragment();
                }
                // Home and member call setNoSystemBar; the other three tabs call
                // setSystemBarHeight and use the gradient bar background.
                setNoSystemBar();
                setSystemBarColor(getResources().getDrawable(R.color.transparent));
                setBlackTextStatusBar(false);
                break;
            case PUBLICATION_FRAGMENT:
                setBlackTextStatusBar(false);
                iv_reservation.setImageDrawable(getDrawable(R.drawable.ic_re_mai));
                tv_reservation.setTextColor(getResources().getColor(R.color.colorAccent));
                tv_reservation.setTextSize(11);
                if (fragment == null) {
                    fragment = new PublicationFragment();
                }
                setSystemBarHeight();
                setSystemBarColor(getResources().getDrawable(R.drawable.bg_star_end));

                break;
            case REG_PROGRAMME_FRAGMENT:
                iv_reg_programme.setImageDrawable(getDrawable(R.drawable.ic_fenlei));
                tv_reg_programme.setTextColor(getResources().getColor(R.color.colorAccent));
                tv_reg_programme.setTextSize(11);
                if (fragment == null) {
                    fragment = new RegProgrammeFragment();
                }
                setSystemBarHeight();
                setBlackTextStatusBar(false);

                setSystemBarColor(getResources().getDrawable(R.drawable.bg_star_end));

                break;
            case SHOPPING_FRAGMENT:
                tv_shopping.setTextColor(getResources().getColor(R.color.colorAccent));
                iv_shopping.setImageDrawable(getDrawable(R.drawable.ic_shooping));
                tv_shopping.setTextSize(11);
                if (fragment == null) {
                    fragment = new ShoppingFragment();
                }
                setSystemBarHeight();
                setSystemBarColor(getResources().getDrawable(R.drawable.bg_star_end));
                setBlackTextStatusBar(false);

                break;
            case MEMBER_FRAGMENT:
                tv_member.setTextSize(11);
                iv_member.setImageDrawable(getDrawable(R.drawable.ic_my_mumber));
                tv_member.setTextColor(getResources().getColor(R.color.colorAccent));
                if (fragment == null) {
                    fragment = new MemberFragment();
                }

                setNoSystemBar();
                setSystemBarColor(getResources().getDrawable(R.drawable.bg_star_end));
                setBlackTextStatusBar(false);
                break;

            default:
                break;
        }

        if (currentFragment != null) {
            if (currentFragment.equals(fragment)) {
                return;
            }
            // Hides the old tab and shows the new one in one transaction, so both never show
            // together.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(currentFragment);
            transaction.show(fragment);
            transaction.commit();
            // Called on every real switch, right after the transaction is committed, so the newly
            // shown tab can refresh.
            fragment.reShow();
        }
        // Updated only after a real switch; the early return leaves it unchanged.
        currentFragment = fragment;
    }


    @Override
    public void onClick(View v) {
        // The container ids do not follow the tab names: cl_reservation opens the publication tab
        // and cl_qrcode the reg programme tab.
        switch (v.getId()){
            case R.id.cl_home:
                switchFragment(HOME_FRAGMENT);
                break;
            case R.id.cl_reservation:
                switchFragment(PUBLICATION_FRAGMENT);
                break;
            case R.id.cl_qrcode:
                switchFragment(REG_PROGRAMME_FRAGMENT);
                break;
            case R.id.cl_shopping:
                switchFragment(SHOPPING_FRAGMENT);
                break;
            case R.id.cl_member:
                switchFragment(MEMBER_FRAGMENT);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if it still points here, so destroying an older instance late does not
        // erase a newer one.
        if (mainActivity == this) mainActivity = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and the home screen is brought forward instead of finishing, so this
        // activity and its tabs stay in place. PreferencesUtil.clearImageMemory runs before that.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PreferencesUtil.clearImageMemory(this);
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return true;
        }
        // Keys other than Back keep their default handling.
        return super.onKeyDown(keyCode, event);

    }
}
