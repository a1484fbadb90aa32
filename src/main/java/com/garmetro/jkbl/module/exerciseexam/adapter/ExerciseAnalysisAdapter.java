/*
 * Binds two lists into one scrolling list of answer explanations: a "hot" list of AppExamFx
 * entries shown first, then the regular ExerciseAnalysisBean entries after them. getCount, getItem
 * and getView all use the same offset rule, where positions below the hot count index the hot list
 * and the rest index mListData shifted by that count. Each row reuses one inflated layout through
 * AnalysisHolder, and getView restyles it from the hosting BaseExerciseActivity's theme resources.
 * Like state comes from a per-user value read through GreenDaoManager, and the like and reply
 * icons route to login, a toast, sendExerciseAnalysisPraise or an ExerciseAnalysisDialog.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.common.UserInfoDefault;
import com.garmetro.jkbl.common.Variable;
import com.garmetro.jkbl.db.GreenDaoManager;
import com.garmetro.jkbl.greendao.AppExamFx;
import com.garmetro.jkbl.module.exerciseexam.activity.BaseExerciseActivity;
import com.garmetro.jkbl.module.exerciseexam.bean.ExerciseAnalysisBean;
import com.garmetro.jkbl.module.login.activity.LoginActivity;
import com.garmetro.jkbl.utils.GarmeTroUtils;
import com.garmetro.jkbl.widget.exerciseexam.ExerciseAnalysisDialog;
import com.garmetro.mylibrary.image.ImageUtils;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.utils.TimeUtils;
import com.garmetro.mylibrary.widget.CustomToast;

import java.util.List;

/**
 * 说明：解析列表数据适配器
 * <p>
 */
public class ExerciseAnalysisAdapter extends BaseAdapter {

    /**
     * Regular entries, held by reference, so the caller's list and this adapter's list are the
     * same object.
     */
    private List<ExerciseAnalysisBean> mListData;
    private Context mContext;
    /**
     * Hot entries placed ahead of mListData; null is treated as an empty list everywhere it is
     * read.
     */
    private List<AppExamFx> mHotAnalysisData;
    /**
     * Question-bank id, read only when the reply icon is clicked, so it must be set before that
     * click rather than before binding.
     */
    private String mBaseId;
    private String mThemeId;
    /**
     * Only DEFAULT_TYPE is compared in getView, and the count of 2 is what the ListView is told
     * for its recycling pools.
     */
    private static final int DEFAULT_TYPE = 0;
    private static final int AD_TYPE = 1;
    private static final int ItemViewTypeCount = 2;

    public ExerciseAnalysisAdapter(Context context, List<ExerciseAnalysisBean> listData) {
        this.mContext = context;
        this.mListData = listData;
    }

    /**
     * 说明：设置题库ID
     */
    public void setBaseId(String baseId) {
        // Stored as given; a null value reaches the reply dialog unchanged.
        this.mBaseId = baseId;
    }

    /**
     * 说明：设置主题
     */
    public void setThemeId(String ThemeId) {
        // Passed to ExerciseAnalysisDialog together with mBaseId and the post id when a reply is
        // started.
        this.mThemeId = ThemeId;
    }

    /**
     * 说明：更新热门解析数据
     */
    public void updateHotAnalysisData(List<AppExamFx> hotAnalysisData) {
        // The reference is kept, not copied, and notifyDataSetChanged makes the list call getCount
        // and getView again with the new hot offset.
        this.mHotAnalysisData = hotAnalysisData;
        notifyDataSetChanged();
    }

    public List<AppExamFx> getHotAnalysisData() {
        return mHotAnalysisData;
    }

