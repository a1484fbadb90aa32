/*
 * Handles a click by choosing one of three effects from the fixed action label. It copies content
 * to the clipboard, posts event 30001, or opens content in a browser when it is an http or https
 * URL. Whichever branch runs, LinkUtils.moreDialog is dismissed afterwards.
 */
package com.garmetro.jkbl.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garmetro.mylibrary.event.EventBus;
import com.garmetro.mylibrary.event.EventFactory;
import com.garmetro.mylibrary.utils.StringUtils;

final class ActionClickListener implements View.OnClickListener{
    final String action;
    final String content;
    final Context context;

    ActionClickListener(String action, String content, Context context) {
        this.action = action;
        this.content = content;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The literal is the receiver of equals, so a null action simply matches no branch.
        if("复制".equals(action)){
            if(!StringUtils.isEmpty(content)){
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText(null, content));
            }
        }else if("刷新".equals(action)){
            EventBus.getInstance().post(EventFactory.create(30001, null));
        }else if("浏览器中打开".equals(action)){
            if(!StringUtils.isEmpty(content)) {
                //判断链接是否有效
                if (content.startsWith("http://") || content.startsWith("https://")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(content);
                    intent.setData(content_url);
                    context.startActivity(intent);
                }
            }
        }
        // Reached after every branch, including an unmatched action or empty content, so the
        // dialog closes even when nothing happened.
        LinkUtils.moreDialog.dismiss();
    }
}
