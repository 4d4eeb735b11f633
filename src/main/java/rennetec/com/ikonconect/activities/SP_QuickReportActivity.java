/*
 * Builds the quick-report screen for the unit held in GlobalConstant.currentDevice: it publishes
 * that unit's serial number, then sets up a custom toolbar header, a tabbed ViewPager and a
 * right-hand navigation drawer. onCreate runs initializeView, initViewPagerAndTabs and initDraw
 * after setContentView, because each of them looks up views in the inflated layout. The pager
 * adapter is stored in the static GlobalConstant.SPViewPagerAdapter, so it is shared state rather
 * than owned by this activity. Drawer items open home or settings, show a language dialog or log
 * out, and each then calls drawerCall to toggle the drawer.
 */
package rennetec.com.ikonconect.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.legacy.app.ActionBarDrawerToggle;
import androidx.viewpager.widget.ViewPager;

import rennetec.com.ikonconect.R;
import rennetec.com.ikonconect.adapter.SP_CustomDrawerAdapter;
import rennetec.com.ikonconect.adapter.SP_ViewPagerAdapter;
import rennetec.com.ikonconect.constant.GlobalConstant;
import rennetec.com.ikonconect.custom.SP_PagerSlidingTabStrip;
import rennetec.com.ikonconect.log.Logger;
import rennetec.com.ikonconect.model.UnitsList;

import java.util.ArrayList;
import java.util.List;

public class SP_QuickReportActivity extends SP_ParentActivity implements View.OnClickListener
{
    private final String tag = "SP_QuickReportActivity";

    private DrawerLayout mDrawerLayout;


    private ActionBarDrawerToggle mDrawerToggle;
    private Toolbar mToolbar;
    private ListView mDrawerListView;
    private List<String> mDrawerList;
    private SP_CustomDrawerAdapter mAdapterDrawer;
    private ImageView mImvLaunch;

