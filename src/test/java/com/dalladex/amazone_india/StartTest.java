/*
 * Checks the app's start screens under Robolectric. The splash MainActivity animates its image and
 * later starts Front. Front's pager holds the store and upload pages with their tab titles.
 * Front's menu opens the privacy and terms screens, and each must show its string resource as its
 * first text.
 */
package com.dalladex.amazone_india;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class StartTest extends AppTest {

    @Test
    public void splashOpensFrontAfterItsDelay() throws Exception {
        // create() alone builds the splash without resuming it; nothing may be started yet, and
        // waitFor then advances the main looper until the delayed start appears.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        final ShadowActivity shadow = shadowOf(main);
        assertNotNull(main.findViewById(R.id.splashiv1).getAnimation());
        assertNull(shadow.peekNextStartedActivity());

        waitFor(() -> shadow.peekNextStartedActivity() != null);
        assertEquals(Front.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void frontPagesAreTheStoreAndTheUpload() {
        Front front = Robolectric.buildActivity(Front.class).setup().get();
        ViewPager pager = (ViewPager) front.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("APP STORE", pager.getAdapter().getPageTitle(0));
        assertEquals("UPLOAD APK", pager.getAdapter().getPageTitle(1));
        // The fragment list is read in the order the pager added the fragments: index 0 is the
        // store and index 1 is the upload page.
        assertTrue(front.getSupportFragmentManager().getFragments().get(0) instanceof App_store);
        assertTrue(front.getSupportFragmentManager().getFragments().get(1) instanceof Upload_apk);

        PagerTabStrip strip = (PagerTabStrip) front.findViewById(R.id.pager_tab_strip);
        StringBuilder titles = new StringBuilder();
        // A tab strip shows the previous, current and next titles; on page 0 there is no previous
        // one, so that child is blank and the joined text begins with a slash.
        for (int i = 0; i < strip.getChildCount(); i++) {
            titles.append(((TextView) strip.getChildAt(i)).getText()).append('/');
        }
        assertEquals("/APP STORE/UPLOAD APK/", titles.toString());
    }

    @Test
    public void menuOpensPrivacyPolicyAndTerms() {
        Front front = Robolectric.buildActivity(Front.class).setup().get();
        ShadowActivity shadow = shadowOf(front);

        // clickMenuItem passes the item to onOptionsItemSelected and returns its result, so true
        // means Front handled the item.
        assertTrue(shadow.clickMenuItem(R.id.privacy_policy));
        assertShows(shadow.getNextStartedActivity(), Privacypolicy.class, R.string.privacy_text);
        assertTrue(shadow.clickMenuItem(R.id.terms_conditions));
        assertShows(shadow.getNextStartedActivity(), TermsnCondit.class, R.string.terms_text);
    }

    /**
     * Builds the activity the intent names and reads the first child of the first view in the
     * content frame. The casts expect that view to be a group and its first child a TextView,
     * whose text must equal the given string resource.
     */
    private static void assertShows(Intent intent, Class<?> activity, int text) {
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        ViewGroup content = (ViewGroup) Robolectric.buildActivity(activity.asSubclass(android.app.Activity.class), intent)
                .setup().get().findViewById(android.R.id.content);
        TextView shown = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(content.getResources().getString(text), shown.getText().toString());
    }
}
