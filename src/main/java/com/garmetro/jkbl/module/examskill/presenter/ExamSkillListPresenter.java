/*
 * Fetches exam-skill articles page by page for one model value and turns each server record into a
 * list item with a layout type and a display date. initData resets to page one and loadNextPage
 * advances the counter before its request. Each request routes the reply through a subscriber into
 * handleResponse, or into handleFailure on error. The accumulated items list is cleared only by a
 * successful first page, and it is always passed whole to the view.
 */
package com.garmetro.jkbl.module.examskill.presenter;

import android.content.Context;

import com.google.gson.JsonObject;
import com.garmetro.jkbl.base.IBasePresenter;
import com.garmetro.jkbl.module.examskill.api.ToutiaoInfoApi;
import com.garmetro.jkbl.module.examskill.api.impl.ToutiaoInfoApiImpl;
import com.garmetro.jkbl.module.examskill.bean.ExamSkillBean;
import com.garmetro.jkbl.module.examskill.bean.ExamSkillResponseBean;
import com.garmetro.jkbl.module.examskill.fragment.ExamSkillFragment;
import com.garmetro.jkbl.module.examskill.view.ExamSkillView;
import com.garmetro.jkbl.util.DateUtil;
import com.garmetro.jkbl.util.JsonResultUtil;
import com.garmetro.mylibrary.utils.JsonUtils;
import com.garmetro.mylibrary.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ExamSkillListPresenter implements IBasePresenter{

    /**
     * Shared with MoreSubscriber as the tag for its error log.
     */
    static final String TAG = ExamSkillFragment.class.getSimpleName();
    private Context context;
    private ExamSkillView view;
    private ToutiaoInfoApi model;

    private List<ExamSkillBean> items = new ArrayList<>();
    private String model2;
    /**
     * Page of the latest request; it is set before the reply arrives, so handleResponse and
     * handleFailure read the page being answered.
     */
    private int page;

    public ExamSkillListPresenter(Context context, ExamSkillView examSkillView, String model) {
        this.context = context;
        this.view = examSkillView;
        this.model = new ToutiaoInfoApiImpl();
        this.model2 = model;
    }

    @Override
    public void initData() {
        page= 1;
        model.fetchAppInfo(model2,new InitSubscriber(this));
    }

    public void loadNextPage() {
        page++;
        model.fetchAppInfoByPage(model2, page,new MoreSubscriber(this));
    }

    final void handleResponse(JsonObject jsonObject){
        // Stays true when the reply carries no data list, so the footer keeps offering more.
        boolean hasMore = true;
        if(JsonResultUtil.isSuccess(jsonObject)) {
            ExamSkillResponseBean mTest = JsonUtils.fromJson(jsonObject.toString(), ExamSkillResponseBean.class);
            if (mTest != null && mTest.getData() != null) {
                int count = StringUtils.toInt(mTest.getPageCount());//总页数
                // Example: a pageCount of "3" gives hasMore false at page 3 and true at page 2.
                hasMore = count > page;
                List<ExamSkillResponseBean.DataBean> dataBeanList = mTest.getData();
                if (page == 1) {
                    items.clear();
                }
                for (ExamSkillResponseBean.DataBean data : dataBeanList) {
                    ExamSkillBean examSkillBean = new ExamSkillBean(data);
                    //三图样式
                    List<String> imageList = StringUtils.str2List(data.getImgs(), "\\|");//根据"|"分割图片字符串
                    // Three or more '|'-separated images select type 2 with the image list.
                    // Otherwise a blank img gives type 0 and any img gives type 1.
                    if (imageList.size() >= 3) {
                        examSkillBean.setType(2);
                        examSkillBean.setImageList(imageList);
                    } else {
                        if (StringUtils.isEmpty(data.getImg())) {
                            //纯文字
                            examSkillBean.setType(0);
                        } else {
                            //单图样式
                            examSkillBean.setType(1);
                        }
                    }
                    // Only a viewdt longer than nine characters becomes a relative time; a shorter
                    // or empty value shows no date.
                    if(!StringUtils.isEmpty(data.getViewdt()) && data.getViewdt().length()>9){
                        examSkillBean.setDate(DateUtil.friendlyTimeFromText(data.getViewdt()));
                    }else{
                        examSkillBean.setDate("");
                    }
                    items.add(examSkillBean);
                }
            }
            // A first page replaces the view's list; a later page sends the full accumulated list
            // together with the paging flag.
            if(page == 1){
                view.showItems(items);
            }else{
                view.appendItems(hasMore,items);
            }

        }

    }

    /**
     * A failed request keeps the list and ends the spinner. A failed next page takes the page
     * counter back, so the next pull asks for the same page again.
     */
    final void handleFailure() {
        if (page > 1) {
            page--;
            view.appendItems(true, items);
        } else {
            view.showItems(items);
        }
    }

    @Override
    public void clear() {

    }
}
