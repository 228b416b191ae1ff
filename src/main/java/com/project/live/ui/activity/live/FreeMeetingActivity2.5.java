package com.project.live.ui.activity.live;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.project.live.base.activity.BaseTabLayoutActivity;
import com.project.live.ui.adapter.recyclerview.live.MeetingMemberAdapter;
import com.project.live.ui.adapter.recyclerview.live.MemberListAdapter;
import com.project.live.ui.bean.EffectsBean;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.MeetingMemberBean;
import com.project.live.ui.bean.PPTBean;
import com.project.live.ui.presenter.LivePresenter;
import com.project.live.ui.viewer.LiveViewer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.quavalia.meeting.R;

import app.ui.ResourceUtils;
import app.toast.ToastUtils;
import app.core.base.util.DensityUtils;
import settings.UserPrefs;
import app.ui.dialog.CommonDialog;
import app.chat.notify.MeetingManager;
import app.chat.notify.WhiteBoardManager;
import app.common2.BitmapUtils;
import app.common2.VideoPlayer;
import app.widget.dialog.AnchoredPopupBuilder;
import java.util.ArrayList;
import java.util.List;

public class FreeMeetingActivity2 extends BaseTabLayoutActivity implements LiveViewer {

    private MemberListAdapter allMemberListAdapter;
    private VideoPlayer audioPlay;
    private AnchoredPopupBuilder brushHorizonDialog;
    @BindView(R.id.cl_layout)
    public ConstraintLayout clLayout;
    private Context context;
    @BindView(R.id.cv_guest)
    public TXCloudVideoView cvGuest;
    @BindView(R.id.cv_host)
    public TXCloudVideoView cvHost;
    @BindView(R.id.fl_board)
    public FrameLayout flBoard;
    private AnchoredPopupBuilder frameHorizonDialog;
    private CommonDialog hostPasswordHintDialog;
    @BindView(R.id.iv_assistant)
    public ImageView ivAssistant;
    @BindView(R.id.iv_change_screen)
    public ImageView ivChangeScreen;
    @BindView(R.id.iv_full_screen)
    public ImageView ivFullScreen;
    @BindView(R.id.iv_ppt)
    public ImageView ivPpt;
    private LinearLayout llPage;
    private MeetingDetailBean meetingDetail;
    private AnchoredPopupBuilder moreHorizonDialog;
    private AnchoredPopupBuilder pptDialog;
    private AnchoredPopupBuilder pptDialog2;
    private List<PPTBean> pptList;
    private AnchoredPopupBuilder screenHorizonDialog;
    private AnchoredPopupBuilder textHorizonDialog;
    private TextView tvMessage;
    private LivePresenter presenter = new LivePresenter(this);
    private boolean isPortrait = true;
    private List<MeetingMemberBean> memberList = new ArrayList<>();
    private boolean showBoard = false;
    public int frameMode = 0;
    public int selectTextSize = (int) ResourceUtils.getDimension(R.dimen.dp_140);
    public int selectTextColor = ResourceUtils.getColor(R.color.black);
    public int selectTextId = R.id.tv_000000;

    private boolean isControlMessageShowing = false;
    private int role = 0;
    private MeetingMemberAdapter memberAdapter;
    private boolean hostMute = false;
    private String selfId = "";
    private boolean isMute;

    private void onBrushMenuSelect(int checkId) {
        switch (checkId) {
            case R.id.tv_size_0_5:
            case R.id.tv_size_2:
            case R.id.tv_size_5:
            case R.id.tv_size_7:
                WhiteBoardManager.getInstance().setBrushThin((int) BoardActionDialogUtils.getInstance().brushSizeSelect(checkId));
                break;
            default:
                WhiteBoardManager.getInstance().setBrushColor(BoardActionDialogUtils.getInstance().colorSelect(checkId));
                WhiteBoardManager.getInstance().setToolType(1);//画笔
                BoardActionDialogUtils.getInstance().dismiss(brushHorizonDialog);
                break;
        }
    }

