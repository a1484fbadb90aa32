/*
 * Puts parsed HTML into a TextView. A Spanned from onNext is shown directly, while onError logs
 * the failure and falls back to the raw html with img tags and <br/> removed.
 */
package com.garmetro.jkbl.util;

import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import com.garmetro.mylibrary.network.ResponseCallback;
import com.garmetro.mylibrary.util.Logger;

final class TextViewSubscriber implements ResponseCallback<Object> {

    final TextView textView;

    final String html;

    TextViewSubscriber(TextView textView, String html) {
        this.textView = textView;
        this.html = html;
    }

    @Override
    public void onError(Throwable t) {
        Logger.error(t);
        // The patterns are non-greedy, so each img tag is removed separately, e.g. a<img
        // src='x.png'>b<br/> becomes ab.
        textView.setText(html.replaceAll("<img src=.+?>", "").replaceAll("<img src='.+?>'", "").replaceAll("<br/>", ""));
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(Object object) {
        // Values that are not Spanned are ignored; Html.fromHtml returns a SpannableStringBuilder,
        // so the cast to Spannable holds for its output.
        if (object != null && object instanceof Spanned) {
            textView.setText((Spannable) object);
        }
    }
}
