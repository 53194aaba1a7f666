/*
 * Hosts four fragment tabs in a pager. onCreate reads a content type, the tab titles and a screen
 * title from the intent, then calls initTabs. initTabs gives every fragment the same content type
 * and attaches an adapter that takes the page labels, by position, from the title array in the
 * intent.
 */
package com.melriza.lib_bus_qus;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melriza.lib_base.BASEActivity;
import com.melriza.lib_base.IntentKeys;
import com.melriza.lib_base.baseview.NoViewPager;
import com.melriza.lib_bus_qus.fragment.Fragment_A;
import com.melriza.lib_bus_qus.fragment.Fragment_B;
import com.melriza.lib_bus_qus.fragment.Fragment_C;
import com.melriza.lib_bus_qus.fragment.Fragment_D;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BASEActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    NoViewPager viewPager;
    List<Fragment> fragments;
    Intent intent;
    String[] tabTitles;
    String title;
    int contentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_main_busqus, 1);
        ButterKnife.bind(this);
        intent = getIntent();
        if (intent != null) {
            // contentType defaults to 0 when the launching intent has no flag extra.
            contentType = intent.getIntExtra(IntentKeys.flagKey, 0);
            // The array must hold at least four titles, one for each fragment in tab order,
            // because getPageTitle indexes it by position.
            tabTitles = intent.getStringArrayExtra(IntentKeys.arrayKey);
            title = intent.getStringExtra(IntentKeys.titleKey);
            SetTitle(title);
            initTabs();
        } else {
            // With no intent the activity closes without building any tabs.
            finish();
        }
    }

    void initTabs() {
        // This links the tabs to the pager, so the tab labels come from the adapter's
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        fragments = new ArrayList<>();
        // A single Bundle instance is shared as the arguments of all four fragments, so each one
        // receives the same contentType.
        Bundle bundle = new Bundle();
        bundle.putInt(IntentKeys.flagKey, contentType);

        Fragment_A fa = new Fragment_A();
        Fragment_B fb = new Fragment_B();
        Fragment_C fc = new Fragment_C();
        Fragment_D fd = new Fragment_D();

        fa.setArguments(bundle);
        fb.setArguments(bundle);
        fc.setArguments(bundle);
        fd.setArguments(bundle);

        fragments.add(fa);
        fragments.add(fb);
        fragments.add(fc);
        fragments.add(fd);

        // The limit equals the fragment count (4), which asks the pager to keep every page loaded
        // when switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }

            @Override
            public Fragment getItem(int position) {
                // This returns the instances built above instead of creating a new fragment on
                // each call, so their arguments stay set.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
    }
}
