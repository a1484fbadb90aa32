/*
 * Shows a numbered list of exam questions and reads a tapped one aloud, followed by its answer.
 * The extras read in initBaseData choose the questions: an explicit id list when present,
 * otherwise the ids for the resolved subject and car type in ORDER mode. Each id is then loaded
 * through SQLiteManager. initData builds the rows from the loaded questions and, only if there are
 * any, creates the TextToSpeech engine. Both speak and onDestroy check that engine field for null,
 * and row positions index straight into questions.
 */
package com.garmetro.jkbl.module.listensubject.activity;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseActivity;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.greendao.AppExamBase;
import com.garmetro.jkbl.type.CarType;
import com.garmetro.jkbl.type.ExerciseType;
import com.garmetro.jkbl.type.SubjectType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 听题：列出科目与车型（extras "km"、"cx"）的题目，或 "base_ids" 给出的题目，点一题用 TextToSpeech 朗读题目和答案。
 * 标题取 "title"。
 */
public class ListenSubjectActivity extends BaseActivity {

    /**
     * Matched against the name of each SubjectType and CarType; an empty or unmatched value falls
     * back to the AppState type.
     */
    private String km;
    private String cx;
    /**
     * Comma-separated ids. When this is non-empty it replaces the km/cx lookup entirely.
     */
    private String baseIds;
    private String title;

    private ListView listView;
    /**
     * Filled once by loadQuestions, in the same order as the list rows, so a row position is also
     * an index here.
     */
    final List<AppExamBase> questions = new ArrayList<>();
    /**
     * Null until initData finds at least one question, and null again after onDestroy.
     */
    TextToSpeech tts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listen_subject);
        mUnbinder = ButterKnife.bind(this);
        // initViews has to run before setListeners, which dereferences listView.
        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void initBaseData() {
        super.initBaseData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            km = bundle.getString("km");
            cx = bundle.getString("cx");
            baseIds = bundle.getString("base_ids");
            title = bundle.getString("title");
        }
    }

    @Override
    protected void initViews() {
        listView = (ListView) findViewById(R.id.lv_listen);
    }

    @Override
    protected void setListeners() {
        findViewById(R.id.iv_left_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animFinish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                speak(position);
            }
        });
    }

    @Override
    protected void initData() {
        setTitle(TextUtils.isEmpty(title) ? getString(R.string.listen_subject_title) : title);
        loadQuestions();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < questions.size(); i++) {
            // Numbering starts at 1 and the text goes through plainText, so "<b>A</b><br/>B"
            // becomes the row "1. A" followed by "B" on a new line.
            texts.add((i + 1) + ". " + plainText(questions.get(i).getTm()));
        }
        listView.setAdapter(new ArrayAdapter<>(mContext, R.layout.item_listen_subject, R.id.tv_question, texts));
        // With no questions the list is swapped for the empty view and no speech engine is
        // created, so speak returns at once.
        if (questions.isEmpty()) {
            listView.setVisibility(View.GONE);
            findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
            return;
        }
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // 设置为中文
                if (status == TextToSpeech.SUCCESS && tts != null) {
                    tts.setLanguage(Locale.CHINESE);
                }
            }
        });
    }

    /**
     * The given ids in their order, else every question of the subject and car in practice order.
     */
    private void loadQuestions() {
        List<String> ids = new ArrayList<>();
        // Pieces are trimmed and blank ones dropped, so "12, ,34 " gives ["12", "34"].
        if (!TextUtils.isEmpty(baseIds)) {
            for (String id : baseIds.split(",")) {
                if (!TextUtils.isEmpty(id.trim())) {
                    ids.add(id.trim());
                }
            }
        } else {
            // Only the first list of the returned result is used.
            ids = SQLiteManager.getInstance().getExerciseIds(carType(), subjectType(), ExerciseType.ORDER).get(0);
        }
        for (String id : ids) {
            AppExamBase base = SQLiteManager.getInstance().getExamBase(id);
            // Ids without a row are skipped, so there can be fewer questions than ids.
            if (base != null) {
                questions.add(base);
            }
        }
    }

    private SubjectType subjectType() {
        for (SubjectType type : SubjectType.values()) {
            // An empty km never matches, which sends the loop to the AppState fallback.
            if (!TextUtils.isEmpty(km) && type.name.equals(km)) {
                return type;
            }
        }
        return AppState.subjectType;
    }

    private CarType carType() {
        for (CarType type : CarType.values()) {
            if (!TextUtils.isEmpty(cx) && type.name.equals(cx)) {
                return type;
            }
        }
        return AppState.carType;
    }

    /**
     * 题干里的 &lt;br/&gt; 分隔选项，朗读和显示时换成换行
     */
    static String plainText(String html) {
        if (html == null) {
            return "";
        }
        // br tags are turned into newlines first, because the second pattern would otherwise
        // delete them without a break. For example, "A<br />B<i>C</i>" becomes "A", then a new
        // line with "BC".
        return html.replaceAll("<br\\s*/?>", "\n").replaceAll("<[^>]+>", "");
    }

    final void speak(int position) {
        // Ignores taps before the engine exists, after it is released, or outside the question
        // range.
        if (tts == null || position < 0 || position >= questions.size()) {
            return;
        }
        AppExamBase base = questions.get(position);
        String text = plainText(base.getTm()) + "\n答案：" + base.getDa();
        // QUEUE_FLUSH cuts off whatever is being read, so each tap replaces the previous reading.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    protected void onDestroy() {
        if (tts != null) {
            // stop ends any current speech, and shutdown releases the engine. Clearing the field
            // then makes later speak calls return early.
            tts.stop();
            tts.shutdown();
            tts = null;
        }
        super.onDestroy();
    }
}
