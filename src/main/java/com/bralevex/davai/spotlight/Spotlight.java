package com.bralevex.davai.spotlight;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.bralevex.davai.R;
import com.bralevex.davai.spotlight.target.TargetBase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * An instance of the Spotlight overlay.
 * 1) Takes the configuration information
 * 2) Attaches the overlay view
 * 3) Triggers the first target animation
 * 4) Aggregates the callback information
 */
public class Spotlight {

    public static final TimeInterpolator defaultInterpolator = new DecelerateInterpolator(2f);

    public static WeakReference<Activity> activityRef;
    public static WeakReference<SpotlightView> overlayRef;

    public long duration = 1000L;
    public TimeInterpolator interpolator = defaultInterpolator;
    public int backgroundColor = R.color.background;
    public boolean dismissOnTap = true;

    public SpotlightCallback listener;
    public List<? extends TargetBase> targets;

    public Spotlight(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public static Context getActivityContext(){
        return activityRef.get();
    }

    public static SpotlightView getOverlay(){
        return overlayRef.get();
    }

    /**
     * Builder-style setters for the fields above; each returns this spotlight.
     */
    public Spotlight setBackgroundColor(int colorRes) {
        backgroundColor = colorRes;
        return this;
    }

    public Spotlight setBackgroundColorRes(int colorRes) {
        return setBackgroundColor(colorRes);
    }

    public Spotlight setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public Spotlight setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public Spotlight setAnimation(TimeInterpolator interpolator) {
        return setInterpolator(interpolator);
    }

    public Spotlight setTargets(List<? extends TargetBase> targets) {
        this.targets = new ArrayList<>(targets);
        return this;
    }

    public Spotlight setClosedOnTouchedOutside(boolean dismissOnTap) {
        this.dismissOnTap = dismissOnTap;
        return this;
    }

    public Spotlight setListener(SpotlightCallback listener) {
        this.listener = listener;
        return this;
    }

    public Spotlight setOnSpotlightListener(SpotlightCallback listener) {
        return setListener(listener);
    }

    /**
     * Other names the callers use: start shows the overlay, next moves to the next target, and
     * finish, skip and dismiss fade the whole overlay out.
     */
    public void start() {
        show();
    }

    public void next() {
        showNextTarget();
    }

    public void finish() {
        fadeOut();
    }

    public void skip() {
        fadeOut();
    }

    public void dismiss() {
        fadeOut();
    }

    public void show() {
        if (getActivityContext() == null) {
            throw new RuntimeException("context is null");
        }

        // Root of the current view
        ViewGroup rootView = (ViewGroup) ((Activity)getActivityContext()).getWindow().getDecorView();

        // Create the overlay view shown for every target
        SpotlightView overlay = new SpotlightView(getActivityContext(), backgroundColor, new SpotlightTapAdapter(this));
        overlayRef = new WeakReference<>(overlay);

        // Attach the overlay so it's over the current screen
        rootView.addView(overlay);

        // Fade the overlay in; the first target is shown once this ends
        if (getOverlay() != null) {
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(getOverlay(), "alpha", 0f, 1f);
            fadeIn.setDuration(duration);
            fadeIn.setInterpolator(interpolator);
            fadeIn.addListener(new FadeInListener(this));
            fadeIn.start();
        }
    }

    /**
     * Remove the overlay view with a fade out animation.
     */
    public final void fadeOut() {
        if (getOverlay() == null) {
            return;
        }

        SpotlightView overlay = getOverlay();

        SimpleAnimatorListener fadeOutListener = new SimpleAnimatorListener() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // Remove from parent
                ViewGroup parent = (ViewGroup) ((Activity)getActivityContext()).getWindow().getDecorView();

                parent.removeView(getOverlay());

                // Notify listener
                if (listener != null) {
                    listener.onDismissed();
                }
            }

        };

        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(overlay, "alpha", 1f, 0f);
        fadeOut.setDuration(duration);
        fadeOut.setInterpolator(interpolator);
        fadeOut.addListener(fadeOutListener);
        fadeOut.start();
    }

    /**
     * Show the first target of the targets list in the overlay and grow its shape
     */
    public static void showFirstTarget(Spotlight spotlight) {
        if (spotlight.targets == null || spotlight.targets.size() <= 0 || getOverlay() == null) {
            spotlight.fadeOut();
            return;
        }

        final TargetBase target = spotlight.targets.get(0);

        SpotlightView overlay = getOverlay();

        // Replace the previous target's view (eg text) with the current one
        overlay.removeAllViews();
        overlay.addView(target.target);

        overlay.currentTarget = target;

        overlay.animator = ValueAnimator.ofFloat(0f, 1f);
        overlay.animator.addUpdateListener(new ShowRedrawListener(overlay));
        overlay.animator.setInterpolator(target.interpolator);
        overlay.animator.setDuration(target.duration);
        overlay.animator.addListener(new TargetStartListener(spotlight, target));
        overlay.animator.start();
    }

    public final void showNextTarget() {
        if (targets == null || targets.size() <= 0 || getOverlay() == null || getOverlay().currentTarget == null) {
            return;
        }

        SpotlightView overlay = getOverlay();

        SimpleAnimatorListener hideListener = new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!targets.isEmpty()) {
                    TargetBase target = targets.remove(0);

                    SpotlightTargetListener targetListener = target.listener;
                    if (targetListener != null) {
                        targetListener.onTargetFinished(target);
                    }

                    if (targets.size() > 0) {
                        showFirstTarget(Spotlight.this);
                    } else {
                        fadeOut();
                    }
                }
            }

        };

        // Shrink the current shape
        overlay.animator = ValueAnimator.ofFloat(1f, 0f);
        overlay.animator.addUpdateListener(new HideRedrawListener(overlay));
        overlay.animator.addListener(hideListener);
        overlay.animator.setInterpolator(overlay.currentTarget.interpolator);
        overlay.animator.setDuration(overlay.currentTarget.duration);
        overlay.animator.start();
    }

}
