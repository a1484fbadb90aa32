/*
 * Binds KnowledgeTipsActivity to its layout. Three text views are looked up and cast,
 * btn_knowledge is stored in mKnowledgeBtn and also given a click listener, and the back icon gets
 * its own listener. The two click views are kept so that unbind can detach their listeners. unbind
 * clears every field it set and throws if it is called a second time.
 */
package com.garmetro.jkbl.module.knowledge;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseActivity_ViewBinding;

public class KnowledgeTipsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private KnowledgeTipsActivity target;

    private View knowledgeButtonView;
    private View backView;

    @UiThread
    public KnowledgeTipsActivity_ViewBinding(KnowledgeTipsActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mTitleTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        target.mKnowledgeNameTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_knowledge_name, "field 'mKnowledgeNameTv'", TextView.class);
        target.mKnowledgeContentTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_knowledge_content, "field 'mKnowledgeContentTv'", TextView.class);
        View view;
        // A single lookup serves both the field and the click handler, so the description names
        // both for the error thrown when the id is missing.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_knowledge, "field 'mKnowledgeBtn' and method 'onViewClick'");
        // castView checks that the found view is a TextView before it is stored.
        target.mKnowledgeBtn = butterknife.internal.Utils.castView(view, R.id.btn_knowledge, "field 'mKnowledgeBtn'", TextView.class);
        knowledgeButtonView = view;
        view.setOnClickListener(new KnowledgeTipsClickListener(this, target));
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_left_1, "method 'onViewClick'");
        backView = view;
        view.setOnClickListener(new KnowledgeTipsBackClickListener(this, target));
    }

    @Override
    public void unbind() {
        KnowledgeTipsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind fail the null check.
        this.target = null;
        target.mTitleTv = null;
        target.mKnowledgeNameTv = null;
        target.mKnowledgeContentTv = null;
        target.mKnowledgeBtn = null;
        knowledgeButtonView.setOnClickListener(null);
        knowledgeButtonView = null;
        backView.setOnClickListener(null);
        backView = null;
        // The base binding releases its own views last.
        super.unbind();
    }
}
