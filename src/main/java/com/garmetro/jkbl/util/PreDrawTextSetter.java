/*
 * One-shot pre-draw listener that sets HTML text on a TextView, indenting the first line of each
 * paragraph by the image's width plus 10 dp so the text starts beside the image. It waits for a
 * pre-draw because only then has the image width been measured.
 */
package com.garmetro.jkbl.util;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

final class PreDrawTextSetter implements ViewTreeObserver.OnPreDrawListener {

    final String html;
    final ImageView imageView;
    final TextView textView;
    final boolean keepDraw;

    PreDrawTextSetter(String html, ImageView imageView, TextView textView, boolean keepDraw) {
        this.html = html;
        this.imageView = imageView;
        this.textView = textView;
        this.keepDraw = keepDraw;
    }

    @Override
    public boolean onPreDraw() {
        SpannableString textWithSubjectName = new SpannableString(Html.fromHtml(html));
        textWithSubjectName.setSpan(
                new LeadingMarginSpan.Standard(imageView.getWidth()
                        + ExamViewHelper.dpToPx(imageView.getContext(), 10.0), 0), 0,
                textWithSubjectName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(textWithSubjectName);
        // Removing itself makes this run once. The returned keepDraw decides whether the current
        // frame is drawn or cancelled.
        imageView.getViewTreeObserver().removeOnPreDrawListener(this);
        return keepDraw;
    }
}
