/*
 * Adapts a list of AnswerSheetBean items to a grid whose cells are grouped under sticky chapter
 * headers. Each cell shows its 1-based number and is coloured by answer status and by whether it
 * is the selected position. Each header shows the chapter name and its question count. All colours
 * and backgrounds are resource ids looked up through BaseExerciseActivity.getThemeColor, so
 * theming applies only when the context is that activity.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.module.exerciseexam.activity.BaseExerciseActivity;
import com.garmetro.jkbl.module.exerciseexam.bean.AnswerSheetBean;
import com.garmetro.jkbl.widget.exerciseexam.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

/**
 * 答题卡的适配器
 */
@SuppressLint("SetTextI18n")
public class AnswerSheetStickyAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter {

    private Context mContext;
    /**
     * The caller's list is stored by reference, so its later changes appear on the next redraw.
     */
    private List<AnswerSheetBean> mListData;
    /**
     * Defaults to 0, so the first cell is drawn as selected until setCurrentPosition is called.
     */
    private int mCurrentPosition; //当前选中position

    public AnswerSheetStickyAdapter(Context context, List<AnswerSheetBean> listData) {
        super();
        this.mContext = context;
        this.mListData = listData;
    }

    /**
     * Only stores the index. Nothing here redraws the grid, so the caller must trigger a refresh
     * for the new highlight to show.
     */
    public void setCurrentPosition(int currentPosition) {
        this.mCurrentPosition = currentPosition;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem, getView and both header methods index the list
        // directly, so they assume it is non-null.
        return mListData != null ? mListData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // A new cell is inflated only when there is no view to recycle. A recycled cell reuses the
        // TextView cached in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.progress_gridview_item_layout, null);
            holder.tvLabel = (TextView) convertView.findViewById(R.id.serial_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // The label is 1-based: position 0 shows "1".
        holder.tvLabel.setText((position + 1) + "");

        AnswerSheetBean answerSheetInfo = mListData.get(position);

        // The instanceof test is also false for null. With any other context no style is applied,
        // so a recycled cell keeps the colours of the item it showed before.
        if (mContext != null && mContext instanceof BaseExerciseActivity) {
            BaseExerciseActivity baseExersiceActivity = (BaseExerciseActivity) mContext;

            // Bold is set in both branches so that a recycled cell does not stay bold. The
            // selected cell uses the circle_select* backgrounds, while text colours are the same
            // as in the unselected case.
            if (mCurrentPosition == position) {  //当前选中的position加粗显示
                holder.tvLabel.getPaint().setFakeBoldText(true);
                // A status of 1 means right, -1 means wrong, and any other value uses the neutral
                // style.
                if (answerSheetInfo.getStatus() == 1) {
                    holder.tvLabel.setBackgroundResource(baseExersiceActivity.getThemeColor("circle_select_right"));
                    // The same getThemeColor lookup supplies both drawable ids for backgrounds and
                    // colour ids, which are resolved here through getResources().getColor.
                    holder.tvLabel.setTextColor(mContext.getResources().getColor(baseExersiceActivity.getThemeColor("circle_right_text")));
                } else if (answerSheetInfo.getStatus() == -1) {
                    holder.tvLabel.setBackgroundResource(baseExersiceActivity.getThemeColor("circle_select_wrong"));
                    holder.tvLabel.setTextColor(mContext.getResources().getColor(baseExersiceActivity.getThemeColor("circle_wrong_text")));
                } else {
                    holder.tvLabel.setBackgroundResource(baseExersiceActivity.getThemeColor("circle_select"));
                    holder.tvLabel.setTextColor(mContext.getResources().getColor(baseExersiceActivity.getThemeColor("progress_item_default_text")));
                }
            } else {
                holder.tvLabel.getPaint().setFakeBoldText(false);
                if (answerSheetInfo.getStatus() == 1) {
                    holder.tvLabel.setBackgroundResource(baseExersiceActivity.getThemeColor("circle_right"));
                    holder.tvLabel.setTextColor(mContext.getResources().getColor(baseExersiceActivity.getThemeColor("circle_right_text")));
                } else if (answerSheetInfo.getStatus() == -1) {
                    holder.tvLabel.setBackgroundResource(baseExersiceActivity.getThemeColor("circle_wrong"));
                    holder.tvLabel.setTextColor(mContext.getResources().getColor(baseExersiceActivity.getThemeColor("circle_wrong_text")));
                } else {
                    holder.tvLabel.setBackgroundResource(baseExersiceActivity.getThemeColor("circle_normal"));
                    holder.tvLabel.setTextColor(mContext.getResources().getColor(baseExersiceActivity.getThemeColor("progress_item_default_text")));
                }
            }
        }

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
       // Items that share a header id are grouped under one header by the sticky grid.
       return mListData.get(position).getHeaderId();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        HeaderViewHolder mHeaderHolder;

        if (convertView == null) {
            mHeaderHolder = new HeaderViewHolder();
            // Inflating against the parent with attachToRoot false gives the header layout params
            // from the grid without adding it twice.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.answer_sheet_sticky_header_layout, parent,false);
            mHeaderHolder.mLayout = (RelativeLayout)convertView.findViewById(R.id.answer_sheet_sticky_header_layout);
            mHeaderHolder.mTextView = (TextView) convertView.findViewById(R.id.answer_sheet_sticky_tv);
            convertView.setTag(mHeaderHolder);
        } else {
            mHeaderHolder = (HeaderViewHolder) convertView.getTag();
        }

        // The header text is taken from the item at this position. For example, chapter name "第一章"
        // with count 20 gives "第一章 (20题)".
        AnswerSheetBean answerSheetInfo = mListData.get(position);

        mHeaderHolder.mTextView.setText(answerSheetInfo.getChapterName()+" ("+answerSheetInfo.getCount()+"题)");
        if (mContext != null && mContext instanceof BaseExerciseActivity) {
            BaseExerciseActivity baseExersiceActivity = (BaseExerciseActivity) mContext;
            // Only the header background is themed. The text colour comes from the layout.
            mHeaderHolder.mLayout.setBackgroundResource(baseExersiceActivity.getThemeColor("chapter_bg"));
        }

        return convertView;
    }

    /**
     * Caches the header's views in its tag so recycled headers skip the findViewById lookups.
     */
    public static class HeaderViewHolder {
        public RelativeLayout mLayout;
        public TextView mTextView;
    }

    private class ViewHolder {
        public TextView tvLabel;
    }
}
