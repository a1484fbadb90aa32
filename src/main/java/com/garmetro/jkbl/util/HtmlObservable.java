/*
 * When subscribed, parses the html string once and emits the resulting Spanned through onNext. It
 * passes itself to an RxImageGetter so images use its context and width and report load failures
 * to the same subscriber.
 */
package com.garmetro.jkbl.util;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import rx.Observable;
import rx.Subscriber;

final class HtmlObservable implements Observable.OnSubscribe {
    final String html;

    final Context context;

    final int width;

    HtmlObservable(String html,Context context,int width) {
        this.html=html;
        this.context=context;
        this.width=width;
    }

    @Override
    public void call(Object t) {
        Subscriber subscriber = (Subscriber) t;
        emitHtml(subscriber);
    }

    public void emitHtml(Subscriber<? super Object> subscriber) {
        Html.ImageGetter imgGetter = new RxImageGetter(this, subscriber);
        Spanned spanned = Html.fromHtml(html, imgGetter, null);
        subscriber.onNext(spanned);
    }
}
