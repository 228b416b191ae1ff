package com.project.live.ui.activity.live;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import com.project.live.base.activity.BaseTabLayoutActivity;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.PPTBean;
import com.project.live.ui.viewer.LiveViewer;
import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

import app.ui.ResourceUtils;
import app.toast.ToastUtils;
import app.core.common.util.DensityUtils;
import app.chat.notify.WhiteBoardManager;
import settings.UserPrefs;
import app.popup.widget.AnchoredPopupBuilder;
import java.util.List;

public class FreeMeetingActivity2 extends BaseTabLayoutActivity implements LiveViewer {

    @BindView
    public TextView tvBack; //返回键
    @BindView
    public TextView tvTitle; //中标题
    @BindView
    public TextView tvHintTitle; //左标题
    @BindView
    public CornerTextView tvMeetingNo; //右标题

    private String meetingName; //会议名字
    private boolean isPortrait = true; //是否竖屏

    private MeetingDetailBean meetingDetail;
    private List<PPTBean> pptList;

    public int frameMode = 0;
    public int frameSelectId = R.id.rb_rect; //选中的Frame控件
    public int selectTextSize = (int) ResourceUtils.getDimension2(R.dimen.dp_140); //选中的文字大小
    public int selectTextColor = ResourceUtils.getColor(R.color.black); //选中的文字颜色
    public int selectTextId = R.id.tv_000000;

    private AnchoredPopupBuilder screenDialog; //单板屏幕切换弹窗
    private AnchoredPopupBuilder moreDialog; //单板更多弹窗
    private AnchoredPopupBuilder textDialog; //单板文字弹窗
    private AnchoredPopupBuilder frameDialog; //单板Frame弹窗
    private AnchoredPopupBuilder brushDialog; //单板画笔弹窗
    private AnchoredPopupBuilder screenHorizonDialog; //横屏状态下单板屏幕切换弹窗
    private AnchoredPopupBuilder moreHorizonDialog; //横屏状态下单板更多弹窗
    private AnchoredPopupBuilder textHorizonDialog; //横屏状态下单板文字弹窗
    private AnchoredPopupBuilder frameHorizonDialog; //横屏状态下单板Frame弹窗
    private AnchoredPopupBuilder brushHorizonDialog; //横屏状态下单板画笔弹窗

    private void initTitle() {
        tvHintTitle.setText("");
        tvMeetingNo.setText("" + UserPrefs.getInstance().getUserName());
        showOnlineNumber();
        if (isPortrait) {
            tvTitle.setText(meetingName);
            tvBack.setText(ResourceUtils.getString2(R.string.back));
        } else {
            tvTitle.setText("");
            tvBack.setText(meetingName);
        }
    }

    private void onPagerTitleClick(int positionOffset, View indicator) {
        getViewPager().setCurrentItem(positionOffset);
    }

    private void onBrushClick(RadioButton titleView, View indicator) {
        if (titleView.isChecked()) {
            if (brushDialog == null) {
                brushDialog = BoardActionDialogUtils.getInstance().brushDialog(FreeMeetingActivity2.this, titleView, id -> onBrushSelect(id));
                WhiteBoardManager.getInstance().setToolType(1);
                WhiteBoardManager.getInstance().setBrushThin(DensityUtils.dpToPx(0.5f));
                WhiteBoardManager.getInstance().setBrushColor(ResourceUtils.getColor(R.color.black));
            }
            brushDialog.show();
        }
    }

