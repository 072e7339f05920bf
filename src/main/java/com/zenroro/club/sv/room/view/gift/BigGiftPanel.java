/*
 * Plays large gift animations in a room overlay one at a time, plus number effects and two timed
 * tip banners. playGift starts a gift on the flash, SVGA or local path when no player is busy;
 * otherwise it pushes copies onto pendingGifts. When an SVGA or flash animation ends, NextGiftTask
 * clears the webp views and plays the next entry. Number effects go through enqueueGift, which
 * parks entries in deferredGifts while paused or while GiftResourceLoadThread loads their points
 * file, and resumeTask is posted afterwards. Queue work comes back to the view through post, and
 * reset or stopAnimations empty both queues.
 */
package com.zenroro.club.sv.room.view.gift;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flashanimation.view.FlashView;
import com.king.view.giftsurfaceview.GiftSurfaceView;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.bean.GiftInfo;
import com.zenroro.club.sv.bean.RoomLevelUpTips;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.effect.config.GiftResourceConfig;
import com.zenroro.club.sv.room.message.FlashAnimController;
import com.zenroro.club.sv.message.ChatManager;
import com.zenroro.club.sv.resource.gift.GiftResourceUtils;
import com.zenroro.club.sv.util.CommonUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.zy.tianwo.chat.R;

import java.io.FileInputStream;
import java.net.URL;
import java.util.Deque;
import java.util.LinkedList;

public class BigGiftPanel extends FrameLayout implements GiftSurfaceView.OnAnimationListener {
    /**
     * Kept from initViews; showWinTips reads its string resource through it.
     */
    private Context context;
    
    SimpleDraweeView webpView;
    SimpleDraweeView nobleView;
    SVGAImageView svgaView;
    ImageView castlePhoto1, castlePhoto2;
    FrameLayout numEffectLayout;

    // while set, number animations are queued instead of shown
    boolean paused;
    private FlashView flashView;
    private FlashAnimController flashController;

    LinearLayout levelUpTipsLayout;
    private LinearLayout levelUpTipsContentLayout;
    private ImageView levelUpTipsPhoto;
    private TextView levelUpTipsTitle, levelUpTipsNickname, levelUpTipsContent;

    TextView winTipsView;

    /**
     * pendingGifts holds big-gift plays waiting for a free player, one entry per play;
     * deferredGifts holds number-effect entries waiting for an unpause or for a points file.
     */
    Deque<GiftInfo> pendingGifts = new LinkedList<GiftInfo>(),
        deferredGifts = new LinkedList<GiftInfo>();

    /**
     * True from the start of an SVGA decode or download until GiftSvgaCallback.onFinished or a
     * caught failure; playGift treats it as busy so a second gift does not start while the first
     * is still parsing.
     */
    boolean svgaLoading;
    GiftSurfaceView surfaceView;

    /**
     * Each task lives in a field so removeCallbacks in reset cancels the very instance that was
     * posted.
     */
    Runnable resumeTask = new GiftPollRunnable(this);

    Runnable pendingTask = new FadeInRunnable(this);
    Runnable finishTask = new FadeOutRunnable(this);
    Runnable nextGiftTask = new NextGiftTask(this);
    private Runnable hideLevelUpTask = new HideLevelUpTipsTask(this);
    private Runnable hideWinTipsTask = new HideWinTipsTask(this);

