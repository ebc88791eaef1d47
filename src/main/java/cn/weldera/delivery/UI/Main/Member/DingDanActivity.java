/*
 * Shows the order list screen as five swipeable tabs: all, finished, unfinished, ongoing and
 * cancelled. Each tab page is an ItemFragment built from one of the key constants, and the pager
 * adapter pairs it with the title at the same position. initView must find the TabLayout and
 * ViewPager before initData builds the lists, sets the adapter and links the tabs to the pager.
 * Only the selected tab shows the item_tab custom view; a listener swaps that view in and out as
 * the selection changes.
 */
package cn.weldera.delivery.UI.Main.Member;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.weldera.delivery.R;
import cn.weldera.delivery.UI.Basic.BasicActivity;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class DingDanActivity extends BasicActivity {


    /**
     * Filter keys passed to ItemFragment.newInstance; ItemFragment compares them with equals, so
     * the string values matter and not object identity.
     */
    public static final  String ALL = "1";
    public static final  String FINISHED = "2";
    public static final  String UNFINISHED = "3";
    public static final  String ONGOING = "4";
    public static final  String CANCELLED = "5";
    private TabLayout mTabLayout;
    /**
     * 装入指定Fragment的容器
     */
    private ViewPager mVpContent;
    /**
     * 顶部标题集合
     */
    private  ArrayList<String> mTitles = new ArrayList<>();
    /**
     * 装入Fragment的集合
     */
    private  ArrayList<ItemFragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_ding_dan);
        // The order of these calls matters: initData uses mTabLayout and mVpContent, which stay
        // null until initView has run.
        setBarHeight();
        initView();
        initData();



    }



    private void initData() {
        // Clearing the lists before refilling keeps them at exactly five entries.
        mFragments.clear();
        mTitles.clear();
        /**
         * 创建对应筛选条件的Fragment
         */
        mFragments.add(ItemFragment.newInstance(ALL));
        // Fragments are added in the same order as the titles below, because the adapter reads
        // both lists by the same position index.
        mFragments.add(ItemFragment.newInstance(FINISHED));
        mFragments.add(ItemFragment.newInstance(UNFINISHED));
        mFragments.add(ItemFragment.newInstance(ONGOING));
        mFragments.add(ItemFragment.newInstance(CANCELLED));

        // Titles line up with the fragments by index, so position 2 is the UNFINISHED fragment
        // with the title 未完成.
        mTitles.add("全部");
        mTitles.add("已完成");
        mTitles.add("未完成");
        mTitles.add("进行中");
        mTitles.add("已取消");


        /**
         * 设置模式，一共有两种模式
         * MODE_FIXED ： 固定模式，所有标签都显示出来了，标签的间距是一样的 也是默认模式
         * MODE_SCROLLABLE ： 滑动模式，这种标签间距不是一样的，标签根据文本长度自适应，所以不可以平均分配
         * 这里我们使用固定模式
         */
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        /**
         * 设置tab的点击事件字体颜色和文字字体颜色
         * 注意：在设置颜色选择器的时候 需要注意 状态值 和 颜色
         */
        mTabLayout.setTabTextColors(getResources().getColor(R.color.gray), getResources().getColor(R.color.colorAccent));
        //设置预加载的页面数
        mVpContent.setOffscreenPageLimit(5);
        //设置Viewpager适配器，注意的是,Viewpager适配器是getSupportFragmentManager哦
        mVpContent.setAdapter(new ArticleAdapter(getSupportFragmentManager()));
        /**
         * 关联Tablayout
         */
        mTabLayout.setupWithViewPager(mVpContent);
        /**
         * 给当前选中的tab设置自定义view，选中时显示，取消选中时移除
         */

        TabLayout.Tab tab = mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition());
        // The listener is only added below, after setupWithViewPager has already selected the
        // first tab, so it never sees that first selection and the custom view is set here by
        // hand. With five pages getTabAt returns a tab, not null.
        tab.setCustomView(R.layout.item_tab);
        TextView textView = tab.getCustomView().findViewById(R.id.tv_tab);
        textView.setText(tab.getText());

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.setCustomView(R.layout.item_tab);
                TextView textView = tab.getCustomView().findViewById(R.id.tv_tab);
                textView.setText(tab.getText().toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Removing the custom view brings back the default tab view, so only the selected
                // tab shows item_tab.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 创建滑动标签的adapter
     */
    public class ArticleAdapter extends FragmentPagerAdapter {
        public ArticleAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count follows mFragments, so mTitles needs at least as many entries or
            // getPageTitle throws IndexOutOfBoundsException.
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when the FragmentManager does not yet hold a
            // fragment for this position, and then it returns the instance built in initData.
            return mFragments.get(position);
        }


        /**
         * 设置对应的标题
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }



 }
    private void initView() {
        // The activity is the click listener here; onClick below finishes the screen when the back
        // arrow is tapped.
        findViewById(R.id.iv_back).setOnClickListener(this);
        mTabLayout = findViewById(R.id.tl_my_article_title);
        mVpContent = findViewById(R.id.vp_content);

    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is handled; other view ids do nothing.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
