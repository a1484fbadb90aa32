/*
 * Connects KnowledgeActivity to its layout. The constructor looks up the three bound views by id,
 * casts them, and routes clicks on the back icon through ViewBindingClickAction to onViewClick.
 * unbind reverses all of this and may run only once; a second call throws.
 */
package com.garmetro.jkbl.module.knowledge;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseActivity_ViewBinding;
import com.garmetro.jkbl.widget.exerciseexam.stickygridheaders.StickyGridHeadersGridView;

public class KnowledgeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private KnowledgeActivity target;

    private View backView;

    @UiThread
    public KnowledgeActivity_ViewBinding(KnowledgeActivity target, View source) {
        super(target, source);
        this.target = target;
        // Each lookup throws if the id is missing from source, and the description string names
        // the field in that error.
        target.mSubKnowledgeHeaderView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sub_knowledge_sticky_gv, "field 'mSubKnowledgeHeaderView'", StickyGridHeadersGridView.class);
        target.mSideKnowledgeRecycler = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.side_knowledge_recycler, "field 'mSideKnowledgeRecycler'", RecyclerView.class);
        target.mTitleTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        View view;
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_left_1, "method 'onViewClick'");
        // The back view is kept so that unbind can remove its listener.
        backView = view;
        view.setOnClickListener(new ViewBindingClickAction(this, target));
    }

    @Override
    public void unbind() {
        KnowledgeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any repeated unbind fail the null check above.
        this.target = null;
        target.mSubKnowledgeHeaderView = null;
        target.mSideKnowledgeRecycler = null;
        target.mTitleTv = null;
        backView.setOnClickListener(null);
        backView = null;
        // The base binding releases its own views last, after this class has cleared its fields.
        super.unbind();
    }
}
