package com.garmetro.yblayout.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmetro.yblayout.R;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The tab menu over the MagicIndicator core: a tapped title selects its page and shows it selected. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YBScrollMenuTest {

    private static final int NORMAL = 0xff4a4a4a;
    private static final int SELECTED = 0xffff0000;

    @Test
    public void tappedTitleSelectsItsPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YBScrollMenu menu = new YBScrollMenu(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.text_color_selected, "#ffff0000")
                // a smooth scroll only moves when the pager is drawn, which the test host does not do
                .addAttribute(R.attr.view_pager_smooth, "false").build());
        // the layout inflater calls this once a menu declared in XML is built
        menu.onFinishInflate();
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        pager.setAdapter(new Pages(3));
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(menu, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
        activity.setContentView(root);

        menu.setTitle(Arrays.asList("科目一", "科目二", "科目三"));
        menu.bindViewPager(pager);
        menu.setAdjustMode(true);
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup titles = (ViewGroup) menu.findViewById(R.id.title_container);
        assertEquals(3, titles.getChildCount());
        assertEquals("科目三", ((TextView) titles.getChildAt(2)).getText().toString());
        assertEquals(SELECTED, ((TextView) titles.getChildAt(0)).getCurrentTextColor());

        titles.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(2, pager.getCurrentItem());
        assertEquals(SELECTED, ((TextView) titles.getChildAt(2)).getCurrentTextColor());
        assertEquals(NORMAL, ((TextView) titles.getChildAt(0)).getCurrentTextColor());
    }

    private static class Pages extends PagerAdapter {
        final int count;

        Pages(int count) {
            this.count = count;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView page = new TextView(container.getContext());
            page.setText("page " + position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
