/*
 * Opens LinkWebActivity with the URL of the tapped skill entry. The entry is looked up by position
 * in the adapter's skillList as it stands at click time, so the list and the shown adapter must
 * match.
 */
package com.garmetro.jkbl.module.main.adapter;

import android.content.Intent;

import com.garmetro.jkbl.module.web.activity.LinkWebActivity;
import com.garmetro.jkbl.widget.view.CustomRecycleView.BaseRecycleAdapter;

class ExamSkillItemClickListener implements BaseRecycleAdapter.OnItemClickListener {

    final SubjectOneAdapter adapter;

    ExamSkillItemClickListener(SubjectOneAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(adapter.context, LinkWebActivity.class);
        intent.putExtra("extra_url", adapter.skillList.get(position).getUrl());
        adapter.context.startActivity(intent);
    }
}
