/*
 * Static helpers for the exam screens: dp to pixels, question HTML beside a type mark, and drawing
 * a view into a bitmap. A view that has never been laid out needs layoutView before viewToBitmap,
 * because the bitmap takes the view's current width and height.
 */
package com.garmetro.jkbl.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 试题界面的视图工具：题型标记后的题干、dp 换算、视图截图。
 */
public class ExamViewHelper {

    public static int dpToPx(Context context, double dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 7 dp at density 1.5 is 10.5,
        // plus 0.5 is 11.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    /**
     * 显示题干，首行让出题型标记图的宽度（在下一次绘制前由 PreDrawTextSetter 设置）。
     */
    public static void setQuestion(ImageView markView, TextView textView, String html, boolean keepDraw) {
        // Null HTML is shown as empty text.
        String text = html == null ? "" : html;
        textView.setText(Html.fromHtml(text));
        // The listener is put on the mark view's tree observer, so it runs before that view is
        // next drawn.
        markView.getViewTreeObserver().addOnPreDrawListener(new PreDrawTextSetter(text, markView, textView, keepDraw));
    }

    /**
     * 按给定宽高测量并布局视图（未显示的视图截图前使用）。
     */
    public static void layoutView(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // Placed at the origin with exactly the measured size.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    public static Bitmap viewToBitmap(View view) {
        // createBitmap throws when width or height is zero, so an unlaid view fails here.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
