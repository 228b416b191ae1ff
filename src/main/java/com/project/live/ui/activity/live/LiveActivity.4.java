package com.project.live.ui.activity.live;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.toast.ToastUtils;
import app.ui.ResourceUtils;
import app.base.common.util.DensityUtils;
import app.chat.notify.WhiteBoardManager;
import app.ui.dialog.CommonDialog;
import app.popup.core.AnchoredPopupBuilder;
import butterknife.BindView;
import com.project.live.base.activity.BaseTabLayoutActivity;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.PPTBean;
import com.project.live.ui.viewer.LiveViewer;
import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;
import java.util.List;

public class LiveActivity extends BaseTabLayoutActivity implements LiveViewer {

    @BindView(R.id.tv_back) public TextView tvBack;
    @BindView(R.id.tv_meeting_no) public CornerTextView tvMeetingNo;
    @BindView(R.id.tv_title) public TextView tvTitle;

    //公共数据
    private MeetingDetailBean meetingDetail;
    private String meetingName;
    private boolean isPortrait = true; // 竖屏 默认

    //布局
    private AnchoredPopupBuilder screenDialog, brushDialog, frameDialog, moreDialog;
    private AnchoredPopupBuilder screenHorizonDialog, brushHorizonDialog, frameHorizonDialog, moreHorizonDialog, textDialog, textHorizonDialog;
    public int frameSelectId = R.id.rb_rect, frameMode = 0;//图形框 默认矩形(描边)
    public int selectTextSize = (int) ResourceUtils.getDimension2(R.dimen.dp_140);
    public int selectTextColor = ResourceUtils.getColor(R.color.black);
    public int selectTextId = R.id.tv_000000;
    private CommonDialog addTimeSuccessDialog;


    //公共数据
    private List<PPTBean> pptList;

    private void initTitle() {
        tvMeetingNo.setText(meetingDetail.getMeetingNumber() + "");
        showOnlineMemberCount();
        if (isPortrait) {
            //竖屏 Title
            tvTitle.setText(meetingName);
            tvBack.setText(ResourceUtils.getString2(R.string.back));
        } else {
            //横屏 Title
            tvTitle.setText("");
            tvBack.setText(meetingName);
        }
    }

    //******************************** 点击事件分发 Start ********************************

    private void onAddTimeSuccessClick(View view) {
        addTimeSuccessDialog.dismiss();
        addTimeSuccessDialog = null;
    }

    private void onPagerTitleClick(int position, View view) {
        getViewPager().setCurrentItem(position);
    }

    private void onPptButtonClick(RadioButton rbPpt, View view) {
        if (rbPpt.isChecked()) {
            showPPTDialog2(rbPpt, pptList);
        }
    }

    private void onScreenItemSelected(int vId) {
        switch (vId) {
            case R.id.tv_horizontal:
            case R.id.tv_vertical:
                if (screenDialog != null) {
                    screenDialog.dismiss();
                }
                rotateScreen();
                break;
        }
    }

    private void onScreenButtonClick(RadioButton rbScreen, View view) {
        if (rbScreen.isChecked()) {
            if (screenDialog == null) {
                screenDialog = new BoardActionDialogUtils().screenDialog(this, rbScreen, vId -> onScreenItemSelected(vId));
            }
            screenDialog.show();
        }
    }

    private void onBrushItemSelected(int vId) {
        switch (vId) {
            case R.id.tv_size_0_5:
            case R.id.tv_size_2:
            case R.id.tv_size_5:
            case R.id.tv_size_7:
                WhiteBoardManager.getInstance().setBrushThin((int) BoardActionDialogUtils.getInstance().brushSizeSelect(vId));
                break;
            default:
                WhiteBoardManager.getInstance().setBrushColor(BoardActionDialogUtils.getInstance().colorSelect(vId));
                BoardActionDialogUtils.getInstance().dismiss(brushDialog);
                break;
        }
    }

