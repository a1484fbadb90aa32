/*
 * Supplies the answer-sheet grid: one numbered cell per AnswerSheetBean, grouped under sticky
 * chapter headers. Each cell is styled by its answer status and by whether it is the selected
 * question. The sticky-grid widget groups cells through getHeaderId and asks getHeaderView for
 * each header's view. Styling needs both a BaseExerciseActivity context, whose getThemeColor keys
 * give backgrounds and colors, and a theme bean; without either, cells show only their number.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.bean.ThemeBean;
import com.garmetro.jkbl.module.exerciseexam.activity.BaseExerciseActivity;
import com.garmetro.jkbl.module.exerciseexam.bean.AnswerSheetBean;
import com.garmetro.jkbl.util.LinkUtils;
import com.garmetro.jkbl.widget.exerciseexam.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class AnswerSheetAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter {

    private Context context;
    private List<AnswerSheetBean> sheetBeans;
    /**
     * Index of the highlighted cell. setSelectedPosition only stores it, so cells restyle when the
     * grid next calls getView.
     */
    private int selectedPosition;
    /**
     * Loaded once in the constructor, whereas getHeaderView fetches the theme again on every call.
     */
    private ThemeBean.KYBThemeModeDayStandardBean dayTheme ;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public AnswerSheetAdapter(Context context, List<AnswerSheetBean> sheetBeans) {
        this.context = context;
        this.sheetBeans = sheetBeans;
        dayTheme = LinkUtils.getThemeStandardBean(context);
    }

    @Override
    public int getCount() {
        return sheetBeans != null ? sheetBeans.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return sheetBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        if (convertView == null) {
            holder = new ItemHolder();
            // The holder stored as the tag lets recycled cells skip findViewById.
            convertView = LayoutInflater.from(context).inflate(R.layout.progress_gridview_item_layout, null);
            holder.serialText = (TextView) convertView.findViewById(R.id.serial_tv);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        // Cells are numbered from one, so position 0 shows 1.
        holder.serialText.setText((position + 1) + "");
        AnswerSheetBean bean = sheetBeans.get(position);

        // Without a BaseExerciseActivity context or a theme, the cell gets its number but no
        // status styling.
        if (context != null && context instanceof BaseExerciseActivity && dayTheme != null) {
            BaseExerciseActivity activity = (BaseExerciseActivity) context;
            // The selected cell is bold and uses the circle_select variants. Status 1 takes the
            // right style, -1 the wrong style, and any other value the default.
            if (this.selectedPosition == position) {
                holder.serialText.getPaint().setFakeBoldText(true);
                if (bean.getStatus() == 1) {//正确
                    holder.serialText.setBackgroundResource(activity.getThemeColor("circle_select_right"));
                    holder.serialText.setTextColor(Color.parseColor(dayTheme.getToolbarRightTextColor()));
                } else if (bean.getStatus() == -1) {//错误
                    holder.serialText.setBackgroundResource(activity.getThemeColor("circle_select_wrong"));
                    holder.serialText.setTextColor(Color.parseColor(dayTheme.getToolbarWrongTextColor()));
                } else {
                    holder.serialText.setBackgroundResource(activity.getThemeColor("circle_select"));
                    holder.serialText.setTextColor(context.getResources().getColor(activity.getThemeColor("progress_item_default_text")));
                }
            } else {
                // Bold is cleared explicitly because a recycled cell may have been the selected
                // one.
                holder.serialText.getPaint().setFakeBoldText(false);
                if (bean.getStatus() == 1) {//正确
                    holder.serialText.setBackgroundResource(activity.getThemeColor("circle_right"));
                    holder.serialText.setTextColor(Color.parseColor(dayTheme.getToolbarRightTextColor()));
                } else if (bean.getStatus() == -1) {//错误
                    holder.serialText.setBackgroundResource(activity.getThemeColor("circle_wrong"));
                    holder.serialText.setTextColor(Color.parseColor(dayTheme.getToolbarWrongTextColor()));
                } else {
                    holder.serialText.setBackgroundResource(activity.getThemeColor("circle_normal"));
                    holder.serialText.setTextColor(context.getResources().getColor(activity.getThemeColor("progress_item_default_text")));
                }

            }
            LinkUtils.applyThemeAlpha(context, holder.serialText);
        }
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Consecutive cells with the same header id share one sticky header.
        return sheetBeans.get(position).getHeaderId();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        ThemeBean.KYBThemeModeDayStandardBean theme = LinkUtils.getThemeStandardBean(context);
        HeaderHolder holder;
        if (convertView == null) {
            holder = new HeaderHolder();
            // Inflated against the parent without attaching, so the header keeps its layout
            // params.
            convertView = LayoutInflater.from(context).inflate(R.layout.answer_sheet_sticky_header_layout, parent, false);
            holder.headerLayout = (RelativeLayout) convertView.findViewById(R.id.answer_sheet_sticky_header_layout);
            holder.titleText = (TextView) convertView.findViewById(R.id.answer_sheet_sticky_tv);
            convertView.setTag(holder);
        } else {
            holder = (HeaderHolder) convertView.getTag();
        }
        AnswerSheetBean sheetBean = sheetBeans.get(position);
        // Shows the chapter name and question count from the bean at this position, for example
        // Chapter 2 (15题).
        holder.titleText.setText(sheetBean.getChapterName() +" (" + sheetBean.getCount() + "题)");

        // Header colors come only from the theme bean, parsed from hex strings.
        if (context != null && context instanceof BaseExerciseActivity && theme != null) {
            holder.headerLayout.setBackgroundColor(Color.parseColor(theme.getToolbarSectionHeaderColor()));
            holder.titleText.setTextColor(Color.parseColor(theme.getToolbarGlobalTextColor()));
        }
        return convertView;
    }


    /**
     * Holds the single number text view of a grid cell.
     */
    private class ItemHolder {
        public TextView serialText;
    }

    /**
     * Holds the header container and title so recycled headers skip lookups.
     */
    public static class HeaderHolder {
        public RelativeLayout headerLayout;
        public TextView titleText;
    }

}