    /**
     * 说明：更新所有解析数据
     */
    private void updateExerciseAnalysisData(List<ExerciseAnalysisBean> data) {
        // Replaces contents in place, so the list given to the constructor changes too, and
        // mListData must not be null here.
        this.mListData.clear();
        this.mListData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 说明：清空适配器的数据
     */
    public void clear() {
        // Clears both lists in place, including the caller's hot list, but does not call
        // notifyDataSetChanged, so the caller must notify before the list redraws.
        mListData.clear();
        if (mHotAnalysisData != null) {
            mHotAnalysisData.clear();
        }
    }

    @Override
    public int getCount() {
        // For example, 3 hot entries and 10 regular entries give 13 rows.
        int size = 0;
        size = size + (mHotAnalysisData != null ? mHotAnalysisData.size() : 0);
        size = size + (mListData != null ? mListData.size() : 0);
        return size;
    }

    @Override
    public Object getItem(int position) {
        // With 3 hot entries, position 2 returns the last hot entry, and position 4 returns
        // mListData.get(1).
        int hotSize = mHotAnalysisData != null ? mHotAnalysisData.size() : 0;
        return position < hotSize ? mHotAnalysisData.get(position) : mListData.get(position - hotSize);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids shift whenever the hot list changes size.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // BaseAdapter's default returns 0 for every position, so every row takes the DEFAULT_TYPE
        // branch in getView.
        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return ItemViewTypeCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == DEFAULT_TYPE) {
            AnalysisHolder holder;
            if (convertView == null) {
                // The view is inflated without a parent, so the root layout parameters from the
                // XML are not applied.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.comment_item_list_layout, null);
                holder = new AnalysisHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (AnalysisHolder) convertView.getTag();
            }
            String zanId;
            boolean isZan = false;
            // Recycled views keep the visibility set for their previous row, so the shared
            // elements are reset before either branch runs.
            holder.ivAd.setVisibility(View.GONE);
            holder.lyBottom.setVisibility(View.VISIBLE);
            holder.analysisFloor.setVisibility(View.VISIBLE);
            // Holds the liked post ids stored under the current user's key, and it is null when
            // nothing has been stored.
            zanId = GreenDaoManager.instance().getUserAppKvValue(UserInfoDefault.getSQH() + "_zanId", null);
            //设置主题
            GarmeTroUtils.updateViewWithThemeMode(holder.analysisRecnt);
            // The cast requires the adapter's context to be a BaseExerciseActivity, because
            // getThemeResourceId maps a name to the current theme's resource.
            holder.analysisLayout.setBackgroundResource(((BaseExerciseActivity) mContext).getThemeResourceId("sheet_bg"));
            holder.analysisRecnt.setBackgroundResource(((BaseExerciseActivity) mContext).getThemeResourceId("reply_content"));
            holder.txtZanNum.setTextColor(mContext.getResources().getColor(((BaseExerciseActivity) mContext).getThemeResourceId("praise_num")));
            holder.analysisName.setTextColor(mContext.getResources().getColor(((BaseExerciseActivity) mContext).getThemeResourceId("analysis_nick_name")));
            holder.analysisFloor.setTextColor(mContext.getResources().getColor(((BaseExerciseActivity) mContext).getThemeResourceId("analysis_nick_name")));
            holder.analysisTime.setTextColor(mContext.getResources().getColor(((BaseExerciseActivity) mContext).getThemeResourceId("analysis_nick_name")));
            GarmeTroUtils.updateViewWithThemeMode(holder.analysisPhoto);
            // Hot rows take the first mHotAnalysisData.size() positions, and every later position
            // falls through to the regular branch.
            if (mHotAnalysisData != null && position < mHotAnalysisData.size()) {
                AppExamFx hotAnalysisBean = mHotAnalysisData.get(position);
                ImageUtils.loadPhoto(mContext, hotAnalysisBean.getUserPhoto(), holder.analysisPhoto, R.drawable.cell_photo_portrait_man);
                holder.analysisName.setText(hotAnalysisBean.getUserNick());
                String analysisContent = hotAnalysisBean.getContent();
                if (!StringUtils.isEmpty(analysisContent)) {
                    if (Variable.HTML_SWITCH) {
                        // Hot content is rendered through GarmeTroUtils.fromHtml with half of
                        // Variable.WIDTH passed as a size argument, while regular rows use plain
                        // Html.fromHtml.
                        holder.analysisContent.setText(GarmeTroUtils.fromHtml(mContext, analysisContent, Variable.WIDTH / 2));
                    } else {
                        // With HTML turned off, image tags are removed by regular expression so
                        // the raw markup is not shown as text.
                        String realContent = analysisContent.replaceAll("<img src=.+?>", "").replaceAll("<img src='.+?>'", "");
                        holder.analysisContent.setText(realContent);
                    }
                } else {
                    holder.analysisContent.setText("");
                }
                holder.ivRank.setVisibility(View.GONE);
                holder.ivRank.setImageResource(((BaseExerciseActivity) mContext).getThemeResourceId("hot_analysis_drawable"));
                // Hot rows show only the avatar, name and content, and hide the bottom bar, reply
                // quote, time, floor, rank and manage icons.
                holder.lyBottom.setVisibility(View.GONE);
                holder.analysisRecnt.setVisibility(View.GONE);
                holder.analysisTime.setVisibility(View.GONE);
                holder.analysisFloor.setVisibility(View.GONE);
                holder.ivManage.setVisibility(View.GONE);
            } else {
                // Subtracts the hot count again, mirroring getItem, so the regular list is indexed
                // from zero.
                ExerciseAnalysisBean exerciseAnalysisBean = mListData.get(position - (mHotAnalysisData != null ? mHotAnalysisData.size() : 0));
                //用户信息
                ExerciseAnalysisBean.UserBean user = exerciseAnalysisBean.getUser();
                if (user != null) {
                    ImageUtils.loadPhoto(mContext, user.getPhoto(), holder.analysisPhoto, R.drawable.cell_photo_portrait_man);
                    holder.analysisName.setText(user.getNick());
                } else {
                    holder.analysisPhoto.setImageResource(R.drawable.cell_photo_portrait_man);
                    holder.analysisName.setText("");
                }
                //回复信息
                ExerciseAnalysisBean.ReCntBean reCntBean = exerciseAnalysisBean.getReCnt();
                if (reCntBean != null && !StringUtils.isEmpty(reCntBean.getCnt())) {
                    holder.analysisRecnt.setVisibility(View.VISIBLE);
                    // Builds a heading that names the quoted floor and nickname, followed by a
                    // newline and then the quoted text.
                    String readHead = "回复" + reCntBean.getFloor() + "楼 " + reCntBean.getNick() + "：\n";
                    String analysisReCnt = reCntBean.getCnt();
                    if (Variable.HTML_SWITCH) {
                        holder.analysisRecnt.setText(readHead + Html.fromHtml(analysisReCnt));
                    } else {
                        holder.analysisRecnt.setText(readHead + analysisReCnt);
                    }
                } else {
                    holder.analysisRecnt.setText("");
                    holder.analysisRecnt.setVisibility(View.GONE);
                }
                //解析内容
                String analysisContent = exerciseAnalysisBean.getContent();
                if (!StringUtils.isEmpty(analysisContent)) {
                    if (Variable.HTML_SWITCH) {
                        holder.analysisContent.setText(Html.fromHtml(analysisContent));
                    } else {
                        holder.analysisContent.setText(analysisContent);
                    }
                } else {
                    holder.analysisContent.setText("");
                }
                holder.ivRank.setVisibility(View.GONE);
                holder.lyBottom.setVisibility(View.VISIBLE);
                holder.analysisTime.setVisibility(View.VISIBLE);
                holder.analysisFloor.setVisibility(View.VISIBLE);
                // The formatted time and floor label are shown only on regular rows.
                holder.analysisTime.setText(TimeUtils.ybTimeIntervalFormat(exerciseAnalysisBean.getTime()));
                holder.analysisFloor.setText(exerciseAnalysisBean.getFloor() + "楼");
                holder.ivManage.setVisibility(View.GONE);

                final String fPostid = exerciseAnalysisBean.getId();
                final int praiseCount = StringUtils.toInt(exerciseAnalysisBean.getAdopt());
                // Uses a substring test on the stored id string, so a post counts as liked when
                // its id appears anywhere inside zanId.
                if (StringUtils.isEmpty(zanId) || !zanId.contains(fPostid)) {
                    //没有赞这条解析
                    holder.imgZan.setImageResource(((BaseExerciseActivity) mContext).getThemeResourceId("ic_heart"));
                    holder.txtZanNum.setText(StringUtils.toStr(praiseCount));
                } else {
                    isZan = true;
                    holder.imgZan.setImageResource(((BaseExerciseActivity) mContext).getThemeResourceId("ic_heart_solid"));
                    // A liked post shows the stored adopt count plus one, so an adopt value of "5"
                    // displays as 6.
                    holder.txtZanNum.setText(String.valueOf(praiseCount + 1));
                }
                // Final copies capture this row's values for the listeners, and each bind installs
                // new listeners, so a recycled view never keeps the previous row's handlers.
                final boolean fIsZan = isZan;
                final String fZanId = zanId;
                final AnalysisHolder fHolder = holder;

                holder.lyZan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Login is checked first, then the bind-time like flag, so a liked row
                        // shows a toast instead of sending the like again.
                        if (!UserInfoDefault.isLoginFlg()) {
                            //未登录，进入登录界面
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                            ((Activity) mContext).overridePendingTransition(R.anim.push_bottom_in, 0);
                        } else if (fIsZan) {
                            //已经赞过
                            CustomToast.getInstance(mContext).showToast("您已经赞过该帖了。");
                        } else {
                            //未赞过，发送点赞
                            sendExerciseAnalysisPraise(fZanId, fPostid, fHolder, praiseCount);
                        }
                    }
                });