    /**
     * Set once in onCreate to the same object as GlobalConstant.currentDevice.
     */
    public UnitsList mUnitResponse;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Logger.e(tag, "onCreate method start");
        setContentView(R.layout.activity_quickreport);
        mUnitResponse = GlobalConstant.currentDevice;
        // If no device is selected, getSerialNumber throws a NullPointerException; it is logged
        // and logout() is called, but the view setup below still runs.
        try
        {
            GlobalConstant.serialNumber = mUnitResponse.getSerialNumber();
        }catch (Exception e)
        {
            Logger.e(tag, e.getMessage());
            logout();
        }
        initializeView();
        initViewPagerAndTabs();
        initDraw();
        Logger.e(tag, "onCreate method end");
    }

    @SuppressLint("InflateParams")
    private void initializeView()
    {
        Logger.e(tag, "initializeView method start");
        String mHeaderText = getString(R.string.title_quick);
        Button mBack;
        // setup action bar with the custom header
        mToolbar = (Toolbar) findViewById(R.id.tool_bar);
        // Zero insets let the custom header fill the whole toolbar width.
        mToolbar.setContentInsetsAbsolute(0, 0);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        // setDisplayOptions replaces every display flag, so only the custom view is shown and the
        // default title and home are hidden.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        // Inflated with a null parent, which is why the lint warning is suppressed; the layout
        // params are passed to setCustomView instead.
        View customView = getLayoutInflater().inflate(R.layout.common_header, null);
        actionBar.setCustomView(customView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));

        // The title and back button live in common_header, and the activity's findViewById reaches
        // them because the custom view is attached to the toolbar by this point.
        TextView mScreenTitle = ((TextView) findViewById(R.id.screenTitle));
        mScreenTitle.setText(mHeaderText);

        mBack = (Button) findViewById(R.id.back);
        mBack.setOnClickListener(this);
        Logger.e(tag, "initializeView method end");
    }

    private void initViewPagerAndTabs()
    {
        Logger.e(tag, "initViewPagerAndTabs method start");

        ViewPager mViewPager = (ViewPager) findViewById(R.id.activity_quickreport_viewPager);
        GlobalConstant.SPViewPagerAdapter = new SP_ViewPagerAdapter(
                getSupportFragmentManager(), this);
        mViewPager.setAdapter(GlobalConstant.SPViewPagerAdapter);
        SP_PagerSlidingTabStrip mPagerSlidingTabStrip;
        mPagerSlidingTabStrip = (SP_PagerSlidingTabStrip) findViewById(R.id.activity_quickreport_tabLayout);
        // Bind the tabs to the ViewPager
        mPagerSlidingTabStrip.setViewPager(mViewPager);
        // Keeps up to three pages on each side of the current one alive, so the tab fragments are
        // not recreated while swiping between them.
        mViewPager.setOffscreenPageLimit(3);

        Logger.e(tag, "initViewPagerAndTabs method end");
    }

    @Override
    public void onBackPressed()
    {
        Logger.e(tag, "onBackPressed method start");
        // A shared progress dialog left open by another screen is closed before leaving.
        if (GlobalConstant.mProgressDialog != null)
        {
            GlobalConstant.mProgressDialog.dismiss();
        }

        super.onBackPressed();
        overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
        Logger.e(tag, "onBackPressed method end");
    }

    @Override
    void initDraw()
    {
        Logger.e(tag, "initDraw method start");
        // The icon list and mDrawerList are built in the same order, and the click switch below
        // relies on positions 0 to 3 following that order.
        List<Integer> iconList = new ArrayList<>();
        iconList.add(R.drawable.homeicon);
        iconList.add(R.drawable.settingsicon);
        iconList.add(R.drawable.language_icon);
        iconList.add(R.drawable.logouticon);
        mImvLaunch = (ImageView) findViewById(R.id.imvLaunch);

        mDrawerList = new ArrayList<>();
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerListView = (ListView) findViewById(R.id.right_drawer);

        mDrawerList.add(getString(R.string.home_nav));
        mDrawerList.add(getString(R.string.setting_nav));
        mDrawerList.add(getString(R.string.language_nav));
        mDrawerList.add(getString(R.string.logout_nav));

        mAdapterDrawer = new SP_CustomDrawerAdapter(SP_QuickReportActivity.this,
                R.layout.custom_drawer_item, mDrawerList, iconList);

        mDrawerListView.setAdapter(mAdapterDrawer);

        // Passes 0 for both accessibility description strings; the overridden callbacks only call
        // super.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.menu, 0, 0)
        {
            public void onDrawerClosed(View view)
            {
                super.onDrawerClosed(view);
            }
            public void onDrawerOpened(View v)
            {
                super.onDrawerOpened(v);
            }
        };

        // Without this registration the toggle gets no open or close events from the layout.
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        mDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l)
            {

                // Position 0 is home, 1 settings, 2 language and 3 logout; any other position does
                // nothing.
                switch (position)
                {
                    case 0:// Home
                        Intent intent;
                        intent = new Intent(SP_QuickReportActivity.this, SP_HomeActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
                        // The click comes from the open drawer, so drawerCall closes it here.
                        drawerCall(view);
                        break;
                    case 1:
                        intent = new Intent(SP_QuickReportActivity.this, SP_SettingActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                        drawerCall(view);
                        break;
                    case 2:// Language
                        showRadioDialog(false);
                        drawerCall(view);
                        break;
                    case 3:
                        logoutClicked();
                        drawerCall(view);
                        break;
                }
            }
        });

        Logger.e(tag, "initDraw method end");
    }

    @Override
    public void drawerCall(View view)
    {
        Logger.e(tag, "drawerCall method start");
        // RIGHT matches the right_drawer list, so the same call both opens and closes the menu
        // depending on its current state.
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT))
        {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
        } else
        {
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        }
        Logger.e(tag, "drawerCall method end");
    }

    @Override
    public void onClick(View view)
    {
        // Only the header back button is registered with this listener.
        if (view.getId() == R.id.back)
        {
            onBackPressed();
        }
    }
}
