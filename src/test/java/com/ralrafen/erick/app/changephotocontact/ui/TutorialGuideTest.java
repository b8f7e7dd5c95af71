/*
 * Tests the two help entries in the main screen's options menu. The tutorial test builds the
 * tutorial activity from the intent that the menu started, walks all seven pager pages checking
 * each page's title, image and dot row, then skips. The guide test checks that the guide takes the
 * place of the contact list in the same activity, and that back brings the list back.
 */
package com.ralrafen.erick.app.changephotocontact.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ralrafen.erick.app.changephotocontact.R;
import com.ralrafen.erick.app.changephotocontact.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialGuideTest {
    /**
     * The three arrays are indexed by page, so entry n of each belongs to page n; their length of
     * 7 matches the adapter count asserted at 395.
     */
    private static final int[] DOTS = {R.id.dot1, R.id.dot2, R.id.dot3, R.id.dot4, R.id.dot5, R.id.dot6, R.id.dot7};
    private static final int[] TITLES = {R.string.tutorialTitle1, R.string.tutorialTitle2, R.string.tutorialTitle3,
            R.string.tutorialTitle4, R.string.tutorialTitle5, R.string.tutorialTitle6, R.string.tutorialTitle7};
    private static final int[] IMAGES = {R.drawable.tutorial_image1, R.drawable.tutorial_image2, R.drawable.tutorial_image3,
            R.drawable.tutorial_image4, R.drawable.tutorial_image5, R.drawable.tutorial_image6, R.drawable.tutorial_image7};

    @Test
    public void tutorialPagesDotsAndSkip() {
        TestApp.registerContacts();
        MainAppActivity main = TestApp.launch();
        assertTrue(shadowOf(main).clickMenuItem(R.id.menu_tutorial));
        Intent started = shadowOf(main).getNextStartedActivity();
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, started).setup().get();
        ViewPager pager = tutorial.findViewById(R.id.viewPager);
        assertEquals(7, pager.getAdapter().getCount());

        for (int page = 0; page < 7; page++) {
            pager.setCurrentItem(page);
            TestApp.waitFor(() -> true);
            // FragmentPagerAdapter tags each page fragment
            // "android:switcher:<pagerId>:<position>", which lets the test reach the view of the
            // current page.
            View section = tutorial.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + page).getView();
            assertEquals(tutorial.getString(TITLES[page]), ((TextView) section.findViewById(R.id.tutorialTitle)).getText().toString());
            assertEquals(IMAGES[page], shadowOf(((ImageView) section.findViewById(R.id.tutorialImage)).getDrawable()).getCreatedFromResId());
            // Exactly one dot, the one at the current page index, may use the selected drawable;
            // all the others must use the unselected one.
            for (int dot = 0; dot < 7; dot++) {
                assertEquals(dot == page ? R.drawable.dot_selected : R.drawable.dot_unselected,
                        shadowOf(tutorial.findViewById(DOTS[dot]).getBackground()).getCreatedFromResId());
            }
        }
        tutorial.findViewById(R.id.skipButton).performClick();
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void guideOpensOverTheListAndBackReturns() {
        TestApp.registerContacts();
        MainAppActivity main = TestApp.launch();
        assertTrue(shadowOf(main).clickMenuItem(R.id.menu_guide));
        TestApp.waitFor(() -> ContactListTest.shows(main.getWindow().getDecorView(), main.getString(R.string.guide_apps_title)));
        // The list view is absent while the guide shows, so the guide replaces the list rather
        // than being stacked on top of it.
        assertNull(main.findViewById(R.id.rv_contact));

        // Back goes through the OnBackPressedDispatcher; the list must return and the guide title
        // must be gone.
        main.getOnBackPressedDispatcher().onBackPressed();
        TestApp.waitFor(() -> main.findViewById(R.id.rv_contact) != null);
        assertFalse(ContactListTest.shows(main.getWindow().getDecorView(), main.getString(R.string.guide_apps_title)));
    }
}