    private void onBrushButtonClick(RadioButton rbBrush, View view) {
        if (rbBrush.isChecked()) {
            if (brushDialog == null) {
                brushDialog = BoardActionDialogUtils.getInstance().brushDialog(this, rbBrush, vId -> onBrushItemSelected(vId));
                //只执行窗口打开一次, 窗口创建后执行修改壮哉
                WhiteBoardManager.getInstance().setToolType(1);
                WhiteBoardManager.getInstance().setBrushThin(DensityUtils.dpToPx(0.5f));
                WhiteBoardManager.getInstance().setBrushColor(ResourceUtils.getColor(R.color.black));
            }
            brushDialog.show();
        }
    }

    private void onFrameItemSelected(int vId) {
        switch (vId) {
            case R.id.rb_rect:
            case R.id.rb_circle:
                frameSelectId = vId;
                WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(vId, frameMode));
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
                WhiteBoardManager.getInstance().setBrushThin((int) BoardActionDialogUtils.getInstance().brushSizeSelect(vId));
                break;
            default:
                WhiteBoardManager.getInstance().setBrushColor(BoardActionDialogUtils.getInstance().colorSelect(vId));
                WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(frameSelectId, frameMode));
                break;
        }
    }

    private void onFrameButtonClick(RadioButton rbFrame, View view) {
        if (rbFrame.isChecked()) {
            if (frameDialog == null) {
                //只执行窗口打开一次, 窗口创建后执行修改壮哉
                WhiteBoardManager.getInstance().setBrushThin(DensityUtils.dpToPx(30f));
                WhiteBoardManager.getInstance().setBrushColor(ResourceUtils.getColor(R.color.black));
                frameDialog = BoardActionDialogUtils.getInstance().frameDialog(this, rbFrame, vId -> onFrameItemSelected(vId));
            }
            frameDialog.show();
        }
    }

    private void onMoreItemSelected(RadioButton rbMore, int vId) {
        switch (vId) {
            case R.id.tv_select:
                WhiteBoardManager.getInstance().setToolType(10);
                break;
            case R.id.tv_text:
                WhiteBoardManager.getInstance().setToolType(11);
                WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                textDialog = BoardActionDialogUtils.getInstance().textDialog(this, rbMore, selectTextId, selectTextSize, new BoardActionDialogUtils.SelectListener() {
                    @Override
                    public void onSelect(int id) {
                        switch (id) {
                            case R.id.ll_14_px:
                            case R.id.ll_16_px:
                            case R.id.ll_18_px:
                            case R.id.ll_20_px:
                                selectTextSize = (int) BoardActionDialogUtils.getInstance().textSizeSelect(id);
                                WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                                break;
                            default:
                                selectTextId = id;
                                selectTextColor = BoardActionDialogUtils.getInstance().colorSelect(id);
                                WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                                break;
                        }
                    }
                });
                textDialog.show();
                break;
            case R.id.tv_eraser:
                WhiteBoardManager.getInstance().setToolType(2);
                break;
            case R.id.tv_clear:
                WhiteBoardManager.getInstance().clearBoard();
                break;
            case R.id.tv_permission:
                ToastUtils.showCenteredToast(this, "");
                break;
            case R.id.tv_laser:
                WhiteBoardManager.getInstance().setToolType(3);
                break;
            case R.id.tv_save:
                WhiteBoardManager.getInstance().saveSnapshot(meetingDetail.getName());
                break;
        }
        BoardActionDialogUtils.getInstance().dismiss(moreDialog);
    }

    private void onMoreButtonClick(RadioButton rbMore, View view) {
        if (rbMore.isChecked()) {
            if (moreDialog == null) {
                moreDialog = new BoardActionDialogUtils().moreDialog(this, rbMore, vId -> onMoreItemSelected(rbMore, vId));
            }
            moreDialog.show();
        }
    }

    private void onBoardMenuScreenItemSelected(int vId) {
        switch (vId) {
            case R.id.tv_horizontal:
            case R.id.tv_vertical:
                if (screenDialog != null) {
                    screenDialog.dismiss();
                }
                rotateScreen();
                break;
        }
    }

    private void onBoardMenuBrushItemSelected(int vId) {
        switch (vId) {
            case R.id.tv_size_0_5:
            case R.id.tv_size_2:
            case R.id.tv_size_5:
            case R.id.tv_size_7:
                WhiteBoardManager.getInstance().setBrushThin((int) BoardActionDialogUtils.getInstance().brushSizeSelect(vId));
                WhiteBoardManager.getInstance().setToolType(1);
                break;
            default:
                WhiteBoardManager.getInstance().setBrushColor(BoardActionDialogUtils.getInstance().colorSelect(vId));
                WhiteBoardManager.getInstance().setToolType(1);
                BoardActionDialogUtils.getInstance().dismiss(brushDialog);
                break;
        }
    }

    private void onBoardMenuFrameItemSelected(int vId) {
        switch (vId) {
            case R.id.rb_rect:
            case R.id.rb_circle:
                frameSelectId = vId;
                WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(vId, frameMode));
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
                WhiteBoardManager.getInstance().setBrushThin((int) BoardActionDialogUtils.getInstance().brushSizeSelect(vId));
                break;
            default:
                WhiteBoardManager.getInstance().setBrushColor(BoardActionDialogUtils.getInstance().colorSelect(vId));
                WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(frameSelectId, frameMode));
                break;
        }
    }

    private void onBoardMenuMoreItemSelected(RadioButton rbMore, int vId) {
        switch (vId) {
            case R.id.tv_select:
                WhiteBoardManager.getInstance().setToolType(10);
                break;
            case R.id.tv_text:
                WhiteBoardManager.getInstance().setToolType(11);
                WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                textDialog = BoardActionDialogUtils.getInstance().textDialog(this, rbMore, selectTextId, selectTextSize, new BoardActionDialogUtils.SelectListener() {
                    @Override
                    public void onSelect(int id) {
                        switch (id) {
                            case R.id.ll_14_px:
                            case R.id.ll_16_px:
                            case R.id.ll_18_px:
                            case R.id.ll_20_px:
                                selectTextSize = (int) BoardActionDialogUtils.getInstance().textSizeSelect(id);
                                WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                                break;
                            default:
                                selectTextId = id;
                                selectTextColor = BoardActionDialogUtils.getInstance().colorSelect(id);
                                WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                                break;
                        }
                    }
                });
                textDialog.show();
                break;
            case R.id.tv_eraser:
                WhiteBoardManager.getInstance().setToolType(2);
                break;
            case R.id.tv_clear:
                WhiteBoardManager.getInstance().clearBoard();
                break;
            case R.id.tv_permission:
                ToastUtils.showCenteredToast(this, "");
                break;
            case R.id.tv_laser:
                WhiteBoardManager.getInstance().setToolType(3);
                break;
            case R.id.tv_save:
                WhiteBoardManager.getInstance().saveSnapshot(meetingDetail.getName());
                break;
        }
        BoardActionDialogUtils.getInstance().dismiss(moreDialog);
    }

    private void onBoardMenuItemSelected(RadioButton rbNone, RadioButton rbPpt, RadioButton rbBrush, RadioButton rbFrame, RadioButton rbMore, RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.rb_change:
                showPPTDialog2(rbPpt, pptList);
                break;
            case R.id.rb_screen:
                if (screenDialog == null) {
                    screenDialog = new BoardActionDialogUtils().screenDialog(this, rbNone, vId -> onBoardMenuScreenItemSelected(vId));
                }
                screenDialog.show();
                break;
            case R.id.rb_brush:
                if (brushDialog == null) {
                    brushDialog = BoardActionDialogUtils.getInstance().brushDialog(this, rbBrush, vId -> onBoardMenuBrushItemSelected(vId));
                    //只执行窗口打开一次, 窗口创建后执行修改壮哉
                    WhiteBoardManager.getInstance().setBrushThin(DensityUtils.dpToPx(0.5f));
                    WhiteBoardManager.getInstance().setBrushColor(ResourceUtils.getColor(R.color.black));
                }
                brushDialog.show();
                break;
            case R.id.rb_frame:
                if (frameDialog == null) {
                    //只执行窗口打开一次, 窗口创建后执行修改壮哉
                    WhiteBoardManager.getInstance().setBrushThin(DensityUtils.dpToPx(30f));
                    WhiteBoardManager.getInstance().setToolType(6);
                    WhiteBoardManager.getInstance().setBrushColor(ResourceUtils.getColor(R.color.black));
                    frameDialog = BoardActionDialogUtils.getInstance().frameDialog(this, rbFrame, vId -> onBoardMenuFrameItemSelected(vId));
                }
                frameDialog.show();
                break;
            case R.id.rb_more:
                if (moreDialog == null) {
                    moreDialog = new BoardActionDialogUtils().moreDialog(this, rbMore, vId -> onBoardMenuMoreItemSelected(rbMore, vId));
                }
                moreDialog.show();
                break;
        }
    }

    private void onTextHorizontalButtonClick(RadioButton rbBrush, View view) {
        if (rbBrush.isChecked()) {
            if (textHorizonDialog == null) {
                WhiteBoardManager.getInstance().setToolType(11);
                WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                textHorizonDialog = BoardActionDialogUtils.getInstance().textHorizonDialog(this, rbBrush, selectTextId, new BoardActionDialogUtils.SelectListener() {
                    @Override
                    public void onSelect(int id) {
                        switch (id) {
                            case R.id.ll_14_px:
                            case R.id.ll_16_px:
                            case R.id.ll_18_px:
                            case R.id.ll_20_px:
                                selectTextSize = (int) BoardActionDialogUtils.getInstance().textSizeSelect(id);
                                WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                                break;
                            default:
                                selectTextId = id;
                                selectTextColor = BoardActionDialogUtils.getInstance().colorSelect(id);
                                WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                                break;
                        }
                    }
                });
            }
            textHorizonDialog.show();
        }
    }

    private void onPptHorizontalButtonClick(RadioButton rbPpt, View view) {
        if (rbPpt.isChecked()) {
            showPPTDialog2(rbPpt, pptList);
        }
    }

    private void onScreenHorizontalDialogItemSelected(int id) {
        switch (id) {
            case R.id.tv_horizontal:
                if (isPortrait) {
                    //竖屏情况下 可切换横屏
                    if (screenHorizonDialog != null) {
                        screenHorizonDialog.dismiss();
                    }
                    rotateScreen();
                }
                break;
            case R.id.tv_vertical:
                if (!isPortrait) {
                    //横屏情况下 可切换竖屏
                    if (screenHorizonDialog != null) {
                        screenHorizonDialog.dismiss();
                    }
                    rotateScreen();
                }
                break;
        }
    }

    private void onScreenHorizontalButtonClick(RadioButton rbScreen, View view) {
        if (rbScreen.isChecked()) {
            if (screenHorizonDialog == null) {
                screenHorizonDialog = new BoardActionDialogUtils().screenHorizonDialog(this, rbScreen, id -> onScreenHorizontalDialogItemSelected(id));
            }
            screenHorizonDialog.show();
        }
    }

    private void onBrushHorizontalDialogItemSelected(int vId) {
        switch (vId) {
            case R.id.tv_size_0_5:
            case R.id.tv_size_2:
            case R.id.tv_size_5:
            case R.id.tv_size_7:
                WhiteBoardManager.getInstance().setBrushThin((int) BoardActionDialogUtils.getInstance().brushSizeSelect(vId));
                break;
            default:
                WhiteBoardManager.getInstance().setBrushColor(BoardActionDialogUtils.getInstance().colorSelect(vId));
                WhiteBoardManager.getInstance().setToolType(1);
                BoardActionDialogUtils.getInstance().dismiss(brushHorizonDialog);
                break;
        }
    }

    private void onBrushHorizontalButtonClick(RadioButton rbBrush, View view) {
        if (rbBrush.isChecked()) {
            if (brushHorizonDialog == null) {
                //只执行窗口打开一次, 窗口创建后执行修改壮哉
                WhiteBoardManager.getInstance().setBrushThin(DensityUtils.dpToPx(0.5f));
                WhiteBoardManager.getInstance().setBrushColor(ResourceUtils.getColor(R.color.black));
                brushHorizonDialog = BoardActionDialogUtils.getInstance().brushHorizontalDialog(this, rbBrush, vId -> onBrushHorizontalDialogItemSelected(vId));
            }
            brushHorizonDialog.show();
        }
    }

    private void onFrameHorizontalDialogItemSelected(int vId) {
        switch (vId) {
            case R.id.rb_rect:
            case R.id.rb_circle:
                WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(vId, frameMode));
                WhiteBoardManager.getInstance().setBrushThin(DensityUtils.dpToPx(3f));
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
                WhiteBoardManager.getInstance().setBrushThin((int) BoardActionDialogUtils.getInstance().brushSizeSelect(vId));
                break;
            default:
                WhiteBoardManager.getInstance().setBrushColor(BoardActionDialogUtils.getInstance().colorSelect(vId));
                break;
        }
    }

    private void onFrameHorizontalButtonClick(RadioButton rbFrame, View view) {
        if (frameHorizonDialog == null) {
            //只执行窗口打开一次, 窗口创建后执行修改壮哉
            WhiteBoardManager.getInstance().setToolType(6);
            WhiteBoardManager.getInstance().setBrushColor(ResourceUtils.getColor(R.color.black));
            frameHorizonDialog = BoardActionDialogUtils.getInstance().frameHorizonDialog(this, rbFrame, vId -> onFrameHorizontalDialogItemSelected(vId));
        }
        frameHorizonDialog.show();
    }

    private void onMoreHorizontalDialogItemSelected(int id) {
        switch (id) {
            case R.id.tv_clear://清除
                WhiteBoardManager.getInstance().clearBoard();
                break;
            case R.id.tv_permission: //成员权限
                ToastUtils.showCenteredToast(this, "");
                break;
            case R.id.tv_save://保存
                WhiteBoardManager.getInstance().saveSnapshot(meetingDetail.getName());
                break;
        }
        BoardActionDialogUtils.getInstance().dismiss(moreHorizonDialog);
    }

    private void onMoreHorizontalButtonClick(RadioButton rbMore, View view) {
        if (rbMore.isChecked()) {
            if (moreHorizonDialog == null) {
                moreHorizonDialog = new BoardActionDialogUtils().moreDialogHorizontal(this, rbMore, id -> onMoreHorizontalDialogItemSelected(id));
            }
            moreHorizonDialog.show();
        }
    }

    private void onScreenHorizontalItemSelected(int checkedId) {
        switch (checkedId) {
            case R.id.tv_horizontal:
                if (isPortrait) {
                    //竖屏情况下 可切换横屏
                    if (screenHorizonDialog != null) {
                        screenHorizonDialog.dismiss();
                    }
                    rotateScreen();
                }
                break;
            case R.id.tv_vertical:
                if (!isPortrait) {
                    //横屏情况下 可切换竖屏
                    if (screenHorizonDialog != null) {
                        screenHorizonDialog.dismiss();
                    }
                    rotateScreen();
                }
                break;
        }
    }

    private void onBrushHorizontalItemSelected(int checkedId) {
        switch (checkedId) {
            case R.id.tv_size_0_5:
            case R.id.tv_size_2:
            case R.id.tv_size_5:
            case R.id.tv_size_7:
                WhiteBoardManager.getInstance().setBrushThin((int) BoardActionDialogUtils.getInstance().brushSizeSelect(checkedId));
                break;
            default:
                WhiteBoardManager.getInstance().setBrushColor(BoardActionDialogUtils.getInstance().colorSelect(checkedId));
                WhiteBoardManager.getInstance().setToolType(1);
                BoardActionDialogUtils.getInstance().dismiss(brushHorizonDialog);
                break;
        }

    }

    private void onFrameHorizontalItemSelected(int id) {
        switch (id) {
            case R.id.rb_rect:
            case R.id.rb_circle:
                WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(id, frameMode));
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

    private void onMoreHorizontalItemSelected(int id) {
        switch (id) {
            case R.id.tv_clear:
                WhiteBoardManager.getInstance().clearBoard();
                break;
            case R.id.tv_save:
                WhiteBoardManager.getInstance().saveSnapshot(meetingDetail.getName());
                break;
            case R.id.tv_permission:
                ToastUtils.showCenteredToast(this, "");
                break;
        }
        BoardActionDialogUtils.getInstance().dismiss(moreHorizonDialog);
    }
}