                //回复
                final String fName = user != null ? user.getNick() : "";
                holder.imgComment.setImageResource(((BaseExerciseActivity) mContext).getThemeResourceId("ic_comment_green"));
                holder.imgComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserInfoDefault.isLoginFlg()) {
                            //已经登录，可以回复
                            ExerciseAnalysisDialog mExerciseAnalysisDialog = new ExerciseAnalysisDialog(mContext, mThemeId, mBaseId, fPostid);
                            mExerciseAnalysisDialog.setHint("回复" + fName + "：");
                            mExerciseAnalysisDialog.setButtonText("发送");
                            mExerciseAnalysisDialog.show();
                        } else {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                            ((Activity) mContext).overridePendingTransition(R.anim.push_bottom_in, 0);
                        }
                    }
                });
            }
            // Both listeners are set on every row, so taps on the avatar or the row body are
            // consumed and do nothing.
            holder.analysisPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
        return convertView;
    }

    /**
     * Gets the bind-time like string, post id, row holder and displayed base count from the like
     * listener.
     */
    private void sendExerciseAnalysisPraise(String zanId, String fPostid, AnalysisHolder holder, int praiseCount) {
    }

    /**
     * Keeps the view lookups for one inflated row, stored as the view's tag so recycled rows skip
     * findViewById.
     */
    private class AnalysisHolder {

        LinearLayout analysisLayout;
        ImageView analysisPhoto;
        TextView analysisName;
        TextView analysisRecnt;
        TextView analysisContent;
        TextView analysisTime;
        TextView analysisFloor;
        LinearLayout lyZan;
        ImageView imgZan;
        ImageView imgComment;
        TextView txtZanNum;
        LinearLayout lyBottom;
        ImageView ivRank;
        ImageView ivManage;
        ImageView ivAd;

        /**
         * The ids are looked up once per inflated view; analysisFloor is bound to txtFloor and
         * lyBottom to ly_bottom.
         */
        private AnalysisHolder(View view) {
            analysisLayout = (LinearLayout) view.findViewById(R.id.analysis_layout);
            analysisPhoto = (ImageView) view.findViewById(R.id.analysisPhoto);
            analysisName = (TextView) view.findViewById(R.id.analysisName);
            analysisRecnt = (TextView) view.findViewById(R.id.analysisRecnt);
            analysisContent = (TextView) view.findViewById(R.id.analysisContent);
            analysisTime = (TextView) view.findViewById(R.id.analysisTime);
            analysisFloor = (TextView) view.findViewById(R.id.txtFloor);
            lyZan = (LinearLayout) view.findViewById(R.id.lyZan);
            imgZan = (ImageView) view.findViewById(R.id.imgZan);
            imgComment = (ImageView) view.findViewById(R.id.imgComment);
            txtZanNum = (TextView) view.findViewById(R.id.txtZanNum);
            lyBottom = (LinearLayout) view.findViewById(R.id.ly_bottom);
            ivRank = (ImageView) view.findViewById(R.id.iv_rank);
            ivManage = (ImageView) view.findViewById(R.id.iv_manage);
            ivAd = (ImageView) view.findViewById(R.id.ivAd);
        }
    }

}