    private void onFrameMenuSelect(int checkId) {
        switch (checkId) {
            case R.id.rb_stroke:
                frameMode = 0;
                break;
            case R.id.rb_solid:
                frameMode = 1;
                break;
            case R.id.tv_stroke_none:
            case R.id.tv_stroke_1:
            case R.id.tv_stroke_2:
            case R.id.tv_stroke_3:
                WhiteBoardManager.getInstance().setBrushThin((int) BoardActionDialogUtils.getInstance().brushSizeSelect(checkId));
                break;
            case R.id.rb_circle:
            case R.id.rb_rect:
                WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(checkId, frameMode));
                BoardActionDialogUtils.getInstance().dismiss(frameHorizonDialog);
                break;
            default:
                //颜色
                WhiteBoardManager.getInstance().setBrushColor(BoardActionDialogUtils.getInstance().colorSelect(checkId));
                break;
        }
    }

    private void onMoreMenuSelect(int selectId) {
        switch (selectId) {
            case R.id.tv_save:
                WhiteBoardManager.getInstance().saveSnapshot(meetingDetail.getName());
                break;
            case R.id.tv_permission:
                ToastUtils.showCenteredToast(this, "");
                break;
            case R.id.tv_clear:
                WhiteBoardManager.getInstance().clearBoard();
                break;
        }
        BoardActionDialogUtils.getInstance().dismiss(moreHorizonDialog);
    }

    private void onHorizontalMenuChecked(RadioButton ivScreen, RadioButton ivPpt, RadioButton ivBrush, RadioButton ivFrame, RadioButton ivText, RadioButton ivMore, RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.rb_select:
                //自由点和拖动
                WhiteBoardManager.getInstance().setToolType(0);
                break;
            case R.id.rb_brush:
                if (brushHorizonDialog == null) {
                    WhiteBoardManager.getInstance().setBrushThin(DensityUtils.dp2px(0.5f));
                    WhiteBoardManager.getInstance().setBrushColor(ResourceUtils.getColor(R.color.black));
                    brushHorizonDialog = BoardActionDialogUtils.getInstance().brushHorizontalDialog(this, ivBrush, checkId -> onBrushMenuSelect(checkId));
                }
                brushHorizonDialog.show();
                break;
            case R.id.rb_eraser:
                //橡皮擦
                WhiteBoardManager.getInstance().setToolType(2);
                break;
            case R.id.rb_laser:
                //激光笔
                WhiteBoardManager.getInstance().setToolType(3);
                break;
            case R.id.rb_frame:
                if (frameHorizonDialog == null) {
                    WhiteBoardManager.getInstance().setBrushThin(DensityUtils.dp2px(3f));
                    WhiteBoardManager.getInstance().setBrushColor(ResourceUtils.getColor(R.color.black));
                    frameHorizonDialog = BoardActionDialogUtils.getInstance().frameHorizonDialog(this, ivFrame, checkId -> onFrameMenuSelect(checkId));
                }
                frameHorizonDialog.show();
                break;
            case R.id.rb_change:
                showPPTDialog2(ivPpt, pptList);
                break;
            case R.id.rb_text:
                if (textHorizonDialog == null) {
                    WhiteBoardManager.getInstance().setToolType(11);
                    WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                    WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                    textHorizonDialog = BoardActionDialogUtils.getInstance().textHorizonDialog(this, ivText, selectTextId, selectTextId -> {
                        switch (selectTextId) {
                            case R.id.ll_14_px:
                            case R.id.ll_16_px:
                            case R.id.ll_18_px:
                            case R.id.ll_20_px:
                                selectTextSize = (int) BoardActionDialogUtils.getInstance().textSizeSelect(selectTextId);
                                WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                                break;
                            default:
                                this.selectTextId = selectTextId;
                                //颜色
                                selectTextColor = BoardActionDialogUtils.getInstance().colorSelect(selectTextId);
                                WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                                break;
                        }
                    });
                }
                textHorizonDialog.show();
                break;
            case R.id.rb_screen:
                if (screenHorizonDialog == null) {
                    screenHorizonDialog = new BoardActionDialogUtils().screenHorizonDialog(this, ivScreen, selectId -> {
                        handleScreenSelect(selectId);
                    });
                }
                screenHorizonDialog.show();
                break;
            case R.id.rb_more:
                if (moreHorizonDialog == null) {
                    moreHorizonDialog = new BoardActionDialogUtils().moreDialogHorizontal(this, ivMore, selectId -> onMoreMenuSelect(selectId));
                }
                moreHorizonDialog.show();
                break;
        }
    }

    private void onHostMicClick(View parentView, View view) {
        if (hostMute) {
            MeetingManager.getInstance().startPreview(true);
        } else {
            MeetingManager.getInstance().stopAudio(true);
        }
        hostMute = !hostMute;
        if (hostMute) {
            ((ImageView) parentView.findViewById(R.id.iv_effect)).setImageResource(R.mipmap.icon_mic_dis);
        } else {
            ((ImageView) parentView.findViewById(R.id.iv_effect)).setImageResource(R.mipmap.icon_mic_normal);
        }
    }

    private boolean isCamera = true;

    private void onHostCameraClick(View parentView, View view) {
        if (isCamera) {
            MeetingManager.getInstance().releaseResources(true, false);
        } else {
            MeetingManager.getInstance().startSession(UserPrefs.getInstance().getUserName(), UserPrefs.getInstance().getAvatar());
            MeetingManager.getInstance().startVideo(cvHost, true, !hostMute);
        }
        isCamera = !isCamera;
        if (isCamera) {
            ((ImageView) parentView.findViewById(R.id.iv_camera)).setImageResource(R.mipmap.icon_camera_normal);
        } else {
            ((ImageView) parentView.findViewById(R.id.iv_camera)).setImageResource(R.mipmap.icon_camera_dis);
        }
    }

    private void onRetryFullScreen() {
        if (!isPortrait) {
            initFullScreen();
        }
    }

    private boolean isAllMute = false;

    private void onAllMuteClick(View parentView, View view) {
        isAllMute = !isAllMute;
        MeetingManager.getInstance().syncMembers(isAllMute);
        for (int i = 0; i < memberList.size(); i++) {
            MeetingMemberBean bean = memberList.get(i);
            bean.setMute(isAllMute);
            MeetingManager.getInstance().sendCustomMessage("9", bean.getUserId() + "," + (isAllMute ? 1 : 2), null);
        }
        memberAdapter.notifyDataSetChanged();
        if (isAllMute) {
            ((TextView) parentView.findViewById(R.id.tv_all_mute)).setText(R.string.cancel_mute);
            ((TextView) parentView.findViewById(R.id.tv_all_mute)).setCompoundDrawables(BitmapUtils.getDrawable(this, R.mipmap.icon_cancel_mute), null, null, null);
        } else {
            ((TextView) parentView.findViewById(R.id.tv_all_mute)).setText(R.string.all_mute);
            ((TextView) parentView.findViewById(R.id.tv_all_mute)).setCompoundDrawables(BitmapUtils.getDrawable(this, R.mipmap.icon_mute), null, null, null);
        }
    }

    private void onSelfMuteClick(View parentView, View view) {
        if (isMute) {
            MeetingManager.getInstance().startPreview(true);
        } else {
            MeetingManager.getInstance().stopAudio(true);
        }
        isMute = !isMute;
        if (isMute) {
            ((TextView) parentView.findViewById(R.id.tv_mute)).setText("");
        } else {
            ((TextView) parentView.findViewById(R.id.tv_mute)).setText("");
        }
        // keep own entry in the member list in sync
        for (int i = 0; i < memberList.size(); i++) {
            if (memberList.get(i).getUserId().equals(selfId)) {
                memberList.get(i).setMute(isMute);
                break;
            }
        }
    }

    private void onSelfVideoClick(View parentView, View view) {
        if (isCamera) {
            MeetingManager.getInstance().stopPreview();
        } else {
            MeetingManager.getInstance().startLocalView(cvGuest);
        }
        isCamera = !isCamera;
        if (isCamera) {
            ((TextView) parentView.findViewById(R.id.tv_mute_video)).setText("");
        } else {
            ((TextView) parentView.findViewById(R.id.tv_mute_video)).setText("");
        }
        for (int i = 0; i < memberList.size(); i++) {
            if (memberList.get(i).getUserId().equals(selfId)) {
                memberList.get(i).setMuteVideo(!isCamera);
                break;
            }
        }
    }

    private boolean isSpeaker = false;

    private void onSpeakerClick(View parentView, View view) {
        isSpeaker = !isSpeaker;
        MeetingManager.getInstance().setCameraEnabled(isSpeaker);
        if (isSpeaker) {
            ((TextView) parentView.findViewById(R.id.tv_open_speaker)).setText("");
        } else {
            ((TextView) parentView.findViewById(R.id.tv_open_speaker)).setText("");
        }
    }

    private void onShareClick(View view) {
        showShareDialog();
    }

    private void onReportClick(View view) {
        showLoading();
        presenter.getReportType();
    }

    private void onControlMessageDismiss(View view) {
        clLayout.removeView(tvMessage);
        tvMessage = null;
        isControlMessageShowing = false;
    }

    private void onEffectSelected(int position, EffectsBean bean) {
        if (audioPlay == null) {
            audioPlay = new VideoPlayer(this);
        }
        audioPlay.play(bean.getLink());
        MeetingManager.getInstance().sendCustomMessage("18", bean.getLink(), null);
    }

    private void onExitCancelClick(View view) {
        hideExitDialog();
    }

    private void onExitFinishClick(View view) {
        hideExitDialog();
        finishMeeting();
    }

    private void onExitLeaveClick(View view) {
        hideExitDialog();
        exitMeeting(false, false);
    }

    private void onExitStayClick(View view) {
        hideExitDialog();
    }

    private void onExitLeaveConfirmClick(View view) {
        hideExitDialog();
        exitMeeting(false, false);
    }

    private void onCopyPasswordClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        String password = ((TextView) hostPasswordHintDialog.findView(R.id.tv_sub_title)).getText().toString();
        ClipData clip = ClipData.newPlainText("host_password", password);
        clipboard.setPrimaryClip(clip);
        ToastUtils.showCenteredToast(context, getString(R.string.copy_success));
        hideHostPasswordHintDialog();
    }

    private void onConnectCancelClick(View view) {
        hideLiveConnectConfirmDialog();
    }

    private void onConnectRejectClick(View view) {
        hideLiveConnectConfirmDialog();
        ToastUtils.showCenteredToast(context, getString(R.string.reject_to_host));
        MeetingManager.getInstance().sendCustomMessage("4", selfId, null);
    }

    private boolean isShowMemberList;

    private void onMemberListCloseClick(View view) {
        hideMemberList();
        isShowMemberList = false;
    }

    private void onMemberActionClick(boolean isSelf, int pos, MeetingMemberBean bean, View view) {
        switch (view.getId()) {
            case R.id.iv_effect:
                if (isSelf) {
                    if (isMute) {
                        bean.setMute(false);
                        MeetingManager.getInstance().startPreview(true);
                    } else {
                        bean.setMute(true);
                        MeetingManager.getInstance().stopAudio(true);
                    }
                    isMute = !isMute;
                    allMemberListAdapter.notifyItemChanged(pos, "mute");
                } else {
                    if (role == -1) {
                        boolean mute = bean.isMute();
                        bean.setMute(!mute);
                        MeetingManager.getInstance().setMemberAudio(bean.getUserId(), !mute);
                        allMemberListAdapter.notifyItemChanged(pos, "mute");
                    }
                }
                break;
            case R.id.iv_camera:
                if (isSelf) {
                    if (isCamera) {
                        bean.setMuteVideo(true);
                        MeetingManager.getInstance().stopPreview();
                    } else {
                        bean.setMuteVideo(false);
                        MeetingManager.getInstance().startLocalView(bean.getCvMember().getLocalPreviewView());
                    }
                    isCamera = !isCamera;
                    allMemberListAdapter.notifyItemChanged(pos);
                } else {
                    if (role == -1) {
                        boolean muteVideo = bean.isMuteVideo();
                        bean.setMuteVideo(!muteVideo);
                        MeetingManager.getInstance().setMemberVideo(bean.getUserId(), !muteVideo);
                        bean.setNeedFresh(true);
                        allMemberListAdapter.notifyItemChanged(pos);
                    }
                }
                break;
        }
    }

    private void onNoticeCloseClick(View view) {
        hideNoticeDialog();
    }

    private void onPptItemSelected(int position, PPTBean item) {
        if (!item.getFileId().equals(WhiteBoardManager.getInstance().getCurrentFile())) {
            if (!showBoard) {
                ivPpt.setVisibility(View.INVISIBLE);
                ivChangeScreen.setVisibility(View.INVISIBLE);
                ivFullScreen.setVisibility(View.INVISIBLE);
                ivAssistant.setVisibility(View.INVISIBLE);
                WhiteBoardManager.getInstance().attachBoardView(flBoard);
                if (isPortrait) {
                    flBoard.addView(initBoardMenu());
                } else {
                    flBoard.addView(initBoardMenuHorizontal());
                }
            }
            showBoard = true;
            flBoard.setVisibility(View.VISIBLE);
            WhiteBoardManager.getInstance().addPptFile(item);
            if (llPage != null) {
                llPage.setVisibility(View.VISIBLE);
            }
            //开启控制
            MeetingManager.getInstance().sendCustomMessage("11", "2", null);
        }
        if (pptDialog != null && pptDialog.isShowing()) {
            pptDialog.dismiss();
        }
    }

    private void onBoardCloseClick(View view) {
        showBoard = false;
        flBoard.setVisibility(View.GONE);
        flBoard.removeAllViews();
        ivPpt.setVisibility(View.VISIBLE);
        ivAssistant.setVisibility(View.VISIBLE);
        ivChangeScreen.setVisibility(View.VISIBLE);
        ivFullScreen.setVisibility(View.VISIBLE);
        if (llPage != null) {
            llPage.setVisibility(View.INVISIBLE);
        }

        MeetingManager.getInstance().sendCustomMessage("11", "1", null);
        if (pptDialog != null && pptDialog.isShowing()) {
            pptDialog.dismiss();
        }
    }

    private void onBoardOpenClick(View view) {
        if (!showBoard) {
            ivPpt.setVisibility(View.INVISIBLE);
            ivAssistant.setVisibility(View.INVISIBLE);
            ivChangeScreen.setVisibility(View.INVISIBLE);
            ivFullScreen.setVisibility(View.INVISIBLE);
            WhiteBoardManager.getInstance().attachBoardView(flBoard);
            if (isPortrait) {
                flBoard.addView(initBoardMenu());
            } else {
                flBoard.addView(initBoardMenuHorizontal());
            }
        }
        showBoard = true;
        flBoard.setVisibility(View.VISIBLE);
        WhiteBoardManager.getInstance().deleteCurrentFile();
        if (llPage != null) {
            llPage.setVisibility(View.INVISIBLE);
        }
        MeetingManager.getInstance().sendCustomMessage("11", "2", null);
        if (pptDialog != null && pptDialog.isShowing()) {
            pptDialog.dismiss();
        }
    }


    private void onPpt2ItemSelected(int position, PPTBean item) {
        if (!item.getFileId().equals(WhiteBoardManager.getInstance().getCurrentFile())) {
            if (!showBoard) {
                ivPpt.setVisibility(View.INVISIBLE);
                ivChangeScreen.setVisibility(View.INVISIBLE);
                ivFullScreen.setVisibility(View.INVISIBLE);
                ivAssistant.setVisibility(View.INVISIBLE);
                WhiteBoardManager.getInstance().attachBoardView(flBoard);
                if (isPortrait) {
                    flBoard.addView(initBoardMenu());
                } else {
                    flBoard.addView(initBoardMenuHorizontal());
                }
            }
            showBoard = true;
            flBoard.setVisibility(View.VISIBLE);
            WhiteBoardManager.getInstance().clearBoard();
            WhiteBoardManager.getInstance().addPptFile(item);
            if (llPage != null) {
                llPage.setVisibility(View.VISIBLE);
            }
            MeetingManager.getInstance().sendCustomMessage("11", "2", null);
        }
        if (pptDialog2 != null && pptDialog2.isShowing()) {
            pptDialog2.dismiss();
        }
    }

    private void onBoard2CloseClick(View view) {
        showBoard = false;
        flBoard.setVisibility(View.GONE);
        flBoard.removeAllViews();
        ivPpt.setVisibility(View.VISIBLE);
        ivChangeScreen.setVisibility(View.VISIBLE);
        ivFullScreen.setVisibility(View.VISIBLE);
        ivAssistant.setVisibility(View.VISIBLE);
        if (llPage != null) {
            llPage.setVisibility(View.INVISIBLE);
        }

        MeetingManager.getInstance().sendCustomMessage("11", "1", null);
        if (pptDialog2 != null && pptDialog2.isShowing()) {
            pptDialog2.dismiss();
        }
    }


}
