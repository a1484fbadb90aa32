/*
 * Supplies a horizontal strip of numbered answer-sheet cells for a ViewPager, five to a screen
 * width. Each page is one small cell whose number, size and colours come from its position, the
 * AnswerSheetBean status and the selected index, using theme resources of the hosting
 * BaseExerciseActivity. Pages are recreated on every data change, and each cell gets an
 * AnswerSheetClickListener bound to this adapter and its index.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.module.exerciseexam.activity.BaseExerciseActivity;
import com.garmetro.jkbl.module.exerciseexam.bean.AnswerSheetBean;
import com.garmetro.mylibrary.utils.AppUtils;

import java.util.List;

public class SimpleAnswerSheetAdapter extends PagerAdapter {
    private Context context;
    private List<AnswerSheetBean> answerSheets;
    /**
     * Defaults to 0, so the first cell is drawn as selected until setSelectedPosition changes it.
     */
    private int selectedPosition;

    public SimpleAnswerSheetAdapter(Context context, List<AnswerSheetBean> answerSheets) {
        this.context = context;
        this.answerSheets = answerSheets;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return answerSheets != null ? answerSheets.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the ViewPager destroy and rebuild every page on
        // notifyDataSetChanged. That is how new statuses or a new selection get redrawn.
        return POSITION_NONE;
    }

    @Override
    public float getPageWidth(int position) {
        // A width of 0.2 fits five cells across the pager, for example cells 1 to 5 on the first
        // screen.
        return 0.2f; //设置ViewPager每页占屏幕宽度的20%
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The container must be a ViewPager, or this cast throws.
        ViewPager viewPager = (ViewPager) container;
        View view = (View) object;
        viewPager.removeView(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // A new view is inflated for every page, because there is no recycling in a PagerAdapter.
        View itemView = LayoutInflater.from(context).inflate(R.layout.answer_sheet_item_layout, null);
        TextView seriaTv = (TextView) itemView.findViewById(R.id.serial_tv);
        seriaTv.setText((position + 1) + "");
        // On screens narrower than 1080 pixels the cell is shrunk to a 32dp square. For example, a
        // 720-pixel-wide screen gets 32dp cells, while wider screens keep the layout's size.
        if (AppState.screenWidth < 1080) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) seriaTv.getLayoutParams();
            lp.width = lp.height = AppUtils.dpToPx(context, 32.0f);
            seriaTv.setLayoutParams(lp);
        }
        AnswerSheetBean answerSheetBean = answerSheets.get(position);
        // Unlike the grid adapter, the selected cell's text colours here come from theme resources
        // rather than the theme bean, and no theme alpha is applied.
        if (context != null && context instanceof BaseExerciseActivity) {
            BaseExerciseActivity activity = (BaseExerciseActivity) context;
            if (selectedPosition == position) {
                seriaTv.getPaint().setFakeBoldText(true);
                //应答正确且已选择
                if (answerSheetBean.getStatus() == 1) {
                    seriaTv.setBackgroundResource(activity.getThemeColor("circle_select_right"));
                    seriaTv.setTextColor(context.getResources().getColor(activity.getThemeColor("circle_right_text")));
                }
                //应答错误且已选择
                else if (answerSheetBean.getStatus() == -1) {
                    seriaTv.setBackgroundResource(activity.getThemeColor("circle_select_wrong"));
                    seriaTv.setTextColor(context.getResources().getColor(activity.getThemeColor("circle_wrong_text")));
                }
                //未应答
                else {
                    seriaTv.setBackgroundResource(activity.getThemeColor("circle_select"));
                    seriaTv.setTextColor(context.getResources().getColor(activity.getThemeColor("progress_item_default_text")));
                }
            } else {
                seriaTv.getPaint().setFakeBoldText(false);
                //应答正确未选择
                if (answerSheetBean.getStatus() == 1) {
                    seriaTv.setBackgroundResource(activity.getThemeColor("circle_right"));
                    seriaTv.setTextColor(context.getResources().getColor(activity.getThemeColor("circle_right_text")));
                }
                //应答错误未选择
                else if (answerSheetBean.getStatus() == -1) {
                    seriaTv.setBackgroundResource(activity.getThemeColor("circle_wrong"));
                    seriaTv.setTextColor(context.getResources().getColor(activity.getThemeColor("circle_wrong_text")));
                }
                //未应答
                else {
                    seriaTv.setBackgroundResource(activity.getThemeColor("circle_normal"));
                    seriaTv.setTextColor(context.getResources().getColor(activity.getThemeColor("progress_item_default_text")));
                }
            }
        }
        ((ViewPager) container).addView(itemView);
        // The listener is attached after the view is added. It receives this adapter and the
        // cell's index.
        itemView.setOnClickListener(new AnswerSheetClickListener(this, position));
        return itemView;
    }
}
