/*
 * Switches between four fragments held in one container. The RadioGroup listener adds the checked
 * tab's fragment the first time, shows it later, and hides the rest in one transaction. TAB_IDS
 * index i, tag "tab" + i and newTab(i) must stay in the same order, since a checked id is matched
 * to its fragment only through that index.
 */
package com.pririren.singemall.ui.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioGroup;

import com.pririren.singemall.R;
import com.pririren.singemall.ui.cart.CartFragment;
import com.pririren.singemall.ui.home.HomeFragment;
import com.pririren.singemall.ui.micro_earn_center.MicroEarnCenterFragment;
import com.pririren.singemall.ui.mine.MineFragment;

/** Launcher: four bottom tabs, each showing its fragment (added on first use, the others hidden). */
public class MainActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {
    private static final int[] TAB_IDS = {R.id.rb_home, R.id.rb_earn, R.id.rb_cart, R.id.rb_mine};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RadioGroup group = findViewById(R.id.rg_main);
        group.setOnCheckedChangeListener(this);
        // Only a fresh start checks Home. After a restart, the fragments come back in the
        // FragmentManager under their tags and are found there.
        if (savedInstanceState == null) {
            group.check(R.id.rb_home);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Fragments are found by tag, so ones restored after a restart are reused.
            Fragment fragment = fm.findFragmentByTag("tab" + i);
            if (TAB_IDS[i] == checkedId) {
                if (fragment == null) {
                    // A fragment added here gets no setUserVisibleHint call below, since fragment
                    // was null, so it starts from the default hint.
                    ft.add(R.id.fl_main_content, newTab(i), "tab" + i);
                } else {
                    ft.show(fragment);
                }
            } else if (fragment != null) {
                ft.hide(fragment);
            }
            // The tabs reload in setUserVisibleHint(true), which a shown tab gets as in a ViewPager.
            if (fragment != null) fragment.setUserVisibleHint(TAB_IDS[i] == checkedId);
        }
        ft.commitNow(); // RadioGroup.check reports twice: the second call must see the first add
    }

    /**
     * Index 0 and any index out of range fall to HomeFragment.
     */
    private static Fragment newTab(int index) {
        switch (index) {
            case 1:
                return new MicroEarnCenterFragment();
            case 2:
                return new CartFragment();
            case 3:
                return new MineFragment();
            default:
                return new HomeFragment();
        }
    }
}
