package rennetec.com.ikonconect.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import rennetec.com.ikonconect.R;
import rennetec.com.ikonconect.constant.GlobalConstant;
import rennetec.com.ikonconect.interfaces.SP_OwnLifecycle;

/**
 * Row of tabs, one per page of a ViewPager, titled with the adapter's page titles.
 * Tapping a tab shows its page; when a page is selected its fragment gets onResumeFragment()
 * and the fragment of the page left gets onPauseFragment().
 */
public class SP_PagerSlidingTabStrip extends LinearLayout {

    private ViewPager pager;
    private int currentPosition = 0;

    /**
     * The strip is horizontal so the weight-1 tabs share its width.
     */
    public SP_PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Adds one tab per page of the pager's adapter and follows the pager's page changes.
     *
     * @param viewPager the pager whose pages the tabs show
     */
    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        // Old tabs are cleared first, so each call leaves exactly one tab per page.
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // The pager must already have its adapter, or getAdapter() returns null here.
        for (int i = 0; i < adapter.getCount(); i++) {
            // This is a final copy of i, because the click listener cannot capture the loop
            // variable.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setBackgroundResource(R.drawable.tab);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Each tab has width 0 and weight 1, so n tabs each get 1/n of the strip; with 3
            // pages, each tab takes a third.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // The strip is seeded from the pager, so the first page change pauses the fragment that
        // was actually shown.
        currentPosition = pager.getCurrentItem();
        selectTab(currentPosition);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Fragments are looked up in GlobalConstant.SPViewPagerAdapter, not in
                // pager.getAdapter(). currentPosition must still hold the page being left here, so
                // it is updated only after both lifecycle calls.
                Fragment left = GlobalConstant.SPViewPagerAdapter.getItem(currentPosition);
                if (left instanceof SP_OwnLifecycle) {
                    ((SP_OwnLifecycle) left).onPauseFragment();
                }
                Fragment shown = GlobalConstant.SPViewPagerAdapter.getItem(position);
                if (shown instanceof SP_OwnLifecycle) {
                    ((SP_OwnLifecycle) shown).onResumeFragment();
                }
                currentPosition = position;
                selectTab(position);
            }
        });
    }

    /**
     * Only the tab at position is marked selected. A position outside the tabs leaves none
     * selected.
     */
    private void selectTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
