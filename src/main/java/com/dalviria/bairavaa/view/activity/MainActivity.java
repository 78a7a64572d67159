/*
 * Launcher activity. It sets up the toolbar with a centred title, then fills a ViewPager with one
 * fragment per TAB_TITLES entry. It binds the TabLayout to the pager so each tab takes its label
 * from getPageTitle. TAB_TITLES and the switch in getItem must stay in the same order, since the
 * position is the only link between a label and its fragment. The options menu adds an entry that
 * opens About.
 */
package com.dalviria.bairavaa.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.dalviria.bairavaa.R;
import com.dalviria.bairavaa.view.fragment.CastFragment;
import com.dalviria.bairavaa.view.fragment.FanMadeFragment;
import com.dalviria.bairavaa.view.fragment.GalleryFragment;
import com.dalviria.bairavaa.view.fragment.NewsFragment;
import com.dalviria.bairavaa.view.fragment.TwitterFacebookFragment;
import com.dalviria.bairavaa.view.fragment.VideoFragment;

/**
 * Launcher: one tab per screen, and the options menu that opens About.
 */
public class MainActivity extends BaseActivity {

    /**
     * Its length sets the page count, so a title added here without a matching case falls into the
     * default branch and becomes another social page.
     */
    static final String[] TAB_TITLES = {"News", "Gallery", "Fan Made", "Videos", "Cast", "Twitter", "Facebook"};

    Toolbar mToolbar;
    TabLayout mTabLayout;
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        ((TextView) mToolbar.findViewById(R.id.title_center)).setText(R.string.app_name);
        setSupportActionBar(mToolbar);
        // Emptied so the action bar's own title does not appear beside the centred TextView.
        getSupportActionBar().setTitle("");

        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        // FragmentPagerAdapter keeps created fragments in the fragment manager and reattaches
        // them, so getItem runs about once per position. By default ViewPager also builds one
        // neighbour on each side, so News and Gallery are both created at launch.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new NewsFragment();
                    case 1:
                        return new GalleryFragment();
                    case 2:
                        return new FanMadeFragment();
                    case 3:
                        return new VideoFragment();
                    case 4:
                        return new CastFragment();
                    default:
                        // Positions 5 and 6 share one fragment class. The flag is true only for 6:
                        // the "Facebook" title sits at index 6 and gets newInstance(true), while
                        // "Twitter" at 5 gets false.
                        return TwitterFacebookFragment.newInstance(position == 6);
                }
            }

            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TAB_TITLES[position];
            }
        });
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        // Makes one tab per page from getPageTitle and keeps tab taps and swipes in step.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_about) {
            startActivity(new Intent(this, AboutActivity.class));
            return true;
        }
        // Anything else, such as items the base class adds, falls back to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
