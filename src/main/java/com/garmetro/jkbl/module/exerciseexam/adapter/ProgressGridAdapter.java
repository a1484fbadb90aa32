/*
 * Supplies the numbered cells of an answer-progress grid, one per AnswerSheetBean. Each cell shows
 * a 1-based question number. Its background, text colour and boldness are chosen from the bean's
 * status and from whether the cell is the selected one. Colours come from theme resources of the
 * hosting BaseExerciseActivity. The selected cell's text colour for answered questions comes from
 * the theme bean. Cells are recycled through a ViewHolder, so every styling branch sets all of the
 * properties it owns.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.bean.ThemeBean;
import com.garmetro.jkbl.module.exerciseexam.activity.BaseExerciseActivity;
import com.garmetro.jkbl.module.exerciseexam.bean.AnswerSheetBean;
import com.garmetro.jkbl.util.LinkUtils;

import java.util.List;

public class ProgressGridAdapter extends BaseAdapter {

    private Context context;
    private List<AnswerSheetBean> answerSheets;
    /**
     * Defaults to 0, so the first cell is drawn as selected until setSelectedPosition is called.
     */
    private int selectedPosition;

    public ProgressGridAdapter(Context mContext, List<AnswerSheetBean> answerSheets) {
        this.context = mContext;
        this.answerSheets = answerSheets;
    }

    public void setSelectedPosition(int selectedPosition) {
        // This only stores the index. Cells show the new selection after the grid redraws, for
        // example after notifyDataSetChanged.
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // A null list yields an empty grid instead of an exception.
        return answerSheets != null ? answerSheets.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return answerSheets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.progress_gridview_item_layout, null);
            mHolder.numberView = (TextView) convertView.findViewById(R.id.serial_tv);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // Numbers are 1-based, so position 0 shows "1".
        mHolder.numberView.setText((position + 1) + "");
        AnswerSheetBean answerSheetBean = answerSheets.get(position);
        // With any other context, only the number is set and the cell keeps whatever styling it
        // was inflated or recycled with.
        if (context != null && context instanceof BaseExerciseActivity) {
            BaseExerciseActivity activity = (BaseExerciseActivity) context;
            if (selectedPosition == position) {
                mHolder.numberView.getPaint().setFakeBoldText(true);
                ThemeBean.KYBThemeModeDayStandardBean standardBean = LinkUtils.getThemeStandardBean(context);
                // When no theme bean is available, the selected cell only becomes bold. Its
                // background and text colour keep their earlier values, which on a recycled view
                // may belong to another cell.
                if (standardBean != null) {
                    //应答正确且已选择
                    if (answerSheetBean.getStatus() == 1) {
                        mHolder.numberView.setBackgroundResource(activity.getThemeColor("circle_select_right"));
                        mHolder.numberView.setTextColor(Color.parseColor(standardBean.getToolbarRightTextColor()));
                    }
                    //应答错误且已选择
                    else if (answerSheetBean.getStatus() == -1) {
                        mHolder.numberView.setBackgroundResource(activity.getThemeColor("circle_select_wrong"));
                        mHolder.numberView.setTextColor(Color.parseColor(standardBean.getToolbarWrongTextColor()));
                    }
                    //未应答
                    else {
                        mHolder.numberView.setBackgroundResource(activity.getThemeColor("circle_select"));
                        mHolder.numberView.setTextColor(context.getResources().getColor(activity.getThemeColor("progress_item_default_text")));
                    }
                }
            } else {
                // Bold is cleared explicitly, because a recycled view may previously have been the
                // selected cell.
                mHolder.numberView.getPaint().setFakeBoldText(false);
                //应答正确未选择
                if (answerSheetBean.getStatus() == 1) {
                    mHolder.numberView.setBackgroundResource(activity.getThemeColor("circle_right"));
                    mHolder.numberView.setTextColor(context.getResources().getColor(activity.getThemeColor("circle_right_text")));
                }
                //应答错误未选择
                else if (answerSheetBean.getStatus() == -1) {
                    mHolder.numberView.setBackgroundResource(activity.getThemeColor("circle_wrong"));
                    mHolder.numberView.setTextColor(context.getResources().getColor(activity.getThemeColor("circle_wrong_text")));
                }
                //未应答
                else {
                    mHolder.numberView.setBackgroundResource(activity.getThemeColor("circle_normal"));
                    mHolder.numberView.setTextColor(context.getResources().getColor(activity.getThemeColor("progress_item_default_text")));
                }
            }
            // The theme alpha is applied after the colours, on every styled cell, so recycled
            // cells are re-faded as well.
            LinkUtils.applyThemeAlpha(context, mHolder.numberView);
        }
        return convertView;
    }

    /**
     * Caches the number view on the cell, so findViewById runs only when a new cell is inflated.
     */
    private class ViewHolder {
        public TextView numberView;
    }

}
