/*
 * Supplies three history tabs in a fixed order: vehicle, alert and command. Their titles come from
 * string resources at the same indices. All three fragments are created once in the constructor
 * and served from the vector. getCount follows the vector's size rather than PAGE_COUNT.
 */
package rennetec.com.ikonconect.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import rennetec.com.ikonconect.R;
import rennetec.com.ikonconect.fragments.SP_AlertHistoryFragment;
import rennetec.com.ikonconect.fragments.SP_CommandHistory;
import rennetec.com.ikonconect.fragments.SP_VehicleHistoryFragment;

import java.util.Vector;

public class SP_ViewPagerAdapter extends FragmentPagerAdapter {
    final int PAGE_COUNT = 3;
    private Context context = null;
    private String tabTitles[] = null;
    Vector<Fragment> fragments;

    public SP_ViewPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;
        // The title order must match the fragment order added below; for example, position 1 pairs
        // the alert_history title with SP_AlertHistoryFragment.
        tabTitles = new String[]{this.context.getResources().getString(R.string.vehicle_history), this.context.getResources().getString(R.string.alert_history), this.context.getResources().getString(R.string.command_history)};

        fragments = new Vector<>();
        fragments.add(new SP_VehicleHistoryFragment());
        fragments.add(new SP_AlertHistoryFragment());
        fragments.add(new SP_CommandHistory());
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the instance made in the constructor for that index. FragmentPagerAdapter asks
        // for it only when no fragment for the position is already attached.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
