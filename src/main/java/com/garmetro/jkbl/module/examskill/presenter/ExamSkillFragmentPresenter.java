/*
 * Loads and pages the exam-skill list for one category and turns each raw item into a display
 * bean. initData resets to page 1, loadMore advances the page counter before requesting, and both
 * send responses into handelExamSkillData, which fills one shared list and tells the view. The
 * same list instance is passed to the view on every update, and page 1 clears it first so a reload
 * replaces rather than appends.
 */
package com.garmetro.jkbl.module.examskill.presenter;

import android.content.Context;

import com.google.gson.JsonObject;
import com.garmetro.jkbl.base.IBasePresenter;
import com.garmetro.jkbl.module.examskill.bean.ExamSkillBean;
import com.garmetro.jkbl.module.examskill.bean.ExamSkillResponseBean;
import com.garmetro.jkbl.module.examskill.model.IExamSkillModel;
import com.garmetro.jkbl.module.examskill.model.Impl.ExamSkillModelImpl;
import com.garmetro.jkbl.module.examskill.view.IExamSkillFragmentView;
import com.garmetro.jkbl.utils.JsonUtilsTemp;
import com.garmetro.mylibrary.network.ResponseCallback;
import com.garmetro.mylibrary.utils.JsonUtils;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：presenter层实现类
 */

public class ExamSkillFragmentPresenter implements IBasePresenter {
    private Context mContext;
    private IExamSkillFragmentView mView;
    private IExamSkillModel mIExamSkillModel;
    private String mModel;
    /**
     * 1-based page counter; it is raised before a load-more request and lowered again if that
     * request errors.
     */
    private int mCurrentPageNum;
    /**
     * Accumulates items across pages; handed to the view by reference each time.
     */
    private List<ExamSkillBean> mExamSkillList = new ArrayList<>();

    public ExamSkillFragmentPresenter(Context context, IExamSkillFragmentView examSkillFragmentView, String model) {
        mContext = context;
        mView = examSkillFragmentView;
        mIExamSkillModel = new ExamSkillModelImpl();
        mModel = model;
    }

    @Override
    public void initData() {
        mCurrentPageNum = 1;
        mIExamSkillModel.loadFirstPage(mModel, new ResponseCallback<JsonObject>() {
            @Override
            public void onError(Throwable e) {
                // On failure the view still gets the list, which keeps whatever earlier loads put
                // there.
                mView.loadFirstPage(mExamSkillList);
            }

            @Override
            public void onNext(JsonObject data) {
                handelExamSkillData(data);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    public void loadMore() {
        mCurrentPageNum++;
        mIExamSkillModel.loadMorePage(mModel, mCurrentPageNum, new ResponseCallback<JsonObject>() {
            @Override
            public void onError(Throwable e) {
                // Undo the increment so the next loadMore asks for the same page again; hasMore is
                // reported as true so paging stays open.
                mCurrentPageNum--;
                mView.loadMorePage(true, mExamSkillList);
            }

            @Override
            public void onNext(JsonObject data) {
                handelExamSkillData(data);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    private void handelExamSkillData(JsonObject jsonObject) {
        boolean hasMore = true;
        // The view is notified only when the response passes this check; otherwise no view method
        // is called.
        if (JsonUtilsTemp.isSuccessful(jsonObject)) {
            ExamSkillResponseBean examSkillResponseBean = (ExamSkillResponseBean) JsonUtils.fromJson(jsonObject.toString(), ExamSkillResponseBean.class);
            if (examSkillResponseBean != null && examSkillResponseBean.getData() != null) {
                int totalPageCount = StringUtils.string2Int(examSkillResponseBean.getPageCount());
                // More pages exist while the total exceeds the current page: a total of 3 at page
                // 2 gives true, at page 3 gives false.
                if (totalPageCount > mCurrentPageNum) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }

                List<ExamSkillResponseBean.DataBean> list = examSkillResponseBean.getData();
                if (mCurrentPageNum == 1) {
                    mExamSkillList.clear();
                }
                for (ExamSkillResponseBean.DataBean dataBean : list) {
                    ExamSkillBean examSkillBean = new ExamSkillBean(dataBean);

                    //根据原始数据加Type
                    List<String> imgsList = StringUtils.str2List(dataBean.getImgs(), "\\|");
                    // Layout type: three or more pipe-separated images give type 2 with the image
                    // list; otherwise type 1 when a single image is set and type 0 when none is.
                    if (imgsList.size() >= 3) {
                        examSkillBean.setType(2);
                        examSkillBean.setImageList(imgsList);
                    } else {
                        if (StringUtils.isEmpty(dataBean.getImg())) {
                            examSkillBean.setType(0);
                        } else {
                            examSkillBean.setType(1);
                        }
                    }

                    //时间格式化
                    if (!StringUtils.isEmpty(dataBean.getViewdt()) && dataBean.getViewdt().length() > 9) {
                        // Only timestamps longer than 9 characters are formatted; shorter or empty
                        // values leave the date blank.
                        examSkillBean.setDate(TimeUtils.ybTimeIntervalFormat(dataBean.getViewdt()));
                    } else {
                        examSkillBean.setDate("");
                    }

                    mExamSkillList.add(examSkillBean);
                }
            }
            // Runs even when parsing yields no data, in which case the unchanged list is sent with
            // hasMore still true.
            if (mCurrentPageNum == 1) {
                //第一页
                mView.loadFirstPage(mExamSkillList);
            } else {
                //加载更多
                mView.loadMorePage(hasMore, mExamSkillList);
            }
        }
    }

    @Override
    public void clear() {

    }
}
