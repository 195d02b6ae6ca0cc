/*
 * Checks MainActivity's bottom navigation. After start-up the home fragment is the only visible
 * one, and tapping the four radio buttons from last to first brings each one's fragment to the
 * front. shown scans the fragment manager and asserts that at most one fragment is visible at a
 * time.
 */
package com.pririren.singemall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.pririren.singemall.ui.cart.CartFragment;
import com.pririren.singemall.ui.home.HomeFragment;
import com.pririren.singemall.ui.main.MainActivity;
import com.pririren.singemall.ui.micro_earn_center.MicroEarnCenterFragment;
import com.pririren.singemall.ui.mine.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The launcher: four bottom tabs, the home tab in front, each tab shows its fragment. */
public class StartTest extends AppTestBase {
    @Test
    public void launcherHostsTheFourTabs() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        RadioGroup tabs = a.findViewById(R.id.rg_main);
        assertEquals(4, tabs.getChildCount());
        assertTrue(shown(a) instanceof HomeFragment);
        Class<?>[] expected = {HomeFragment.class, MicroEarnCenterFragment.class, CartFragment.class, MineFragment.class};
        // Going from the last tab back to the first also checks that returning to home after the
        // other tabs works.
        for (int i = 3; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            settle();
            assertEquals(expected[i], shown(a).getClass());
        }
    }

    /** The one tab fragment that is visible. */
    private static Fragment shown(MainActivity a) {
        Fragment visible = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                // A second visible fragment fails here, with the whole fragment list as the
                // message.
                assertEquals(a.getSupportFragmentManager().getFragments().toString(), null, visible);
                visible = f;
            }
        }
        // null when none is visible, which makes the callers' instanceof and class checks fail.
        return visible;
    }
}
