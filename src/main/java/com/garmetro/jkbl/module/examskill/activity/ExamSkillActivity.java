/*
 * Runs the exam-skill screen, a tabbed ViewPager of fragments whose tab strip is a YBScrollMenu,
 * with a back button and a share button. onCreate binds views and asks for location, network and
 * storage permissions; on grant ExamSkillPermissionListener runs initViews, setListeners and
 * initData, and on denial the activity finishes. initData asks a TabPresenter, which was given
 * this activity as its TabView, for data, and showTabs builds the pager. initBaseData turns the
 * "extra_model" extra into the tab that showTabs opens first.
 */
package com.garmetro.jkbl.module.examskill.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseActivity;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.module.examskill.presenter.TabPresenter;
import com.garmetro.jkbl.module.examskill.view.TabView;
import com.garmetro.jkbl.widget.dialog.MoreDialog;
import com.garmetro.mylibrary.adapter.FragmentPageAdapter;
import com.garmetro.yblayout.widget.YBScrollMenu;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ExamSkillActivity extends BaseActivity implements TabView {

    @BindView(R.id.vp_exam_skill)
    ViewPager vpExamSkill;
    @BindView(R.id.mLine)
    View mLine;
    @BindView(R.id.iv_right_2)
    ImageView ivMore;
    @BindView(R.id.iv_left_1)
    ImageView ivBack;
    @BindView(R.id.ybScrollMenu)
    YBScrollMenu ybScrollMenu;

    /**
     * Title and text pools for the share dialog; each holds four entries, which the nextInt(4)
     * calls in onViewClicked rely on.
     */
    private static final String[] shareTitles = {"拿证学员推荐NO.1!学车秘籍哪里有?驾考部落特别多",
            "女学员有福了!驾考部落送通关妙招，简单好记拿证快~", "成功hold住各种考试车型，驾考部落科目技巧大公开！",
            "补考费即将破千，速来驾考部落收秘籍，争取一把过！"};
    private static final String[] shareTexts = {
            "王牌教练珍藏科一科四”保命题”。难度高，易中招，驾考部落学员独享福利！",
            "退休考官大爆料：科二5项终极过关绝招，一试一个准！来驾考部落免费送给你>>",
            "这些科三技巧真的绝了，教练服气！拿证顺利！已被多所驾校奉为内部资料...",
            "新规到底难不难？刚考完的学员吐露真相：后悔！早知道就来驾考部落刷秘籍了..."};

    private FragmentPageAdapter pagerAdapter;
    //当前的Tab项目
    public int selectedIndex;
    //从外部传递进来的车型
    public String model;
    private TabPresenter presenter;

    /**
     * Views are bound before the permission check so the listener's setup calls find them ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_skill);
        mUnbinder = ButterKnife.bind(this);
        ((BaseActivity) mContext).checkPermission(new ExamSkillPermissionListener(this),
                R.string.ask_again, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission
                        .ACCESS_NETWORK_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Without the requested permissions the screen does not stay open.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> deniedPermissions) {
        super.onPermissionsDenied(requestCode, deniedPermissions);
        finish();
    }

    /**
     * Runs the same setup sequence as ExamSkillPermissionListener once the system reports the
     * request results.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void initBaseData() {
        super.initBaseData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            model = bundle.getString("extra_model");
            if (model == null) {
                selectedIndex = 0;
            } else {
                switch (model) {
                    case "km14":
                        selectedIndex = 1;
                        break;
                    case "km2":
                        selectedIndex = 2;
                        break;
                    case "km3":
                        selectedIndex = 3;
                        break;
                    case "xss":
                        selectedIndex = 4;
                        break;
                    case "":
                        selectedIndex = 0;
                        break;
                }
            }
        } else {
            selectedIndex = 0;
        }
    }

    @Override
    protected void initViews() {
        // The presenter must exist before initData, which calls presenter.initData.
        presenter = new TabPresenter(mContext, this);
        ivMore.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initData() {
        mLine.setVisibility(View.GONE);
        setTitle(getString(R.string.exam_skill_title));

        presenter.initData();
    }

    @Override
    public void showTabs(List<Fragment> fragments, List<String> titles) {
        // Each call builds a new adapter over the given fragments and titles.
        pagerAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments);
        pagerAdapter.setTitles(titles);
        vpExamSkill.setAdapter(pagerAdapter);
        // Keeps every page but the current one alive offscreen, so with five titles the limit is 4
        // and no tab is rebuilt on swipe.
        vpExamSkill.setOffscreenPageLimit(titles.size() - 1);
        ybScrollMenu.setTitle(titles);
        ybScrollMenu.bindViewPager(vpExamSkill);
        ybScrollMenu.setAdjustMode(true);
        // Runs after the adapter is set so the index from initBaseData names a real page.
        vpExamSkill.setCurrentItem(selectedIndex);
    }

    @OnClick({R.id.iv_left_1, R.id.iv_right_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_1:
                super.onBackPressed();
                break;
            case R.id.iv_right_2:
                Map<String, String> params = new HashMap<>();
                params.put("dialog_stitle", "分享至");
                // Title and text are drawn independently, so any title can pair with any text;
                // nextInt(4) yields 0 to 3.
                params.put("share_title", shareTitles[new Random().nextInt(4)]);
                params.put("share_text", shareTexts[new Random().nextInt(4)]);
                params.put("share_url", "https://drivingapp.example/ep5a");
                params.put("share_image_url", AppState.resourceBaseUrl + "/share_image.png");
                new MoreDialog(this, params, null).show();
                break;
        }
    }
}
