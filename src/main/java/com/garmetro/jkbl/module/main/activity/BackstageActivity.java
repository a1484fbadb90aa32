/*
 * Lets the user type, copy, paste and open a URL or scheme string, and handles strings returned
 * under request code 1. Opening routes by prefix: http or https goes to LinkWebActivity, jkbl is
 * parsed into an Intent and given to LinkUtils.handleDeepLink, appshare is parsed but not handed
 * on, and anything else is launched as ACTION_VIEW. The paste button is enabled only while the
 * clipboard holds text. Opened strings are kept in an in-memory list, most recent first.
 */
package com.garmetro.jkbl.module.main.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseActivity;
import com.garmetro.jkbl.module.web.activity.LinkWebActivity;
import com.garmetro.jkbl.util.LinkUtils;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.widget.CompatToast;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class BackstageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Views come from findViewById in initViews, so setListeners must run after it, as onCreate
     * does.
     */
    private EditText urlEditText;
    private Button clearButton;
    private Button copyButton;
    private Button pasteButton;
    private Button openButton;
    /**
     * Most recent first with no duplicates, as long as entries only arrive through addToHistory;
     * it lives only as long as this activity.
     */
    private List<String> historyUrls;
    private ClipboardManager clipboardManager = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backstage);

        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void initViews() {
        urlEditText = (EditText) findViewById(R.id.edt_url_scheme);
        // 设置默认文本
        urlEditText.setText("jkbl://login/?v=https://www.baidu.com");
        clearButton = (Button) findViewById(R.id.btn_clear);
        copyButton = (Button) findViewById(R.id.btn_copy);
        pasteButton = (Button) findViewById(R.id.btn_paste);
        openButton = (Button) findViewById(R.id.btn_open);

        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    protected void setListeners() {
        clearButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        pasteButton.setOnClickListener(this);
        openButton.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // The paste button state is set here and after a successful copy; it is not refreshed when
        // the clipboard changes while the activity is open.
        updatePasteButtonState();

        // addToHistory calls methods on the list without a null check, so it must exist before any
        // click or result arrives.
        if (historyUrls == null) {
            historyUrls = new ArrayList<>();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_clear:
                urlEditText.setText("");
                break;
            case R.id.btn_copy:
                String url = StringUtils.toStr((Object) urlEditText.getText().toString());
                // An empty field is refused with a toast and leaves the clipboard unchanged.
                if (!StringUtils.isEmpty(url)) {
                    ClipData clipData = ClipData.newPlainText(null, url);
                    clipboardManager.setPrimaryClip(clipData);
                    CompatToast.getInstance(mContext).show("复制成功");
                    updatePasteButtonState();
                } else {
                    CompatToast.getInstance(mContext).show("请先输入URL/scheme");
                }
                break;
            case R.id.btn_paste:
                // Paste uses every clipboard item joined together, so a clip with several items
                // fills the field with all of them.
                String copyText = readClipboardText();
                if (!StringUtils.isEmpty(copyText)) {
                    urlEditText.setText(copyText);
                } else {
                    CompatToast.getInstance(mContext).show("没有可粘贴内容~");
                }
                break;
            case R.id.btn_open:
                Intent intent = null;
                String urlScheme = urlEditText.getText().toString();
                // Only http, https and jkbl strings are added to history here; appshare and other
                // strings are not.
                if (urlScheme.startsWith("http://") || urlScheme.startsWith("https://")) {
                    intent = new Intent(mContext, LinkWebActivity.class);
                    intent.putExtra("extra_url", urlScheme);
                    addToHistory(urlScheme);
                    startAnimActivity(intent);
                } else if (urlScheme.startsWith("jkbl://") || urlScheme.startsWith("appshare://")) {
                    try {
                        intent = Intent.parseUri(urlScheme, Intent.URI_INTENT_SCHEME);
                    } catch (URISyntaxException e) {
                        CompatToast.getInstance(mContext).show("请检查您的输入");
                        return;
                    }
                    if (urlScheme.startsWith("jkbl://")) {
                        addToHistory(urlScheme);
                        LinkUtils.handleDeepLink(mContext, intent);
                    }
                } else {
                    // When no app can handle the URI, startActivity throws
                    // ActivityNotFoundException, which this catch takes in.
                    try {
                        Uri uri = Uri.parse(urlScheme);
                        intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        // 无法打开的链接直接忽略
                    }
                }
                break;
        }
    }
    /**
     * 更新粘贴按钮状态
     */
    private void updatePasteButtonState() {
        // Enabled whenever the joined clipboard text is non-empty.
        String result = readClipboardText();
        if (!StringUtils.isEmpty(result)) {
            pasteButton.setEnabled(true);
        } else {
            pasteButton.setEnabled(false);
        }
    }

    /**
     * 读取剪切板内容
     */
    private String readClipboardText() {
        // Starts empty, so with no primary clip the method returns "" rather than null.
        String copyData = "";
        if (clipboardManager.hasPrimaryClip()) {// 获取剪切板内容
            ClipData clip = clipboardManager.getPrimaryClip();
            int count = clip.getItemCount();
            for (int i = 0; i < count; ++i) {
                ClipData.Item item = clip.getItemAt(i);
                // Items are appended with no separator, so items "ab" and "cd" give "abcd".
                copyData += item.coerceToText(mContext);
            }
        }
        return copyData;
    }

    /**
     * Handles a string sent back in the "result" extra under request code 1. Unlike onClick, it
     * records the string in history before routing, for every prefix. Strings with other prefixes
     * are recorded but not opened. super runs last for every request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String urlScheme = data.getStringExtra("result");
                    addToHistory(urlScheme);
                    Intent intent = null;
                    if (urlScheme.startsWith("http://") || urlScheme.startsWith("https://")) {
                        intent = new Intent(mContext, LinkWebActivity.class);
                        intent.putExtra("extra_url", urlScheme);
                        startAnimActivity(intent);
                    } else if (urlScheme.startsWith("jkbl://") || urlScheme.startsWith("appshare://")) {
                        try {
                            intent = Intent.parseUri(urlScheme, Intent.URI_INTENT_SCHEME);
                        } catch (URISyntaxException e) {
                            CompatToast.getInstance(mContext).show("请检查您的输入");
                            return;
                        }
                        if (urlScheme.startsWith("jkbl://")) {
                            LinkUtils.handleDeepLink(mContext, intent);
                        }
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Moves an existing entry to the front or inserts a new one there. Example: [a, b] plus b
     * gives [b, a]; then adding c gives [c, b, a].
     */
    private void addToHistory(String url) {
        if (historyUrls.contains(url)) {
            historyUrls.remove(url);
            historyUrls.add(0, url);
        } else {
            historyUrls.add(0, url);
        }
    }
}
