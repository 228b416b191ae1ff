package com.project.live.ui.activity.live2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.core.image.ImageLoader;

/**
 * Animations of the live rooms: panels sliding in from the top and back, a VR hint that fades in
 * and out, and a gift picture that pops up over the room (or crosses the video) and goes away.
 */
public class AnimationUtils {

    private static final long DURATION = 300L;
    private static final long GIFT_DURATION = 2000L;
    private static final long HINT_STAY = 2000L;

    /**
     * Slides the view down into place from just above its position and shows it.
     */
    public void playTranslateInAnimation(View view) {
        slideIn(view, null);
    }

    /**
     * Slides the view up out of sight and hides it.
     */
    public void playTranslateOutAnimation(View view) {
        slideOut(view);
    }

    public void playTitleShowAnimation(View title, Runnable onShown) {
        slideIn(title, onShown);
    }

    public void playTitleDismissAnimation(View title) {
        slideOut(title);
    }

    public void playVrHintAnimation(View hint) {
        hint.animate().cancel();
        hint.setAlpha(0f);
        hint.setVisibility(View.VISIBLE);
        hint.animate().alpha(1f).setStartDelay(0).setDuration(DURATION).withEndAction(() ->
                hint.animate().alpha(0f).setStartDelay(HINT_STAY).setDuration(DURATION).withEndAction(() -> {
                    hint.setVisibility(View.GONE);
                    hint.animate().setStartDelay(0);
                }).start()).start();
    }

    /**
     * Shows the gift picture in the middle of the room, growing and then fading away.
     */
    public void playGiftAnimation(Context context, String url, ViewGroup parent) {
        ImageView gift = addGiftView(context, url, parent);
        gift.setScaleX(0.3f);
        gift.setScaleY(0.3f);
        gift.animate().scaleX(1f).scaleY(1f).setDuration(DURATION).withEndAction(() ->
                gift.animate().alpha(0f).setStartDelay(GIFT_DURATION).setDuration(DURATION)
                        .withEndAction(() -> parent.removeView(gift)).start()).start();
    }

    /**
     * Moves the gift picture across the video from right to left.
     */
    public void playGiftAnimationLine(Context context, String url, ViewGroup parent) {
        ImageView gift = addGiftView(context, url, parent);
        gift.setX(parent.getWidth());
        gift.animate().x(-gift.getLayoutParams().width).setDuration(GIFT_DURATION)
                .withEndAction(() -> parent.removeView(gift)).start();
    }

    private ImageView addGiftView(Context context, String url, ViewGroup parent) {
        int size = (int) (150 * context.getResources().getDisplayMetrics().density);
        ImageView gift = new ImageView(context);
        gift.setScaleType(ImageView.ScaleType.FIT_CENTER);
        parent.addView(gift, new ViewGroup.LayoutParams(size, size));
        gift.setX((parent.getWidth() - size) / 2f);
        gift.setY((parent.getHeight() - size) / 2f);
        ImageLoader.getInstance().loadImage(gift, url);
        return gift;
    }

    private void slideIn(View view, Runnable end) {
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        view.setTranslationY(-Math.max(view.getHeight(), 1));
        view.animate().translationY(0).setDuration(DURATION).withEndAction(end).start();
    }

    private void slideOut(View view) {
        view.animate().cancel();
        view.animate().translationY(-Math.max(view.getHeight(), 1)).setDuration(DURATION).withEndAction(() -> {
            view.setVisibility(View.GONE);
            view.setTranslationY(0);
        }).start();
    }
}
