/*
 * An Html.TagHandler for tags Html.fromHtml does not handle itself: it keeps the text between the
 * opening and closing tag and colours it with the given ColorStateList. Opening a tag leaves a
 * marker span; closing it finds that marker and replaces it with a TextAppearanceSpan.
 */
package com.garmetro.jkbl.widget.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.TextAppearanceSpan;

import org.xml.sax.XMLReader;

/**
 * 处理 Html.fromHtml 不认识的标签：标签内的文字保留，并用所在 TextView 的文字颜色显示
 */
public class CustomTagHandler implements Html.TagHandler {

    private final ColorStateList mTextColors;

    public CustomTagHandler(Context context, ColorStateList textColors) {
        mTextColors = textColors;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (opening) {
            // A zero-length MARK_MARK span stays at its offset when text is added there, so it
            // still marks where the tag's text began.
            output.setSpan(new TagStart(tag), output.length(), output.length(), Spannable.SPAN_MARK_MARK);
            return;
        }
        TagStart[] starts = output.getSpans(0, output.length(), TagStart.class);
        // Walks the marker array from its end and handles only the first one with the same name,
        // ignoring case; a closing tag with no marker does nothing.
        for (int i = starts.length - 1; i >= 0; i--) {
            TagStart start = starts[i];
            if (start.tag.equalsIgnoreCase(tag)) {
                int from = output.getSpanStart(start);
                output.removeSpan(start);
                // No span for empty content or null colours, though the marker is still removed;
                // EXCLUSIVE_EXCLUSIVE keeps text added later at either edge uncoloured.
                if (from < output.length() && mTextColors != null) {
                    output.setSpan(new TextAppearanceSpan(null, 0, 0, mTextColors, null),
                            from, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                return;
            }
        }
    }

    private static class TagStart {
        final String tag;

        TagStart(String tag) {
            this.tag = tag;
        }
    }
}
