/*
 * Question bean that turns raw question text into display pieces. Content constructors fill the
 * inherited fields, then init() reruns them through the overriding setters, which split the
 * question into a stem and up to six options, map the image name to an image or video file, and
 * reformat the analysis. isWrong caches a SQLiteManager lookup per baseID, and setWrong overwrites
 * that cache.
 */
package com.garmetro.jkbl.module.exerciseexam.bean;

import android.text.TextUtils;

import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.greendao.AppExamBase;
import com.garmetro.jkbl.type.AnswerStatus;
import com.garmetro.mylibrary.util.TextFilter;

import java.io.Serializable;

public class AppExam extends AppBaseExam implements Serializable {
    private String answer2User;//用户选择的答案
    private String imageFile;
    private String videoFile;
    private int score;
    private String optionA = "";
    private String optionB = "";
    private String optionC = "";
    private String optionD = "";
    private String optionE = "";
    private String optionF = "";
    private String tags;
    private String know;

    /**
     * Does not call init(), so the options stay empty strings and imageFile/videoFile stay null
     * until setQuestion or setImage is called.
     */
    public AppExam() {
        super();
    }

    /**
     * type is assigned before init() because setQuestion branches on it; subjectType and carType
     * come from the global AppState selection rather than from examBase, and status starts at
     * NONE.
     */
    public AppExam(AppExamBase examBase) {
        this.baseID = examBase.getBaseID();
        this.question = examBase.getTm();
        this.image = examBase.getTp();
        this.answer = examBase.getDa();
        this.type = examBase.getTx();
        this.easyRank = examBase.getEasyRank();
        this.specialID = examBase.getSpecialID();
        this.analysis = examBase.getFx();
        this.clearPicture = examBase.getTpb();
        this.subjectType = AppState.subjectType.name;
        this.carType = AppState.carType.name;
        this.sortID = examBase.getSortID();
        this.status = AnswerStatus.NONE;
        this.themeId = examBase.getThemeId();
        this.ErrRate = examBase.getErrRate();
        this.know = examBase.getKnow();
        this.tags = examBase.getTags();
        init();
    }

    /**
     * Integer.valueOf throws NumberFormatException for null or non-numeric input, and a type of
     * "0" makes init() throw IllegalStateException; question and image stay null, so no options or
     * file names result.
     */
    public AppExam(String baseID, String type, String sortID, String answer) {
        this.baseID = baseID;
        this.type = Integer.valueOf(type);
        this.answer = answer;
        this.sortID = Integer.valueOf(sortID);
        init();
    }

    public AppExam(String baseID, String question, String image, String answer, int type, int easyRank, String specialID, String analysis, String clearPicture, String subjectType, int sortID, AnswerStatus status, String carType, float errorRate, String tags) {
        this.baseID = baseID;
        this.question = question;
        this.image = image;
        this.answer = answer;
        this.type = type;
        this.easyRank = easyRank;
        this.specialID = specialID;
        this.analysis = analysis;
        this.clearPicture = clearPicture;
        this.subjectType = subjectType;
        this.sortID = sortID;
        this.status = status;
        this.carType = carType;
        this.ErrRate = errorRate;
        this.tags = tags;
        init();
    }

    public String getOptionA() {
        return optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public String getOptionE() {
        return optionE;
    }

    public String getOptionF() {
        return optionF;
    }

    public String getAnswer2User() {
        return answer2User;
    }

    public void setAnswer2User(String answer2User) {
        this.answer2User = answer2User;
    }

    public String getImageFile() {
        return imageFile;
    }

    public String getVideoFile() {
        return videoFile;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    @Override
    public String getKnow()
    {
        return know;
    }

    @Override
    public void setKnow(String know)
    {
        this.know = know;
    }

    private void init() {
        setQuestion(question);
        setAnalysis(analysis);
        setImage(image);
    }

    @Override
    public void setQuestion(String question) {
        // A null type throws NullPointerException here on unboxing; type 1 keeps the question
        // whole with no options.
        if (type == 0) {
            throw new IllegalStateException("type不能为0,先设置题型type内容");
        } else if (type == 1 || question == null) {
            this.question = question;
        } else {
            // Example: "Stem<br/>A、Yes<br/>B、No" becomes "Stem<br/>Yes<br/>No" and splits into
            // [Stem, Yes, No], giving question Stem, optionA Yes, optionB No; options C to F keep
            // their earlier values, and parts beyond the seventh are dropped.
            String[] s = question.replace("<br/>A、", "<br/>").replace("<br/>B、", "<br/>").replace("<br/>C、", "<br/>").replace("<br/>D、", "<br/>").replace("<br/>E、", "<br/>").replace("<br/>F、", "<br/>").split("<br/>");
            this.question = s[0];
            if (!(s.length <= 1)) {
                this.optionA = s[1];
            }
            if (!(s.length <= 2)) {
                this.optionB = s[2];
            }
            if (!(s.length <= 3)) {
                this.optionC = s[3];
            }
            if (!(s.length <= 4)) {
                this.optionD = s[4];
            }
            if (!(s.length <= 5)) {
                this.optionE = s[5];
            }
            if (!(s.length <= 6)) {
                this.optionF = s[6];
            }
        }
    }

    public void setOptionE(String optionE) {
        this.optionE = optionE;
    }

    public void setOptionF(String optionF) {
        this.optionF = optionF;
    }

    @Override
    public void setImage(String image) {
        super.setImage(image);
        // Null or empty names leave imageFile and videoFile as they were.
        if (!TextUtils.isEmpty(image)) {
            // Each replace acts on every occurrence: "t_tp12.jpg" becomes "tp12.jpg" then
            // "p12.jpg" and goes to imageFile; a name ending in .mp4 goes to videoFile instead.
            String str = image.replace("aq_", "").replace("t_", "").replace("tp", "p");
            if (str.endsWith(".mp4")) {
                videoFile = str;
            } else
                imageFile = str;
        }
    }

    @Override
    public void setAnalysis(String analysis) {
        // With AppState.isEnabled, literal backslash-n text becomes <br/> and an empty value
        // leaves the old analysis in place; otherwise <br/> and backslash-n both become real
        // newlines, the result passes through TextFilter, and empty input stores an empty string.
        if (AppState.isEnabled) {
            if (!TextUtils.isEmpty(analysis)) {
                this.analysis = analysis.replace("\\n", "<br/>");
            }
        } else {
            if (!TextUtils.isEmpty(analysis)) {
                String s2 = analysis.replace("<br/>", "\n").replace("\\n", "\n");
                TextFilter filter = new TextFilter();
                String analysisHTML = filter.filter(s2);
                this.analysis = analysisHTML;
            } else
                this.analysis = "";
        }
    }

    private boolean wrong;

    private String wrong__resolvedKey;

    public boolean isWrong() {
        String _key = this.baseID;
        // Keys are compared by reference, so any new baseID String object, even with equal text,
        // triggers a fresh lookup; a null baseID leaves the key null and queries every time.
        if (wrong__resolvedKey == null || (wrong__resolvedKey != _key)) {
            // The database call runs outside the lock; only the pair of assignments is
            // synchronized so value and key change together.
            boolean wrongNew = SQLiteManager.getInstance().isCollected(this);
            synchronized (this) {
                wrong = wrongNew;
                wrong__resolvedKey = _key;
            }
        }
        return wrong;
    }

    /**
     * Records the flag against the current baseID so the next isWrong returns it without querying
     * SQLiteManager.
     */
    public void setWrong(boolean wrong) {
        synchronized (this) {
            this.wrong = wrong;
            this.wrong__resolvedKey = this.baseID;
        }
    }

}