    private void onFrameSelect(int id) {
        switch (id) {
            case R.id.rb_rect:
            case R.id.rb_circle:
                frameSelectId = id;
                WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(id, frameMode));
                break;
            case R.id.rb_stroke:
                frameMode = 0;
                WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(frameSelectId, frameMode));
                break;
            case R.id.rb_solid:
                frameMode = 1;
                WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(frameSelectId, frameMode));
                break;
            case R.id.tv_stroke_none:
            case R.id.tv_stroke_1:
            case R.id.tv_stroke_2:
            case R.id.tv_stroke_3:
                WhiteBoardManager.getInstance().setBrushThin((int) BoardActionDialogUtils.getInstance().brushSizeSelect(id));
                break;
            default:
                WhiteBoardManager.getInstance().setBrushColor(BoardActionDialogUtils.getInstance().colorSelect(id));
                WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(frameSelectId, frameMode));
                break;
        }
    }

    private void onFrameClick(RadioButton titleView, View indicator) {
        if (titleView.isChecked()) {
            if (frameDialog == null) {
                WhiteBoardManager.getInstance().setBrushThin(DensityUtils.dpToPx(30.0f));
                WhiteBoardManager.getInstance().setBrushColor(ResourceUtils.getColor(R.color.black));
                frameDialog = BoardActionDialogUtils.getInstance().frameDialog(FreeMeetingActivity2.this, titleView, id -> onFrameSelect(id));
            }
            frameDialog.show();
        }
    }

    private void onMoreSelect(RadioButton titleView, int id) {
        switch (id) {
            case R.id.tv_select:
                WhiteBoardManager.getInstance().setToolType(10);
                break;
            case R.id.tv_clear:
                WhiteBoardManager.getInstance().clearBoard();
                break;
            case R.id.tv_save:
                WhiteBoardManager.getInstance().saveSnapshot(meetingDetail.getName());
                break;
            case R.id.tv_text:
                WhiteBoardManager.getInstance().setToolType(11);
                WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                textDialog = BoardActionDialogUtils.getInstance().textDialog(FreeMeetingActivity2.this, titleView, selectTextId, selectTextSize, new BoardActionDialogUtils.SelectListener() {
                    @Override
                    public void onSelect(int textColorId) {
                        switch (textColorId) {
                            case R.id.ll_14_px:
                            case R.id.ll_16_px:
                            case R.id.ll_18_px:
                            case R.id.ll_20_px:
                                selectTextSize = (int) BoardActionDialogUtils.getInstance().textSizeSelect(textColorId);
                                WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                                break;
                            default:
                                selectTextId = textColorId;
                                selectTextColor = BoardActionDialogUtils.getInstance().colorSelect(textColorId);
                                WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                                break;
                        }
                    }
                });
                textDialog.show();
                break;
            case R.id.tv_laser:
                WhiteBoardManager.getInstance().setToolType(3);
                break;
            case R.id.tv_eraser:
                WhiteBoardManager.getInstance().setToolType(2);
                break;
            case R.id.tv_permission:
                ToastUtils.showCenteredToast(FreeMeetingActivity2.this, "");
                break;
        }
        BoardActionDialogUtils.getInstance().dismiss(moreDialog);
    }

    private void onMoreClick(RadioButton titleView, View indicator) {
        if (titleView.isChecked()) {
            if (moreDialog == null) {
                moreDialog = new BoardActionDialogUtils().moreDialog(FreeMeetingActivity2.this, titleView, id -> onMoreSelect(titleView, id));
            }
            moreDialog.show();
        }
    }

    private void onMenuScreenSelect(int id) {
        if (id == R.id.tv_horizontal || id == R.id.tv_vertical) {
            if (screenDialog != null) {
                screenDialog.dismiss();
            }
            rotateScreen();
        }
    }

    private void onMenuBrushSelect(int id) {
        switch (id) {
            case R.id.tv_size_0_5:
            case R.id.tv_size_2:
            case R.id.tv_size_5:
            case R.id.tv_size_7:
                WhiteBoardManager.getInstance().setBrushThin((int) BoardActionDialogUtils.getInstance().brushSizeSelect(id));
                WhiteBoardManager.getInstance().setToolType(1);
                break;
            default:
                WhiteBoardManager.getInstance().setBrushColor(BoardActionDialogUtils.getInstance().colorSelect(id));
                WhiteBoardManager.getInstance().setToolType(1);
                BoardActionDialogUtils.getInstance().dismiss(brushDialog);
                break;
        }
    }

    private void onMenuFrameSelect(int id) {
        switch (id) {
            case R.id.rb_rect:
            case R.id.rb_circle:
                frameSelectId = id;
                WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(id, frameMode));
                break;
            case R.id.rb_stroke:
                frameMode = 0;
                WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(frameSelectId, frameMode));
                break;
            case R.id.rb_solid:
                frameMode = 1;
                WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(frameSelectId, frameMode));
                break;
            case R.id.tv_stroke_none:
            case R.id.tv_stroke_1:
            case R.id.tv_stroke_2:
            case R.id.tv_stroke_3:
                WhiteBoardManager.getInstance().setBrushThin((int) BoardActionDialogUtils.getInstance().brushSizeSelect(id));
                break;
            default:
                WhiteBoardManager.getInstance().setBrushColor(BoardActionDialogUtils.getInstance().colorSelect(id));
                WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(frameSelectId, frameMode));
                break;
        }
    }

    private void onMenuMoreSelect(RadioButton rbMore, int id) {
        switch (id) {
            case R.id.tv_select:
                WhiteBoardManager.getInstance().setToolType(10);
                break;
            case R.id.tv_clear:
                WhiteBoardManager.getInstance().clearBoard();
                break;
            case R.id.tv_save:
                WhiteBoardManager.getInstance().saveSnapshot(meetingDetail.getName());
                break;
            case R.id.tv_text:
                WhiteBoardManager.getInstance().setToolType(11);
                WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                textDialog = BoardActionDialogUtils.getInstance().textDialog(FreeMeetingActivity2.this, rbMore, selectTextId, selectTextSize, new BoardActionDialogUtils.SelectListener() {
                    @Override
                    public void onSelect(int textColorId) {
                        switch (textColorId) {
                            case R.id.ll_14_px:
                            case R.id.ll_16_px:
                            case R.id.ll_18_px:
                            case R.id.ll_20_px:
                                selectTextSize = (int) BoardActionDialogUtils.getInstance().textSizeSelect(textColorId);
                                WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                                break;
                            default:
                                selectTextId = textColorId;
                                selectTextColor = BoardActionDialogUtils.getInstance().colorSelect(textColorId);
                                WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                                break;
                        }
                    }
                });
                textDialog.show();
                break;
            case R.id.tv_laser:
                WhiteBoardManager.getInstance().setToolType(3);
                break;
            case R.id.tv_eraser:
                WhiteBoardManager.getInstance().setToolType(2);
                break;
            case R.id.tv_permission:
                ToastUtils.showCenteredToast(FreeMeetingActivity2.this, "");
                break;
        }
        BoardActionDialogUtils.getInstance().dismiss(moreDialog);
    }

    private void onBoardMenuChecked(RadioButton rbScreen, RadioButton rbPpt,
                                    RadioButton rbBrush, RadioButton rbFrame,
                                    RadioButton rbMore, RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_screen:
                if (screenDialog == null) {
                    screenDialog = new BoardActionDialogUtils().screenDialog(FreeMeetingActivity2.this, rbScreen, id -> onMenuScreenSelect(id));
                }
                screenDialog.show();
                break;
            case R.id.rb_more:
                if (moreDialog == null) {
                    moreDialog = new BoardActionDialogUtils().moreDialog(FreeMeetingActivity2.this, rbMore, id -> onMenuMoreSelect(rbMore, id));
                }
                moreDialog.show();
                break;
            case R.id.rb_frame:
                if (frameDialog == null) {
                    WhiteBoardManager.getInstance().setBrushThin(DensityUtils.dpToPx(30.0f));
                    WhiteBoardManager.getInstance().setToolType(6);
                    WhiteBoardManager.getInstance().setBrushColor(ResourceUtils.getColor(R.color.black));
                    frameDialog = BoardActionDialogUtils.getInstance().frameDialog(FreeMeetingActivity2.this, rbFrame, id -> onMenuFrameSelect(id));
                }
                frameDialog.show();
                break;
            case R.id.rb_change:
                showPPTDialog2(rbPpt, pptList);
                break;
            case R.id.rb_brush:
                if (brushDialog == null) {
                    brushDialog = BoardActionDialogUtils.getInstance().brushDialog(FreeMeetingActivity2.this, rbBrush, id -> onMenuBrushSelect(id));
                    WhiteBoardManager.getInstance().setBrushThin(DensityUtils.dpToPx(0.5f));
                    WhiteBoardManager.getInstance().setBrushColor(ResourceUtils.getColor(R.color.black));
                }
                brushDialog.show();
                break;
        }
    }

    private void onPptClick(RadioButton titleView, View indicator) {
        if (titleView.isChecked()) {
            showPPTDialog2(titleView, pptList);
        }
    }

    private void onScreenSelect(int id) {
        if (id == R.id.tv_horizontal || id == R.id.tv_vertical) {
            if (screenDialog != null) {
                screenDialog.dismiss();
            }
            rotateScreen();
        }
    }

    private void onScreenClick(RadioButton titleView, View indicator) {
        if (titleView.isChecked()) {
            if (screenDialog == null) {
                screenDialog = new BoardActionDialogUtils().screenDialog(FreeMeetingActivity2.this, titleView, id -> onScreenSelect(id));
            }
            screenDialog.show();
        }
    }

    private void onBrushSelect(int id) {
        switch (id) {
            case R.id.tv_size_0_5:
            case R.id.tv_size_2:
            case R.id.tv_size_5:
            case R.id.tv_size_7:
                WhiteBoardManager.getInstance().setBrushThin((int) BoardActionDialogUtils.getInstance().brushSizeSelect(id));
                break;
            default:
                WhiteBoardManager.getInstance().setBrushColor(BoardActionDialogUtils.getInstance().colorSelect(id));
                BoardActionDialogUtils.getInstance().dismiss(brushDialog);
                break;
        }
    }

    private void onHorizonTextClick(RadioButton titleView, View indicator) {
        if (titleView.isChecked()) {
            if (textHorizonDialog == null) {
                WhiteBoardManager.getInstance().setToolType(11);
                WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                textHorizonDialog = BoardActionDialogUtils.getInstance().textHorizonDialog(FreeMeetingActivity2.this, titleView, selectTextId, new BoardActionDialogUtils.SelectListener() {
                    @Override
                    public void onSelect(int textColorId) {
                        switch (textColorId) {
                            case R.id.ll_14_px:
                            case R.id.ll_16_px:
                            case R.id.ll_18_px:
                            case R.id.ll_20_px:
                                selectTextSize = (int) BoardActionDialogUtils.getInstance().textSizeSelect(textColorId);
                                WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                                break;
                            default:
                                selectTextId = textColorId;
                                selectTextColor = BoardActionDialogUtils.getInstance().colorSelect(textColorId);
                                WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                                break;
                        }
                    }
                });
            }
            textHorizonDialog.show();
        }
    }

    private void onHorizonPptClick(RadioButton titleView, View indicator) {
        if (titleView.isChecked()) {
            showPPTDialog2(titleView, pptList);
        }
    }

    private void onHorizonScreenSelect(int id) {
        switch (id) {
            case R.id.tv_vertical:
                if (!isPortrait) {
                    if (screenHorizonDialog != null) {
                        screenHorizonDialog.dismiss();
                    }
                    rotateScreen();
                }
                break;
            case R.id.tv_horizontal:
                if (isPortrait) {
                    if (screenHorizonDialog != null) {
                        screenHorizonDialog.dismiss();
                    }
                    rotateScreen();
                }
                break;
        }
    }

    private void onHorizonScreenClick(RadioButton titleView, View indicator) {
        if (titleView.isChecked()) {
            if (screenHorizonDialog == null) {
                screenHorizonDialog = new BoardActionDialogUtils().screenHorizonDialog(FreeMeetingActivity2.this, titleView, id -> onHorizonScreenSelect(id));
            }
            screenHorizonDialog.show();
        }
    }

    private void onHorizonBrushSelect(int id) {
        switch (id) {
            case R.id.tv_size_0_5:
            case R.id.tv_size_2:
            case R.id.tv_size_5:
            case R.id.tv_size_7:
                WhiteBoardManager.getInstance().setBrushThin((int) BoardActionDialogUtils.getInstance().brushSizeSelect(id));
                break;
            default:
                WhiteBoardManager.getInstance().setBrushColor(BoardActionDialogUtils.getInstance().colorSelect(id));
                WhiteBoardManager.getInstance().setToolType(1);
                BoardActionDialogUtils.getInstance().dismiss(brushHorizonDialog);
                break;
        }
    }

    private void onHorizonBrushClick(RadioButton titleView, View indicator) {
        if (titleView.isChecked()) {
            if (brushHorizonDialog == null) {
                WhiteBoardManager.getInstance().setBrushThin(DensityUtils.dpToPx(0.5f));
                WhiteBoardManager.getInstance().setBrushColor(ResourceUtils.getColor(R.color.black));
                brushHorizonDialog = BoardActionDialogUtils.getInstance().brushHorizontalDialog(FreeMeetingActivity2.this, titleView, id -> onHorizonBrushSelect(id));
            }
            brushHorizonDialog.show();
        }
    }

    private void onHorizonFrameSelect(int id) {
        switch (id) {
            case R.id.rb_rect:
            case R.id.rb_circle:
                WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(id, frameMode));
                WhiteBoardManager.getInstance().setBrushThin(DensityUtils.dpToPx(3.0f));
                BoardActionDialogUtils.getInstance().dismiss(frameHorizonDialog);
                break;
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
                WhiteBoardManager.getInstance().setBrushThin((int) BoardActionDialogUtils.getInstance().brushSizeSelect(id));
                break;
            default:
                WhiteBoardManager.getInstance().setBrushColor(BoardActionDialogUtils.getInstance().colorSelect(id));
                break;
        }
    }

    private void onHorizonFrameClick(RadioButton titleView, View indicator) {
        if (frameHorizonDialog == null) {
            WhiteBoardManager.getInstance().setToolType(6);
            WhiteBoardManager.getInstance().setBrushColor(ResourceUtils.getColor(R.color.black));
            frameHorizonDialog = BoardActionDialogUtils.getInstance().frameHorizonDialog(FreeMeetingActivity2.this, titleView, id -> onHorizonFrameSelect(id));
        }
        frameHorizonDialog.show();
    }

    private void onHorizonMoreSelect(int id) {
        //更多选项
        switch (id) {
            case R.id.tv_clear:
                WhiteBoardManager.getInstance().clearBoard();
                break;
            case R.id.tv_save:
                WhiteBoardManager.getInstance().saveSnapshot(meetingDetail.getName());
                break;
            case R.id.tv_permission:
                ToastUtils.showCenteredToast(FreeMeetingActivity2.this, "");
                break;
        }
        BoardActionDialogUtils.getInstance().dismiss(moreHorizonDialog);
    }

    private void onHorizonMoreClick(RadioButton titleView, View indicator) {
        if (titleView.isChecked()) {
            if (moreHorizonDialog == null) {
                moreHorizonDialog = new BoardActionDialogUtils().moreDialogHorizontal(FreeMeetingActivity2.this, titleView, id -> onHorizonMoreSelect(id));
            }
            moreHorizonDialog.show();
        }
    }

    private void onHorizonScreenSwitch(int id) {
        switch (id) {
            case R.id.tv_vertical:
                if (!isPortrait) {
                    if (screenHorizonDialog != null) {
                        screenHorizonDialog.dismiss();
                    }
                    rotateScreen();
                }
                break;
            case R.id.tv_horizontal:
                if (isPortrait) {
                    if (screenHorizonDialog != null) {
                        screenHorizonDialog.dismiss();
                    }
                    rotateScreen();
                }
                break;
        }
    }
}
