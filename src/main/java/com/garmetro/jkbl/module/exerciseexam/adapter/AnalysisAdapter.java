/*
 * Feeds a ListView of comment rows for an exercise. Rows backed by AppExamFx records come first,
 * followed by rows backed by ExerciseAnalysisBean records. getView binds both kinds into one
 * shared layout through a cached AnalysisHolder, taking colors from the theme bean and from the
 * hosting BaseExerciseActivity's getThemeColor keys. Each analysis row gets a ZanClickListener and
 * a ReplyClickListener that carry its comment id and the praise ids stored for the current
 * session. ReplyClickListener reads the subject and paper ids set here when it opens a reply
 * dialog.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.bean.ThemeBean;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.common.UserSession;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.greendao.AppExamFx;
import com.garmetro.jkbl.module.exerciseexam.activity.BaseExerciseActivity;
import com.garmetro.jkbl.module.exerciseexam.bean.ExerciseAnalysisBean;
import com.garmetro.jkbl.util.LinkUtils;
import com.garmetro.jkbl.util.DateUtil;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.image.PicassoImageLoader;

import java.util.Date;
import java.util.List;

public class AnalysisAdapter extends BaseAdapter {
    Context context;
    /**
     * The constructor stores this list by reference, so clearAll also empties the caller's list.
     */
    private List<ExerciseAnalysisBean> analysisBeans;
    /**
     * Rows from this list take positions 0 to size-1. It may stay null until setExamList is
     * called, which getCount and getView allow for.
     */
    private List<AppExamFx> examList;
    /**
     * ReplyClickListener reads these directly when building the reply dialog, so set them before a
     * reply can be opened.
     */
    String subjectId, paperId;

    public AnalysisAdapter(Context context, List<ExerciseAnalysisBean> analysisBeans) {
        this.context = context;
        this.analysisBeans = analysisBeans;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * Replaces the leading rows and redraws at once through notifyDataSetChanged.
     */
    public void setExamList(List<AppExamFx> examList) {
        this.examList = examList;
        notifyDataSetChanged();
    }

    public List<AppExamFx> getExamList() {
        return examList;
    }

    /**
     * Empties both lists in place without notifying the view, so both lists must be non-null and
     * the caller decides when to refresh.
     */
    public void clearAll() {
        this.analysisBeans.clear();
        this.examList.clear();
    }

    @Override
    public int getCount() {
        // Exam rows plus analysis rows, with a null list counting as zero; for example, 2 exam
        // rows and 3 analyses give 5.
        return (examList != null ? examList.size() : 0) + (analysisBeans != null ? analysisBeans.size() : 0);
    }

    @Override
    public Object getItem(int position) {
        // Positions below examList.size() map straight into examList and later ones are offset, so
        // with 2 exam rows position 3 returns analysisBeans.get(1).
        return position < examList.size() ? examList.get(position) : analysisBeans.get(position - examList.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // BaseAdapter's default returns 0 for every position, so getView always takes its binding
        // branch.
        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            AnalysisHolder holder;
            if (convertView == null) {
                // Inflated once per new view with no parent, and the holder is stored as the tag
                // so recycled rows reuse their looked-up children.
                convertView = LayoutInflater.from(this.context).inflate(R.layout.comment_item_list_layout, null);
                holder = new AnalysisHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (AnalysisHolder) convertView.getTag();
            }
            // Reset before branching because a recycled view may still carry the visibility left
            // by the other row kind.
            holder.adIcon.setVisibility(View.GONE);
            holder.bottomLayout.setVisibility(View.VISIBLE);
            holder.floorText.setVisibility(View.VISIBLE);

            boolean zan = false;
            // Ids of comments the current session has praised, stored under a per-session key
            // ending in _zanId; each analysis id below is matched against this value.
            String zanIds = SQLiteManager.getInstance().getUserKvValue(UserSession.getSqhString() + "_zanId", (Date) null);
            // Theme colors are hex strings parsed with Color.parseColor; when no theme is
            // available, these four views keep their layout colors.
            ThemeBean.KYBThemeModeDayStandardBean theme = LinkUtils.getThemeStandardBean(context);
            if (theme != null) {
                holder.lineView.setBackgroundColor(Color.parseColor(theme.getGlobalSeperatorLineColor()));
                holder.layout.setBackgroundColor(Color.parseColor(theme.getGlobalBackgroundColor()));
                holder.contentText.setTextColor(Color.parseColor(theme.getGlobalTextColor()));
                holder.nameText.setTextColor(Color.parseColor(theme.getAnalyzeShareTitleColor()));
            }

            LinkUtils.applyThemeAlpha(this.context, holder.recntText);
            // Requires the context to be a BaseExerciseActivity; getThemeColor turns a key into
            // the resource id used below for backgrounds, drawables and colors.
            BaseExerciseActivity activity = (BaseExerciseActivity) context;

            holder.recntText.setBackgroundResource(activity.getThemeColor("reply_content"));
            holder.zanCountText.setTextColor(context.getResources().getColor(activity.getThemeColor("praise_num")));
            holder.nameText.setTextColor(context.getResources().getColor(activity.getThemeColor("analysis_nick_name")));
            holder.floorText.setTextColor(context.getResources().getColor(activity.getThemeColor("analysis_nick_name")));
            holder.timeText.setTextColor(context.getResources().getColor(activity.getThemeColor("analysis_nick_name")));

            LinkUtils.applyThemeAlpha(this.context, holder.photo);

            if (examList != null && position < examList.size()) {
                AppExamFx examFx = examList.get(position);
                PicassoImageLoader.loadImageWithPlaceholder(context, examFx.getUserPhoto(), holder.photo, R.drawable.cell_photo_portrait_man);
                holder.nameText.setText(examFx.getUserNick());

                String content = examFx.getContent();
                if (!StringUtils.isEmpty(content)) {
                    // With HTML enabled, LinkUtils turns the content into a Spanned and is passed
                    // half the screen width. Otherwise image tags are stripped by regex, so a<img
                    // src=x.png>b shows as ab.
                    if (AppState.htmlEnabled) {
                        holder.contentText.setText(LinkUtils.htmlToSpanned(context, content, AppState.screenWidth / 2));
                    } else {
                        content = content.replaceAll("<img src=.+?>", "");
                        content = content.replaceAll("<img src='.+?>'", "");
                        holder.contentText.setText(content);
                    }
                } else {
                    holder.contentText.setText("");
                }
                holder.rankIcon.setVisibility(View.GONE);
                holder.rankIcon.setImageResource(((BaseExerciseActivity) context).getThemeColor("hot_analysis_drawable"));
                // Exam rows hide the bottom bar, reply quote, time, floor and manage icon; the
                // analysis branch turns bar, time and floor back on.
                holder.bottomLayout.setVisibility(View.GONE);
                holder.recntText.setVisibility(View.GONE);
                holder.timeText.setVisibility(View.GONE);
                holder.floorText.setVisibility(View.GONE);
                holder.manageIcon.setVisibility(View.GONE);
            } else {
                final ExerciseAnalysisBean analysisBean = analysisBeans.get(position - (examList == null ? 0 : examList.size()));
                ExerciseAnalysisBean.UserBean user = analysisBean.getUser();
                // A missing user falls back to the default portrait and an empty name, so a
                // recycled row does not keep the previous author.
                if (user != null) {
                    PicassoImageLoader.loadImageWithPlaceholder(context, user.getPhoto(), holder.photo, R.drawable.cell_photo_portrait_man);
                    holder.nameText.setText(user.getNick());
                } else {
                    holder.photo.setImageResource(R.drawable.cell_photo_portrait_man);
                    holder.nameText.setText("");
                }

                ExerciseAnalysisBean.ReCntBean reCnt = analysisBean.getReCnt();
                // The quoted reply shows only when it has text, prefixed with the replied floor
                // number and nickname and then a line break.
                if (reCnt == null || StringUtils.isEmpty(reCnt.getCnt())) {
                    holder.recntText.setText("");
                    holder.recntText.setVisibility(View.GONE);
                } else {
                    holder.recntText.setVisibility(View.VISIBLE);
                    String nick = "回复" + reCnt.getFloor() + "楼 " + reCnt.getNick() + "：\n";
                    String contentStr = reCnt.getCnt();
                    if (AppState.htmlEnabled) {
                        holder.recntText.setText(nick + Html.fromHtml(contentStr));
                    } else {
                        holder.recntText.setText(nick + contentStr);
                    }
                }

                String content = analysisBean.getContent();
                if (!StringUtils.isEmpty(content)) {
                    if (AppState.htmlEnabled) {
                        holder.contentText.setText(Html.fromHtml(content));
                    } else {
                        holder.contentText.setText(content);
                    }
                } else {
                    holder.contentText.setText("");
                }

                holder.rankIcon.setVisibility(View.GONE);
                holder.bottomLayout.setVisibility(View.VISIBLE);
                holder.timeText.setVisibility(View.VISIBLE);
                holder.floorText.setVisibility(View.VISIBLE);
                holder.timeText.setText(DateUtil.friendlyTime(analysisBean.getTime()));
                holder.floorText.setText(analysisBean.getFloor() + "楼");
                holder.manageIcon.setVisibility(View.GONE);

                final String id = analysisBean.getId();
                // The adopt value is converted to an int through StringUtils.toInt for display and
                // for the listener.
                final int adoptCount = StringUtils.toInt(analysisBean.getAdopt());
                // A praised comment shows the solid heart and a count one above the stored value,
                // so adopt 4 shows 5; others show the outline heart and the stored count.
                if (!StringUtils.isEmpty(zanIds) && zanIds.contains(id)) {
                    holder.zanIcon.setImageResource(activity.getThemeColor("ic_heart_solid"));
                    holder.zanCountText.setText(String.valueOf(adoptCount + 1));
                    zan = true;
                } else {
                    holder.zanIcon.setImageResource(activity.getThemeColor("ic_heart"));
                    holder.zanCountText.setText(StringUtils.toStr(adoptCount));
                }
                // Captured as finals for the listener, which chooses between praising and a toast
                // from the state seen at bind time.
                final String finalZanIds = zanIds;
                final boolean finalZan = zan;
                holder.zanLayout.setOnClickListener(new ZanClickListener(this, finalZan, finalZanIds, id, holder, adoptCount));
                // The reply hint names the author, or uses an empty name when there is no user.
                final String nick = user != null ? user.getNick() : "";
                holder.commentIcon.setImageResource(activity.getThemeColor("ic_comment_green"));
                holder.commentIcon.setOnClickListener(new ReplyClickListener(this, id, nick));
            }

            holder.photo.setOnClickListener(new PhotoClickListener(this));
            convertView.setOnClickListener(new RowClickListener(this));
        }

        return convertView;
    }

    final void praiseComment(String zanIds, String commentId, AnalysisHolder holder, int adoptCount) {
    }

    class AnalysisHolder {
        LinearLayout layout;
        ImageView photo;
        TextView nameText;
        TextView contentText;
        TextView recntText;
        TextView timeText;
        TextView floorText;
        TextView zanCountText;
        LinearLayout zanLayout;
        ImageView zanIcon;
        ImageView commentIcon;
        ImageView rankIcon;
        ImageView manageIcon;
        ImageView adIcon;
        LinearLayout bottomLayout;
        View lineView;

        /**
         * Looks up every child once; the ids must exist in the inflated comment row layout.
         */
        private AnalysisHolder(View convertView) {
            layout = (LinearLayout) convertView.findViewById(R.id.analysis_layout);
            photo = (ImageView) convertView.findViewById(R.id.analysisPhoto);
            nameText = (TextView) convertView.findViewById(R.id.analysisName);
            recntText = (TextView) convertView.findViewById(R.id.analysisRecnt);
            contentText = (TextView) convertView.findViewById(R.id.analysisContent);
            timeText = (TextView) convertView.findViewById(R.id.analysisTime);
            floorText = (TextView) convertView.findViewById(R.id.txtFloor);
            zanLayout = (LinearLayout) convertView.findViewById(R.id.lyZan);
            zanIcon = (ImageView) convertView.findViewById(R.id.imgZan);
            commentIcon = (ImageView) convertView.findViewById(R.id.imgComment);
            zanCountText = (TextView) convertView.findViewById(R.id.txtZanNum);
            lineView = convertView.findViewById(R.id.lineView);
            bottomLayout = (LinearLayout) convertView.findViewById(R.id.ly_bottom);
            rankIcon = (ImageView) convertView.findViewById(R.id.iv_rank);
            manageIcon = (ImageView) convertView.findViewById(R.id.iv_manage);
            adIcon = (ImageView) convertView.findViewById(R.id.ivAd);
        }
    }
}
