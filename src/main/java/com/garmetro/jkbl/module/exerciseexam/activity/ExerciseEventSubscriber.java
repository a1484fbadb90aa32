/*
 * Receives EventFactory events and switches on the event code to act on the exercise/exam
 * activity. Some codes act right away (jump to a question, toggle vibration, change theme). Others
 * post delayed handler messages: 7 moves to the next page, 6 removes a wrong question, and 3
 * follows a font change. Several codes also record the current time under a key built from the
 * user session string.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import com.garmetro.jkbl.common.UserSession;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.mylibrary.event.EventFactory;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import rx.functions.Action1;

/**
 * 练习/考试界面的事件：试题页、答题卡和设置弹框发出的事件在这里交给界面处理。
 */
class ExerciseEventSubscriber implements Action1<EventFactory> {

    /**
     * 答题后翻到下一题、移出错题前的等待（毫秒）
     */
    private static final long SWIPE_DELAY = 300L;

    final ExerciseAndExamActivity activity;

    ExerciseEventSubscriber(ExerciseAndExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(EventFactory event) {
        // A null event is ignored, so the switch never calls getCode on null.
        if (event == null) {
            return;
        }
        switch (event.getCode()) {
            case 10006:
                // 答题卡条目：收起面板并跳到该题
                if (activity.slidingLayout != null && activity.slidingLayout.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    activity.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
                // The value must be an Integer page index, or the cast throws. false makes the
                // jump happen without animation.
                activity.viewPager.setCurrentItem((Integer) event.getValue(), false);
                break;
            case 10009:
                activity.onAnswerSubmitted();
                break;
            case 10010:
                // 考试中答题后只发 10010（不发 10009），先记下答题结果再翻页
                if (activity.examStyle != -1) {
                    activity.onAnswerSubmitted();
                }
                // The 300 ms delay lets the answer result show before message 7 turns the page.
                activity.handler.sendEmptyMessageDelayed(7, SWIPE_DELAY);
                break;
            case 40001:
                // 仿真考试点“下一题”时本题已答或未选：直接翻页
                activity.handler.sendEmptyMessageDelayed(7, SWIPE_DELAY);
                break;
            case 10011:
                // 练习答错：记入错题集（考试答错由 onAnswerSubmitted 记入）
                if (activity.examType != -1) {
                    saveCtjOperateTime();
                    activity.setExamWrong(true, null, true);
                }
                break;
            case 10013:
                // 错题集中答对且开启“答对自动移除”
                saveCtjOperateTime();
                activity.handler.sendEmptyMessageDelayed(6, SWIPE_DELAY);
                break;
            case 10015:
            case 10016:
                // Only the exact string "Y" enables vibration. A null value becomes "null" through
                // String.valueOf, which disables it.
                activity.vibrateEnabled = "Y".equals(String.valueOf(event.getValue()));
                break;
            case 10018:
                // 字号改变：重建试题页
                if (activity.exerciseAdapter != null) {
                    activity.exerciseAdapter.markRefresh();
                }
                if (activity.pagerAdapter != null) {
                    activity.pagerAdapter.notifyDataSetChanged();
                }
                // Removing any pending message 3 first means several font changes within 500 ms
                // result in a single message 3.
                activity.handler.removeMessages(3);
                activity.handler.sendEmptyMessageDelayed(3, 500L);
                break;
            case 10019:
                activity.initThemeMode();
                break;
            case 10021:
                saveCtjOperateTime();
                activity.recordCurrentExam();
                break;
            case 10025:
                // examType is checked first, so when both fields are set, only refreshExerciseData
                // runs.
                if (activity.examType != -1) {
                    activity.refreshExerciseData();
                } else if (activity.examStyle != -1) {
                    activity.refreshPracticeExam();
                }
                break;
            case 10026:
                activity.showUpdateDialog();
                break;
            default:
                break;
        }
    }

    private void saveCtjOperateTime() {
        // "sqh" is replaced with the session string. For example, "42" gives the key
        // user_ctj_operate_time_42, which is stored with the current time in milliseconds.
        SQLiteManager.getInstance().putUserKv("user_ctj_operate_time_sqh".replace("sqh",
                UserSession.getSqhString()), System.currentTimeMillis());
    }
}
