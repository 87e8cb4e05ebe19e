/*
 * Uploads article links and follows them into the upload history. The first test pastes a link: it
 * is refused when empty and refused when it is not a WeChat article, then uploaded and listed, and
 * after the backend publishes it the history shows its title. That row then opens a detail page
 * whose URL serves the article. The second test finds an article in the in-app browser, where
 * uploading is allowed only once the loaded page is an article page.
 */
package com.galralix.ddz.ui.uploadarticle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galralix.ddz.AppTestCase;
import com.galralix.ddz.R;
import com.galralix.ddz.ui.newsdetail.NewsDetailActivity;
import com.galralix.ddz.ui.uploadhistory.UploadHistoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;


import backend.BackendServer;
import okhttp3.Response;

public class UploadArticleJobsTest extends AppTestCase {

    /**
     * Returns null while the history row is not laid out, which lets history() wait on it.
     */
    private static TextView historyCell(UploadHistoryActivity h, int row, int id) {
        RecyclerView.ViewHolder holder = ((RecyclerView) h.findViewById(R.id.mRv)).findViewHolderForAdapterPosition(row);
        return holder == null ? null : holder.itemView.findViewById(id);
    }

    /** Opens the history the app started and waits for its first row. */
    private static UploadHistoryActivity history(Intent intent) throws Exception {
        // Checks that the intent names the history screen before building that screen from it.
        assertEquals(UploadHistoryActivity.class.getName(), intent.getComponent().getClassName());
        UploadHistoryActivity h = Robolectric.buildActivity(UploadHistoryActivity.class, intent).setup().get();
        idleFor(1000);
        waitFor(() -> historyCell(h, 0, R.id.mTvTitle) != null);
        return h;
    }

    @Test
    public void pastedLinkIsUploadedAndListedInTheHistory() throws Exception {
        signUp("13900090301", "pass1234");
        UploadArticleActivity a = Robolectric.buildActivity(UploadArticleActivity.class).setup().get();
        EditText link = a.findViewById(R.id.et_link);
        // The clear icon stays hidden while the link field is empty.
        assertFalse(a.findViewById(R.id.iv_clear).isShown());
        a.findViewById(R.id.tv_upload).performClick();
        assertEquals("请输入文章链接", ShadowToast.getTextOfLatestToast());
        link.setText("http://example.com/post/1");
        // The keyboard's done action submits the link like the upload button; a plain web link
        // gets the wrong-link message.
        link.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> "文章链接有误，请上传微信公众号文章链接".equals(ShadowToast.getTextOfLatestToast()));
        link.setText("https://mp.weixin.qq.com/s/first");
        a.findViewById(R.id.tv_upload).performClick();
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        UploadHistoryActivity h = history(nextStarted());
        // Until it is published, an upload is listed under its link, with the unpublished status
        // text.
        assertEquals("https://mp.weixin.qq.com/s/first", historyCell(h, 0, R.id.mTvTitle).getText().toString());
        assertEquals("未发布", historyCell(h, 0, R.id.mTvStatus).getText().toString());

        // The published article joins every feed: a fresh stand-in afterwards keeps the other tests' seed catalogue.
        try {
            // Publishing assigns a title and reward. The history is then rebuilt from a new
            // intent, so it loads again instead of reusing the first instance.
            BackendServer.publishUpload("https://mp.weixin.qq.com/s/first", "上传的好文", "0.05");
            h = history(new Intent(a, UploadHistoryActivity.class));
            assertEquals("上传的好文", historyCell(h, 0, R.id.mTvTitle).getText().toString());
            assertEquals(h.getString(R.string.text_upload_ed), historyCell(h, 0, R.id.mTvStatus).getText().toString());
            ((RecyclerView) h.findViewById(R.id.mRv)).findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent article = nextStarted();
            assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
            // The url extra is the base URL system property followed by "article?article_id=" and
            // the id; for example, id 7 gives that base URL plus "article?article_id=7".
            int id = article.getIntExtra("article_id", 0);
            assertEquals(System.getProperty("ddz.base_url") + "article?article_id=" + id, article.getStringExtra("url"));
            // The article page is fetched with no token, and try-with-resources closes the
            // response.
            try (Response page = http(null, "GET", "article", "article_id", String.valueOf(id))) {
                assertTrue(page.body().string().contains("上传的好文"));
            }
        } finally {
            // Runs even when an assertion above fails, so the published upload never reaches later
            // tests.
            freshBackend();
        }
    }

    @Test
    public void articleFoundBySearchUploadsOnlyFromAnArticlePage() throws Exception {
        signUp("13900090302", "pass1234");
        UploadArticleActivity a = Robolectric.buildActivity(UploadArticleActivity.class).setup().get();
        a.findViewById(R.id.tv_search).performClick();
        SearchArticleActivity s = Robolectric.buildActivity(SearchArticleActivity.class, nextStarted()).setup().get();
        WebView web = s.findViewById(R.id.webview);
        // The search screen's web view starts on the article search site.
        assertEquals("https://weixin.sogou.com/", shadowOf(web).getLastLoadedUrl());
        TextView upload = s.findViewById(R.id.tv_upload);
        upload.performClick();
        // Before any page has finished loading, upload is refused with the wrong-link message.
        assertEquals("文章链接有误，请检查后重试", ShadowToast.getTextOfLatestToast());
        // Page-finished events are fed straight to the web view's client; a search results page
        // disables upload.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://weixin.sogou.com/weixin?query=x");
        assertFalse(upload.isEnabled());
        // An article page switches the title to the preview label and makes upload possible.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://mp.weixin.qq.com/s/found");
        assertEquals("文章预览", ((TextView) s.findViewById(R.id.title_tv)).getText().toString());
        upload.performClick();
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        UploadHistoryActivity h = history(nextStarted());
        assertEquals("https://mp.weixin.qq.com/s/found", historyCell(h, 0, R.id.mTvTitle).getText().toString());
    }
}
