/*
 * Supplies the group and child rows of the special-exercise expandable list. Each group is a
 * SpecialExerciseGroupBean, and its children are the AppExamZx list at the same index in the
 * children list. Row views are inflated once, themed from the LinkUtils theme bean, and cached in
 * holders stored as view tags, so later binds only refresh text and icons. configureGroupRow adds
 * per-position extras to group rows; two of its cases query SQLiteManager for counts under the
 * current AppState car and subject type. getDockingState reports header states to a docking widget
 * from the list view's expansion state, and updateChildren swaps child data and posts a refresh
 * through a Handler.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.bean.ThemeBean;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.greendao.AppExamZx;
import com.garmetro.jkbl.module.exerciseexam.bean.SpecialExerciseGroupBean;
import com.garmetro.jkbl.util.LinkUtils;
import com.garmetro.jkbl.widget.dockingexpandable.controller.IDockingController;

import java.util.ArrayList;
import java.util.List;

/**
 * description:Adapter for ExpandableListView of Special Exercise page
 */

public class SpecialExerciseExpandableAdapter extends BaseExpandableListAdapter implements IDockingController {
    /**
     * Order icons for child rows. Positions 0 to 9 map straight to the first ten entries, and the
     * total row uses ic_total.
     */
    private static int[] categoryIcons = {R.drawable.ic_1, R.drawable.ic_2,
            R.drawable.ic_3, R.drawable.ic_4, R.drawable.ic_5,
            R.drawable.ic_6, R.drawable.ic_7, R.drawable.ic_8,
            R.drawable.ic_9, R.drawable.ic_10, R.drawable.ic_total};
    /**
     * Dot images for group rows, indexed by group position. Seven entries cover positions 0 to 6.
     */
    private static int[] groupDotColors = {R.drawable.nav_icon_color_blue, R.drawable.nav_icon_color_cyan,
            R.drawable.nav_icon_color_green, R.drawable.nav_icon_color_orange,
            R.drawable.nav_icon_color_purple, R.drawable.nav_icon_color_red,
            R.drawable.nav_icon_color_yellow};
    private Context context;
    private LayoutInflater inflater;
    /**
     * Created in the constructor, so it posts to the Looper of the thread that built the adapter.
     */
    private Handler handler;
    private List<SpecialExerciseGroupBean> groups;
    /**
     * Parallel to groups: children.get(i) holds the rows of group i.
     */
    private List<List<AppExamZx>> children;
    /**
     * Read only by getDockingState to learn whether a group is expanded.
     */
    private ExpandableListView expandableListView;

    public SpecialExerciseExpandableAdapter(Context context, List<SpecialExerciseGroupBean> groups, List<List<AppExamZx>> children, ExpandableListView expandableListView) {
        this.context = context;
        this.expandableListView = expandableListView;
        inflater = LayoutInflater.from(context);
        handler = new Handler();
        // The constructor copies the given lists into its own ArrayLists, so later changes to the
        // caller's lists do not reach the adapter.
        if (this.groups == null) {
            this.groups = new ArrayList<>();
        } else {
            this.groups.clear();
        }
        this.groups.addAll(groups);
        if (this.children == null) {
            this.children = new ArrayList<>();
        } else {
            this.children.clear();
        }
        this.children.addAll(children);
    }

