/*
 * Hosts three fixed fragments behind a TabLayout in a NoViewPager. onCreate binds the views, reads
 * the three tab titles and the page title from resources, and then calls setupTabs. setupTabs
 * links the tabs to the pager, builds the fragment list and sets an adapter that serves fragments
 * and titles by the same index, so tabTitles and fragments must keep the same length and order.
 */
package com.melriza.center_dynamic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melriza.center_dynamic.fragment.FragmentA;
import com.melriza.center_dynamic.fragment.FragmentB;
import com.melriza.center_dynamic.fragment.FragmentC;
import com.melriza.lib_base.BASEActivity;
import com.melriza.lib_base.baseview.NoViewPager;

import java.util.ArrayList;
import java.util.List;

public class CenterDynamicActivity extends BASEActivity {
    @BindView(R2.id.center_tabLayout1)
    TabLayout centerTabLayout;
    @BindView(R2.id.center_viewpager)
    NoViewPager centerViewpager;
    /**
     * Filled once in setupTabs; index 0 to 2 match tabTitles entry for entry.
     */
    List<Fragment> fragments;
    String[] tabTitles;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_center_dynamic, 1, R.color.white);
        ButterKnife.bind(this);
        tabTitles = new String[]{getString(R.string.center_taba), getString(R.string.center_tabb), getString(R.string.center_tabc)};
        SetTitle(getString(R.string.center_tilte));
        setupTabs();
    }

    void setupTabs() {
        // The tabs take their labels from getPageTitle, so tabTitles must be filled before this
        // runs, as onCreate does.
        centerTabLayout.setupWithViewPager(centerViewpager);
        fragments = new ArrayList<>();

        fragments.add(new FragmentA());
        fragments.add(new FragmentB());
        fragments.add(new FragmentC());
        // With three pages no page is more than two steps from another, so a limit of 3 keeps
        // every fragment alive once it is created.
        centerViewpager.setOffscreenPageLimit(3);
        centerViewpager.setNoScroll(true);//让自己的ViewPager不可滑动
        centerViewpager.requestDisallowInterceptTouchEvent(true);
        centerViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                // position runs from 0 to getCount() - 1 and indexes the three-entry tabTitles
                // array in step with fragments.
                return tabTitles[position];
            }

            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when the fragment manager holds no
                // fragment for this position yet.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
    }
}
