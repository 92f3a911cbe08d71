package com.rallevik.rtxmodformcpe;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.rallevik.rtxmodformcpe.model.News;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Pattern;

import app.ads.AppUtils;
import app.ads.HelpBottomSheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric tests of smaller screens: FAQ, gallery, URL opening and the help sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
    }

    @Test
    public void faqTogglesEachAnswer() {
        ActivityFaq faq = Robolectric.buildActivity(ActivityFaq.class).setup().get();
        int[] icons = {R.id.dropdown1, R.id.dropdown2, R.id.dropdown3, R.id.dropdown4, R.id.dropdown5, R.id.dropdown6, R.id.dropdown7};
        int[] answers = {R.id.textfaq1, R.id.textfaq2, R.id.textfaq3, R.id.textfaq4, R.id.textfaq5, R.id.textfaq6, R.id.textfaq7};
        for (int i = 0; i < icons.length; i++) {
            View answer = faq.findViewById(answers[i]);
            // Only the first answer starts open. Each click on its icon flips the visibility, so
            // two clicks restore it.
            int first = i == 0 ? View.VISIBLE : View.GONE;
            assertEquals(first, answer.getVisibility());
            faq.findViewById(icons[i]).performClick();
            assertEquals(first == View.VISIBLE ? View.GONE : View.VISIBLE, answer.getVisibility());
            faq.findViewById(icons[i]).performClick();
            assertEquals(first, answer.getVisibility());
        }
    }

    @Test
    public void galleryOfDetailsNumbersItsPages() throws Exception {
        News news = new News();
        news.id = 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityContentDetails.class).putExtra("key.EXTRA_OBJECT", news);
        ActivityContentDetails details = Robolectric.buildActivity(ActivityContentDetails.class, intent).setup().get();
        // Two gallery images plus the news' own image, shown first, give 3 pages.
        TestHost.waitFor(() -> details.gallery.size() == 2);
        details.findViewById(R.id.btn_gallery).performClick();
        ActivityGallery gallery = Robolectric.buildActivity(ActivityGallery.class, shadowOf(details).getNextStartedActivity()).setup().get();
        assertTrue(gallery.imageUrls.get(0).endsWith("news_1.png"));
        assertEquals("1/3", gallery.pageIndicator.getText().toString());
        // The indicator is 1-based: pager item 2 reads "3/3".
        gallery.pager.setCurrentItem(2);
        assertEquals("3/3", gallery.pageIndicator.getText().toString());
        gallery.pager.setCurrentItem(1);
        assertEquals("2/3", gallery.pageIndicator.getText().toString());
    }

    @Test
    public void openUrlRefusesInvalidAndShowsValidInWebView() {
        ActivityFaq host = Robolectric.buildActivity(ActivityFaq.class).setup().get();
        // Text that is not a URL starts nothing and only shows a toast.
        AppUtils.openUrl(host, "not a url", false);
        assertEquals("Cannot open url", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());

        String page = TestHost.server.baseUrl() + "page?a=1";
        // With true the URL goes out as an ACTION_VIEW intent. With false it opens in the in-app
        // web view with "&t=" and digits appended; the "&" follows because the page already has a
        // query.
        AppUtils.openUrl(host, page, true);
        assertEquals(Intent.ACTION_VIEW, shadowOf(host).getNextStartedActivity().getAction());
        AppUtils.openUrl(host, page, false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        String url = intent.getStringExtra("key.EXTRA_URL");
        assertTrue(url, url.matches(Pattern.quote(page) + "&t=\\d+"));
        ActivityWebView web = Robolectric.buildActivity(ActivityWebView.class, intent).setup().get();
        // The web view loads the extra exactly, including the appended t parameter.
        assertEquals(url, shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void helpOpensWithItsSheet() {
        ActivityHelpAlt help = Robolectric.buildActivity(ActivityHelpAlt.class).setup().get();
        // The sheet is added under the tag "help" only after the main looper runs.
        ShadowLooper.idleMainLooper();
        HelpBottomSheet sheet = (HelpBottomSheet) help.getSupportFragmentManager().findFragmentByTag("help");
        assertTrue(sheet.getDialog().isShowing());
        assertEquals(help.getString(R.string.preview_open),
                ((TextView) sheet.firstButton.findViewById(R.id.textProgress_one)).getText().toString());
    }
}