    /**
     * Called by addGift and NextGiftTask; giftNum counts plays, and at most the first of them
     * starts now.
     */
    final void playGift(int giftId, int giftNum, String appface, String svgaurl) {
        // The panel is busy if the flash controller reports ready, SVGA is loading or animating,
        // or either drawee's animatable is running. Example: giftNum 3 while busy queues three
        // copies and returns, so nothing is dropped.
        if((flashController != null && flashController.isReady())
            || (svgaView != null && (svgaLoading || svgaView.isAnimating()))
            || (webpView.getController() != null
                && webpView.getController().getAnimatable() != null
                && webpView.getController().getAnimatable().isRunning())
            || (nobleView.getController() != null
                && nobleView.getController().getAnimatable() != null
                && nobleView.getController().getAnimatable().isRunning())) {

            // webp/svga/foreground animator running, load later
            queueGiftCopies(giftId, giftNum, appface, svgaurl);
            return;
        }

        // This id takes the flash path; without a default path the queue is advanced instead, so
        // later gifts are not stuck.
        if (giftId == 4) {
            String path = GiftResourceConfig.getDefaultPath(5);
            if(!TextUtils.isEmpty(path))
                playFlash(path);
            else
                post(nextGiftTask);
        } else {
            if (GiftResourceUtils.isLocalGift(giftId)) {
                // Local gifts are drawn by GiftAnimRunnable, posted to run after the current
                // message.
                post(new GiftAnimRunnable(this, giftId, appface));
            } else {
                // svga or webp
                try {
                    String path = GiftResourceUtils.getSvgaPath(giftId,
                            ChatManager.getAppContext());
                    // A non-empty path means the SVGA file is already on disk; otherwise the URL
                    // is tried.
                    if (!TextUtils.isEmpty(path)) {
                        // svga file exist
                        svgaLoading = true;

                        SVGAParser parser = new SVGAParser(ChatManager.getAppContext());
                        FileInputStream fis = null;
                        try {
                            fis = new FileInputStream(path);
                            parser.decodeFromInputStream(fis, String.valueOf(giftId), new GiftSvgaCallbackPrimary(this, giftId), true);
                        } catch(Exception e) {
                            AppLogger.getInstance().error(e);
                            // Clearing the flag on failure keeps a bad file from leaving the panel
                            // busy for later gifts.
                            svgaLoading = false;
                        }
                    } else if (svgaurl != null) {
                        // waiting svga download
                        svgaLoading = true;

                        SVGAParser downloader = new SVGAParser(ChatManager.getAppContext());
                        // The flag stays set until the download callback runs; a malformed URL
                        // throws into the outer catch, which clears it.
                        downloader.decodeFromURL(new URL(svgaurl), new GiftSvgaCallbackSecondary(this, giftId));
                    } else {
                        // No file and no URL: there is nothing to show, so move on to the next
                        // pending gift.
                        post(nextGiftTask);
                    }
                } catch (Exception e) {
                    AppLogger.getInstance().error(e);
                    svgaLoading = false;
                }
            }
        }

        // Only reached when a play was started, so the rest queue behind it: giftNum 5 plays one
        // and queues four. The busy branch returned earlier after queueing all five.
        if (giftNum > 1) {
            queueGiftCopies(giftId, giftNum - 1, appface, svgaurl);
        }
    }

	/**
	 * Clears both queues and the number-effect views, releases the surface and the flash
	 * controller, stops flash and SVGA, and cancels every posted task so nothing fires after the
	 * reset.
	 */
	public void reset() {
		// structure
		pendingGifts.clear();
		deferredGifts.clear();
		numEffectLayout.removeAllViews();

        if (surfaceView != null && surfaceView.getHolder() != null) {
            surfaceView.getHolder().getSurface().release();
            surfaceView = null;
        }

		// playing animation
		flashView.stop();
		if (svgaView.isAnimating())
			svgaView.stopAnimation(true);
        if(flashController != null)
            flashController.release();

		// tip view
        removeCallbacks(hideWinTipsTask);
		removeCallbacks(hideLevelUpTask);

		// runnables
		removeCallbacks(nextGiftTask);
		removeCallbacks(resumeTask);
		removeCallbacks(pendingTask);
		removeCallbacks(finishTask);
	}