    @Override
    public int getGroupCount() {
        return groups != null ? groups.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int count = 0;
        if (children != null) {
            if (groupPosition < children.size()) {
                // The last entry in groups 2 and 5 is left out of the count. For example, a list
                // of 6 records shows 5 rows.
                if (groupPosition == 2 || groupPosition == 5) { //groups 2 and 5 leave their last entry out of the count
                    if (children.get(groupPosition) != null) {
                        count = children.get(groupPosition).size() - 1;
                    }
                } else {
                    if (children.get(groupPosition) != null) {
                        count = children.get(groupPosition).size();
                    }
                }
            }
        }
        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // IDs come from the group's special type and the child's speID. hasStableIds returning
        // true relies on these staying the same for the same item across refreshes.
        return groups.get(groupPosition).getSpecialType();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition).getSpeID();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        // Inflation, dot image and theme colours happen only for new views. Recycled views keep
        // what they were given and get only text, visibility and the arrow image below.
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.classification_group_item_list, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_class);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_next);
            holder.separatorView = convertView.findViewById(R.id.separate_line);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_exercise_count);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item);
            holder.dotView = (ImageView) convertView.findViewById(R.id.img_group_dot);
            holder.dotView.setImageResource(groupDotColors[groupPosition]);
            ThemeBean.KYBThemeModeDayStandardBean standardBean = LinkUtils.getThemeStandardBean(context);
            if (standardBean != null) {
                // Each theme string must be a colour Color.parseColor accepts; otherwise inflation
                // throws IllegalArgumentException.
                holder.itemLayout.setBackgroundColor(Color.parseColor(standardBean.getTreeMenuBackgroundColor()));
                holder.nameView.setTextColor(Color.parseColor("#4a4a4a"));
                holder.separatorView.setBackgroundColor(Color.parseColor(standardBean.getTreeMenuSeperatorColor()));
                holder.countView.setTextColor(Color.parseColor(standardBean.getTreeMenuDetailColor()));
            }
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        if (groups != null) {
            SpecialExerciseGroupBean groupBean = groups.get(groupPosition);
            if (groupBean != null) {
                holder.nameView.setText(groupBean.getSpecialName());//一级标题内容
                holder.arrowView.setVisibility(View.VISIBLE);//箭头
                // Runs after the arrow is made visible, so the hiding cases in configureGroupRow
                // win.
                configureGroupRow(groupPosition, holder);
                //刷新箭头状态
                if (isExpanded) {
                    // The arrow image is set even when configureGroupRow has hidden it, so it is
                    // correct if the row is later shown.
                    holder.arrowView.setImageResource(R.drawable.cell_icon_choose_arrow_s_4a);
                } else {
                    holder.arrowView.setImageResource(R.drawable.cell_icon_choose_arrow_n_4a);
                }
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.classification_child_item_list, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_reportName);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_reportCount);
            holder.orderView = (ImageView) convertView.findViewById(R.id.orderNumberView);
            holder.itemLayout = convertView.findViewById(R.id.ll_child_item);
            holder.dividerView = convertView.findViewById(R.id.divider_child_item);
            ThemeBean.KYBThemeModeDayStandardBean standardBean = LinkUtils.getThemeStandardBean(context);
            if (standardBean != null) {
                holder.itemLayout.setBackgroundColor(Color.parseColor(standardBean.getTreeMenuBackgroundColor()));
                holder.nameView.setTextColor(Color.parseColor("#4a4a4a"));
                holder.dividerView.setBackgroundColor(Color.parseColor(standardBean.getTreeMenuSeperatorColor()));
                holder.countView.setTextColor(Color.parseColor(standardBean.getTreeMenuDetailColor()));
            }
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        if (children != null && children.get(groupPosition) != null) {
            // The last record of a group is treated as the total row. For groups 2 and 5,
            // getChildrenCount stops one short, so their rows stop at size-2 and never reach this
            // branch.
            if (childPosition == children.get(groupPosition).size() - 1) {
                //专项合计
                holder.orderView.setImageResource(R.drawable.ic_total);
            } else {
                //专项类型
                holder.orderView.setImageResource(categoryIcons[childPosition < 10 ? childPosition : childPosition % 10]);
            }
            AppExamZx childBean = children.get(groupPosition).get(childPosition);
            if (childBean != null) {
                holder.nameView.setText(childBean.getSpeName());
                holder.countView.setText(childBean.getCount() + "题");
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getDockingState(int groupPosition, int childPosition) {
        // A childPosition of -1 stands for the group header itself. A collapsed header returns 1.
        if (childPosition == -1 && !expandableListView.isGroupExpanded(groupPosition)) {
            return 1;
        } else {
            // For an expanded header of a group with zero counted children, getChildrenCount gives
            // 0, so -1 == -1 and 2 is returned. For example, with 4 children, child 3 returns 2
            // and children 0 to 2 return 3.
            if (childPosition == getChildrenCount(groupPosition) - 1) {
                return 2;
            } else {
                return 3;
            }
        }
    }

    /**
     * Replaces the child rows in place and leaves the group list unchanged.
     */
    public void updateChildren(List<List<AppExamZx>> dataSet) {
        if (children != null) {
            children.clear();
        } else {
            children = new ArrayList<>();
        }
        children.addAll(dataSet);
        // The data changes at once, but the list is notified on the handler's next pass.
        handler.post(new NotifyDataSetChangedRunnable(this));
    }

    /* GroupViewHolder class of convertView */
    class GroupViewHolder {
        TextView nameView;
        ImageView arrowView;
        TextView countView;
        RelativeLayout itemLayout;
        View separatorView;
        ImageView dotView;
    }

    /* ChildViewHolder class of convertView */
    class ChildViewHolder {
        TextView nameView;
        TextView countView;
        ImageView orderView;
        View itemLayout;
        View dividerView;
    }

    /* Configure the detail info of group item */
    private void configureGroupRow(int groupPosition, GroupViewHolder holder) {
        switch (groupPosition) {
            case 0:
                holder.countView.setVisibility(View.GONE);
                holder.arrowView.setVisibility(View.GONE);
                break;
            case 1:
                holder.countView.setVisibility(View.GONE);
                holder.arrowView.setVisibility(View.GONE);
                break;
            case 2:
                holder.countView.setVisibility(View.GONE);
                holder.arrowView.setVisibility(View.VISIBLE);
                break;
            case 3:
                // Counts done questions for the current AppState car and subject type, on the
                // thread that binds the view.
                int rightCount = SQLiteManager.getInstance().countDoneQuestions(AppState.carType, AppState.subjectType);
                holder.countView.setText(rightCount + "题");
                holder.arrowView.setVisibility(View.GONE);
                holder.countView.setVisibility(View.VISIBLE);
                break;
            case 4:
                int doneCount = SQLiteManager.getInstance().countDoneQuestions(AppState.carType, AppState.subjectType);
                int allCount = SQLiteManager.getInstance().countBaseExams(AppState.carType, AppState.subjectType);
                // Remaining questions are base exams minus done ones. For example, 1000 base exams
                // and 600 done show "400题".
                int wrongCount = allCount - doneCount;
                holder.countView.setText(wrongCount + "题");
                holder.countView.setVisibility(View.VISIBLE);
                holder.arrowView.setVisibility(View.GONE);
                break;
            case 5:
                holder.countView.setVisibility(View.GONE);
                holder.arrowView.setVisibility(View.VISIBLE);
                break;
            case 6:
                holder.countView.setVisibility(View.GONE);
                holder.arrowView.setVisibility(View.VISIBLE);
                break;
        }
    }

}
