/*
 * Seven-page landscape tutorial shown in a ViewPager with a row of seven dot indicators.
 * SectionsPagerAdapter creates one SectionFragment per page and passes it a 1-based section
 * number, from which the fragment picks its title, text and image. A page-change listener stores
 * the position and recolours the dots, and the skip button simply finishes the activity.
 */
package com.ralrafen.erick.app.changephotocontact.ui;

import helpers.ViewUtils;
import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class TutorialActivity extends AppCompatActivity {
    ImageView skipButton;
    ImageView dot1;
    ImageView dot2;
    ImageView dot3;
    ImageView dot4;
    ImageView dot5;
    ImageView dot6;
    ImageView dot7;

    /**
     * Indexed by the 0-based page position, so its length must match getCount.
     */
    ImageView[] dotViews;
    CoordinatorLayout rootLayout;
    /**
     * Starts at 0 on every new instance; only the page listener changes it.
     */
    int currentPage = 0;

    SectionsPagerAdapter sectionsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Landscape is requested before the layout is inflated.
        ViewUtils.setOrientation(this, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(LayoutRes.tutorial);

        sectionsAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        skipButton = findViewById(IdRes.skipButton);
        dot1 = findViewById(IdRes.dot1);
        dot2 = findViewById(IdRes.dot2);
        dot3 = findViewById(IdRes.dot3);
        dot4 = findViewById(IdRes.dot4);
        dot5 = findViewById(IdRes.dot5);
        dot6 = findViewById(IdRes.dot6);
        dot7 = findViewById(IdRes.dot7);
        rootLayout = findViewById(IdRes.rootLayout);

        // Array order maps each page position to its dot: position 0 is dot1.
        dotViews = new ImageView[]{dot1, dot2, dot3, dot4, dot5, dot6, dot7};

        ViewPager mViewPager = findViewById(IdRes.viewPager);
        mViewPager.setAdapter(sectionsAdapter);
        mViewPager.setCurrentItem(currentPage);

        // The listener is added only afterwards, so the first page's dot is marked here.
        updateDots(currentPage);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                updateDots(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        skipButton.setOnClickListener(this::onSkipClick);
    }

    /**
     * Takes a 1-based number: adapter position 0 arrives as 1 and shows tutorialTitle1 and
     * tutorialText1. Any number outside 1 to 7 leaves both texts unchanged.
     */
    public static void setPageText(int position, TextView TextTitulo, TextView TextMain, Context context) {
        switch (position) {
            case 1 -> {
                TextTitulo.setText(context.getString(StringRes.tutorialTitle1));
                TextMain.setText(context.getString(StringRes.tutorialText1));
            }
            case 2 -> {

                TextTitulo.setText(context.getString(StringRes.tutorialTitle2));
                TextMain.setText(context.getString(StringRes.tutorialText2));
            }
            case 3 -> {
                TextTitulo.setText(context.getString(StringRes.tutorialTitle3));
                TextMain.setText(context.getString(StringRes.tutorialText3));
            }
            case 4 -> {
                TextTitulo.setText(context.getString(StringRes.tutorialTitle4));
                TextMain.setText(context.getString(StringRes.tutorialText4));
            }
            case 5 -> {
                TextTitulo.setText(context.getString(StringRes.tutorialTitle5));
                TextMain.setText(context.getString(StringRes.tutorialText5));
            }
            case 6 -> {
                TextTitulo.setText(context.getString(StringRes.tutorialTitle6));
                TextMain.setText(context.getString(StringRes.tutorialText6));
            }
            case 7 -> {
                TextTitulo.setText(context.getString(StringRes.tutorialTitle7));
                TextMain.setText(context.getString(StringRes.tutorialText7));
            }
        }
    }

    private void onSkipClick(View v) {
        finishTutorial();
    }

    public void finishTutorial() {
        finish();
    }

    /**
     * Only the dot whose index equals currentDot gets the selected drawable. For example, 2
     * highlights the third dot, and an out-of-range value leaves every dot unselected.
     */
    void updateDots(int currentDot) {
        for (int i = 0; i < dotViews.length; i++) {
            dotViews[i].setBackgroundResource(i == currentDot ? DrawableRes.dotSelected : DrawableRes.dotUnselected);
        }
    }

    /**
     * Static with a public no-argument constructor so the fragment manager can recreate it; its
     * state comes only from the arguments bundle.
     */
    public static class SectionFragment extends Fragment {
        ImageView pagePreview;
        /**
         * Indexed by section number minus one, so it needs seven entries to match the pages.
         */
        int[] pageImages = {
                DrawableRes.tutorialImage1,
                DrawableRes.tutorialImage2,
                DrawableRes.tutorialImage3,
                DrawableRes.tutorialImage4,
                DrawableRes.tutorialImage5,
                DrawableRes.tutorialImage6,
                DrawableRes.tutorialImage7
        };

        public SectionFragment() {
        }

        /**
         * Storing the number in the arguments lets it survive recreation of the fragment.
         */
        public static SectionFragment newInstance(int sectionNumber) {
            SectionFragment fragment = new SectionFragment();
            Bundle args = new Bundle();
            args.putInt("section_number", sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(LayoutRes.tutorialSection, container, false);
            TextView tutorialTitulo = rootView.findViewById(IdRes.tutorialTitle);
            TextView tutorialText = rootView.findViewById(IdRes.tutorialText);
            // The arguments are assumed non-null, which holds when the fragment is created through
            // newInstance.
            setPageText(getArguments().getInt("section_number"), tutorialTitulo, tutorialText, getContext());
            pagePreview = rootView.findViewById(IdRes.tutorialImage);
            // Section 7 maps to index 6, the last image.
            pagePreview.setImageResource(pageImages[getArguments().getInt("section_number") - 1]);
            return rootView;
        }
    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Converts the 0-based position to the 1-based number that SectionFragment expects.
            return SectionFragment.newInstance(position + 1);
        }

        @Override
        public int getCount() {
            // Must stay equal to the number of dots and of entries in pageImages.
            return 7;
        }
    }


}