    private void initViews(Context context) {
        this.context = context;
        // Attaches the inflated layout to this panel, so all the child lookups below search it.
        View view = LayoutInflater.from(context).inflate(R.layout.big_gift_layout, this, true);
        webpView = view.findViewById(R.id.room_gift_webp);
        nobleView = view.findViewById(R.id.room_gift_noble);
        svgaView = view.findViewById(R.id.room_gift_svga_image);

        //放置svg动画未彻底清理的问题，切动画一定要提前设置成自动清理
        svgaView.setClearsAfterStop(true);
        // Routes SVGA completion into the queue through GiftSvgaCallback.
        svgaView.setCallback(new GiftSvgaCallback(this));

        numEffectLayout = view.findViewById(R.id.room_gift_num_effect);
        castlePhoto1 = view.findViewById(R.id.room_castle_photo1);
        castlePhoto2 = view.findViewById(R.id.room_castle_photo2);

        flashView = view.findViewById(R.id.room_card_flashview);
        // The completion lambda posts nextGiftTask, so a finished flash advances the queue the
        // same way SVGA does.
        flashController = new FlashAnimController(flashView, () -> post(nextGiftTask));
        // Started once here; playFlash only feeds it paths.
        flashController.start();

        levelUpTipsLayout = view.findViewById(R.id.room_level_up_tips_layout);
        levelUpTipsContentLayout = view.findViewById(R.id.room_level_up_tips_content_layout);
        levelUpTipsPhoto = view.findViewById(R.id.room_level_up_tips_photo);
        levelUpTipsTitle = view.findViewById(R.id.room_level_up_tips_title);
        levelUpTipsNickname = view.findViewById(R.id.room_level_up_tips_nickname);
        levelUpTipsContent = view.findViewById(R.id.room_level_up_tips_content);
        winTipsView = view.findViewById(R.id.room_win_tips);
    }

	public BigGiftPanel(Context context) {
        super(context);
        initViews(context);
    }

    public BigGiftPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BigGiftPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    @TargetApi(21)
	public BigGiftPanel(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initViews(context);
	}

    // display webp, svga or foreground animation
    public void addGift(int giftId, int sortIndex, int giftNum, String appface, String svgaUrl) {
        // Big animations run only for local gifts or sortIndex 1; other gifts get the number
        // effect alone.
        if (GiftResourceUtils.isLocalGift(giftId) || sortIndex == 1) {
            playGift(giftId, giftNum, appface, svgaUrl);

            // Queueable gifts also get an id-only entry; when NextGiftTask reaches it, playGift
            // runs with a null appface and a null SVGA URL.
            if (GiftResourceUtils.isQueueable(giftId)) {
                GiftInfo g = new GiftInfo();
                g.setGiftId(giftId);
                pendingGifts.add(g);
            }
        }

        // display number animation
        String tag = com.king.view.giftsurfaceview.util.PointsCache.jsonFileForNumber(giftNum);
        if (tag != null) {
            enqueueGift(giftId, DomainConfig.buildGiftImageUrl(giftId), tag);
        }
    }

    @Override
    public void onAnimationEnd() {
        if (paused) {
            paused = false;
        }

        // Posts resumeTask, the same task GiftResourceLoadThread posts after a load, so deferred
        // number effects get another try.
        post(resumeTask);
    }

	/**
	 * Unlike reset, this also stops running webp and noble animatables, but it keeps the flash
	 * controller and cancels no posted task, so a queued nextGiftTask can still run against the
	 * emptied queues.
	 */
	public void stopAnimations() {
		// structure
		pendingGifts.clear();
		deferredGifts.clear();
		numEffectLayout.removeAllViews();

        if (surfaceView != null && surfaceView.getHolder() != null) {
            surfaceView.getHolder().getSurface().release();
            surfaceView = null;
        }

		// playing animation
		flashView.stop();

		if (svgaView.isAnimating())
			svgaView.stopAnimation(true);

		if(webpView != null && webpView.getController() != null
                && webpView.getController().getAnimatable() != null
                && webpView.getController().getAnimatable().isRunning())
            webpView.getController().getAnimatable().stop();

        if(nobleView != null && nobleView.getController() != null
                && nobleView.getController().getAnimatable() != null
                && nobleView.getController().getAnimatable().isRunning())
            nobleView.getController().getAnimatable().stop();
	}

