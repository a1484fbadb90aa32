/*
 * Chooses each row's layout from the ExamSkillBean type so ExamSkillAdapter can mix single-image
 * and three-image rows.
 */
package com.garmetro.jkbl.module.examskill.adapter;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.module.examskill.bean.ExamSkillBean;
import com.garmetro.jkbl.widget.view.CustomRecycleView.MultiTypeSupport;

class ExamSkillLayoutProvider implements MultiTypeSupport {
    @Override
    public int getLayoutId(Object data, int position) {
        return getItemLayout((ExamSkillBean) data, position);
    }

    public int getItemLayout(ExamSkillBean data, int position) {
        // Type 2 maps to the multiple-image layout; types 0, 1 or any other value fall to the
        // single-image layout.
        return data.getType() == 2 ? R.layout.item_exam_skill_multiple_image
                : R.layout.item_exam_skill_single_image;
    }
}
