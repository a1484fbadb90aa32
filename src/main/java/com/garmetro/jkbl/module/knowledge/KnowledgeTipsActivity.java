/*
 * Shows one knowledge point that is passed in as a serialized AppExamKnow: its name as title and
 * heading, its intro as HTML text, and a button to practise the questions linked to it. initData
 * looks up those question ids, shows their count on the button and joins them into a comma list
 * that onViewClick sends to ExerciseAndExamActivity. With no ids it shows a toast and hides the
 * button area instead.
 */
package com.garmetro.jkbl.module.knowledge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.greendao.AppExamKnow;
import com.garmetro.jkbl.module.exerciseexam.activity.BaseExerciseActivity;
import com.garmetro.jkbl.module.exerciseexam.activity.ExerciseAndExamActivity;
import com.garmetro.jkbl.util.LinkUtils;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.widget.CompatToast;

import java.util.List;

public class KnowledgeTipsActivity extends BaseExerciseActivity {
    private AppExamKnow knowledge;

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_knowledge_name)
    TextView mKnowledgeNameTv;
    @BindView(R.id.tv_knowledge_content)
    TextView mKnowledgeContentTv;
    @BindView(R.id.btn_knowledge)
    TextView mKnowledgeBtn;

    private String examIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_tips);
        mUnbinder = ButterKnife.bind(this);
        if (getIntent() != null) {
            // The extra may be absent, which leaves knowledge null so that initData sets nothing.
            knowledge = (AppExamKnow) getIntent().getSerializableExtra("app_exam_know");
        }
        initViews();
        initData();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void setListeners() {
    }

    @Override
    public void onClick(final View v) {
    }

    @Override
    protected void initData() {
        if (knowledge != null) {
            if (!StringUtils.isEmpty(knowledge.getIntro())) {
                String intro = knowledge.getIntro();
                // The inline red in the intro HTML is replaced by a fixed hex color before the
                // HTML is turned into spans.
                intro = intro.replace("rgb(255, 0, 0)", "#FF595B");
                mKnowledgeContentTv.setText(LinkUtils.buildHtmlSpanned(mContext, intro, 0, mKnowledgeContentTv));
            }
            int knowId = knowledge.getId().intValue();
            mKnowledgeNameTv.setText(knowledge.getName());
            mTitleTv.setText(knowledge.getName());
            // Only the knowledge id narrows this lookup.
            List<String> baseIdList = SQLiteManager.getInstance().getBaseIdsByKnow(null, null, knowId);
            if (baseIdList != null && baseIdList.size() > 0) {
                mKnowledgeBtn.setText(String.format("相关试题（%d道）", baseIdList.size()));
                StringBuilder baseIds = new StringBuilder();
                for (String baseId : baseIdList) {
                    baseIds.append(baseId).append(",");
                }
                examIds = baseIds.toString();
                // Drops the trailing comma, so ids 12 and 34 build "12,34," which becomes "12,34".
                // A single empty id builds just "," and is left as it is.
                if (examIds.length() - ",".length() > 0) {
                    examIds = examIds.substring(0, examIds.length() - ",".length());
                }
            } else {
                CompatToast.getInstance(this).show("暂无数据");
                // With no ids, examIds stays null and the button row is hidden.
                initThemeColors();
            }
        }
    }

    @OnClick({R.id.iv_left_1, R.id.btn_knowledge})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_1:
                finish();
                break;
            case R.id.btn_knowledge:
                Intent intent = new Intent(mContext, ExerciseAndExamActivity.class);
                intent.putExtra("exam_type", 8);
                // examIds is the comma list that initData joined.
                intent.putExtra("baseid", examIds);
                intent.putExtra("title", knowledge.getName());
                intent.putExtra("skip_to_exercise_result", false);
                mContext.startActivity(intent);
                break;
        }
    }

    public void initThemeColors() {
        if (mKnowledgeBtn != null) {
            // Hides the row holding the button, along with its divider, and does nothing before
            // binding has set mKnowledgeBtn.
            findViewById(R.id.rl_btn_knowledge).setVisibility(View.GONE);
            findViewById(R.id.divider).setVisibility(View.GONE);
        }
    }
}
