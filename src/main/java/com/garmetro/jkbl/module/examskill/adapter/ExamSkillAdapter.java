/*
 * Binds ExamSkillBean items to recycler rows whose layout ExamSkillLayoutProvider picks by type.
 * convert casts each item and hands it to bindItem, which sets title, date and tag, then fills the
 * images for that type.
 */
package com.garmetro.jkbl.module.examskill.adapter;

import android.content.Context;
import android.view.View;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.module.examskill.bean.ExamSkillBean;
import com.garmetro.jkbl.widget.view.CustomRecycleView.BaseRecycleAdapter;
import com.garmetro.jkbl.widget.view.CustomRecycleView.BaseRecycleHolder;

import java.util.List;

public class ExamSkillAdapter extends BaseRecycleAdapter {

    public ExamSkillAdapter(Context context, List<ExamSkillBean> datas) {
        super(context, datas, new ExamSkillLayoutProvider());
    }

    @Override
    public void convert(BaseRecycleHolder holder, Object data) {
        bindItem(holder, (ExamSkillBean) data);
    }

    public void bindItem(BaseRecycleHolder holder, ExamSkillBean data) {
        holder.setText(R.id.tv_title, data.getTitle());
        holder.setText(R.id.date_tv, data.getDate());
        holder.setText(R.id.tag_tv, data.getTag());

        // Type 0 hides the single cover, type 1 shows it loaded from getImg, type 2 fills three
        // covers with a placeholder drawable; any other type leaves the image views untouched.
        switch (data.getType()) {
            case 0:
                holder.setViewVisibility(R.id.cover_iv, View.GONE);
                break;
            case 1:
                holder.setViewVisibility(R.id.cover_iv, View.VISIBLE);
                holder.setImageByUrl(mContext, R.id.cover_iv, data.getImg());
                break;
            case 2:
                // The list must hold at least three URLs, since get(0) to get(2) throw
                // IndexOutOfBoundsException on a shorter list.
                List<String> images = data.getImageList();
                holder.setImageByUrl(mContext, R.id.cover_1_iv, images.get(0), R.drawable.default_photo_data);
                holder.setImageByUrl(mContext, R.id.cover_2_iv, images.get(1), R.drawable.default_photo_data);
                holder.setImageByUrl(mContext, R.id.cover_3_iv, images.get(2), R.drawable.default_photo_data);
                break;
        }
    }
}