	public void enqueueGift(int giftId, String url, String tag) {
        if (tag == null)
            return;

        // Three cases: paused defers the entry; an uncached points file defers it and starts a
        // loader thread; a cached file is handed to a posted GiftLoadRunnable.
        if (paused) {
            GiftInfo gift = new GiftInfo();
            gift.setGiftId(giftId);
            gift.setGiftUrl(url);
            gift.setGiftNumJsonFileName(tag);
            deferredGifts.add(gift);
        } else if (com.king.view.giftsurfaceview.util.PointsCache.get(tag) == null) {
            GiftInfo gift = new GiftInfo();
            gift.setGiftId(giftId);
            gift.setGiftUrl(url);
            gift.setGiftNumJsonFileName(tag);
            deferredGifts.add(gift);
            new GiftResourceLoadThread(this, tag).start();
        } else {
            post(new GiftLoadRunnable(this, url, tag));
        }
    }

	// queue copies of the gift to be played after the current animation
	private void queueGiftCopies(int giftId, int giftNum, String appface, String svgaUrl) {
		// A count of zero or less queues nothing.
		for (int i = 0; i < giftNum; i++) {
			GiftInfo g = new GiftInfo();
			g.setGiftId(giftId);
			g.setAppface(appface);
			g.setSvgaurl(svgaUrl);
			pendingGifts.add(g);
		}
	}

    private void playFlash(String url) {
        if(flashView == null)
            return;

        // Hands the path to the controller started in initViews; its completion lambda then posts
        // nextGiftTask.
        flashController.setUrl(url);
    }

    /**
     * Only the types cost and rcost are shown; both cancel and repost the hide task, so the banner
     * stays 5000 ms after the latest tip. Example: cost with level 12 sets the content to
     * 能量等级升级至12级. Any other type changes nothing.
     */
    public void showLevelUpTips(RoomLevelUpTips tips) {
        if(tips.getType().equals("cost")){
            removeCallbacks(hideLevelUpTask);
            postDelayed(hideLevelUpTask, 5000);
            levelUpTipsLayout.setVisibility(View.VISIBLE);
            levelUpTipsTitle.setText("能量等级升级");
            levelUpTipsContentLayout.setBackgroundResource(R.drawable.room_level_up_tips_boy);
            levelUpTipsNickname.setText(tips.getNickname());
            levelUpTipsContent.setText("能量等级升级至"+tips.getLevel()+"级");
            CommonUtils.loadCircleImage(ChatManager.getAppContext(),tips.getAppface(), R.drawable.default_newblogfaceico, levelUpTipsPhoto);
        } else if(tips.getType().equals("rcost")){
            removeCallbacks(hideLevelUpTask);
            postDelayed(hideLevelUpTask, 5000);
            levelUpTipsLayout.setVisibility(View.VISIBLE);
            levelUpTipsTitle.setText("魅力等级升级");
            levelUpTipsContentLayout.setBackgroundResource(R.drawable.room_level_up_tips_girl);
            levelUpTipsNickname.setText(tips.getNickname());
            levelUpTipsContent.setText("魅力等级升级至"+tips.getLevel()+"级");
            CommonUtils.loadCircleImage(ChatManager.getAppContext(),tips.getAppface(), R.drawable.default_newblogfaceico, levelUpTipsPhoto);
        }
    }

    /**
     * The multiple and the formatted amount are wrapped in font tags and parsed with
     * Html.fromHtml; the hide task is reposted on each call, so the text stays 3000 ms after the
     * last one.
     */
    public void showWinTips(String nickname, int multiple, int amount) {
        // the nickname is plain text inside HTML markup
        String text = String.format(context.getString(R.string.live_win_tips),
            nickname == null ? null : TextUtils.htmlEncode(nickname), "<font color='#ff5676'>" + multiple + "</font>",
            "<font color='#ff5676'>" + CommonUtils.formatCount(amount) + "</font>");
        winTipsView.setText(Html.fromHtml(text));
        winTipsView.setVisibility(View.VISIBLE);
        removeCallbacks(hideWinTipsTask);
        postDelayed(hideWinTipsTask, 3000);
    }
}
