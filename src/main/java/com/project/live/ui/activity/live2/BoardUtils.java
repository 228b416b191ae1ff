/*
 * Builds and drives a horizontal whiteboard toolbar that sits over a host FrameLayout during a
 * live meeting, forwarding every tool choice to the WhiteBoardManager singleton. showBoard stores
 * the document list, attaches the board to the frame, inflates the menu through
 * initBoardMenuHorizontal and then sets which controls are visible for the given role. Pen, text
 * and frame settings live in public fields of this object, so they survive each rebuild of the
 * menu, while the popup dialogs are cached and reset on every rebuild. The other public methods
 * switch between document mode (page arrows and laser) and drawing mode (tool group with undo and
 * redo), or tear the board down. hidePage, showPage and showBoardMenu act only after showBoard has
 * built the views; showBoardMenu waits one second and tries once more if they are still missing.
 */
package com.project.live.ui.activity.live2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.live.event.MeetingEvent;
import com.project.live.ui.activity.live.BoardActionDialogUtils;
import com.project.live.ui.adapter.recyclerview.live.PPTAdapter;
import com.project.live.ui.bean.PPTBean;
import com.project.live.ui.dialog.MeetingDialogUtils;
import com.quavalia.meeting.R;

import com.xujiaji.happybubble.BubbleDialog;
import app.ui.ResourceUtils;
import app.ui.ShadowDrawable;
import app.common.core.util.CollectionUtils;
import app.common.core.util.DensityUtils;
import app.core.listener.ItemClickListener;
import settings.LocalSettings;
import app.chat.notify.WhiteBoardManager;
import app.common2.MainHandler;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class BoardUtils {

    private final String TAG = BoardUtils.class.getSimpleName();
    private LiveNewActivity activity;
    private FrameLayout flBoard;
    /**
     * Created once for the life of this object and reused on every menu rebuild; each rebuild only
     * rebinds it to the new RecyclerView and refreshes its collection.
     */
    public PPTAdapter pptAdapter;
    /**
     * Tool group, toolbar buttons and laser icon are public and reassigned on each rebuild, so
     * outside code always reaches the views of the latest menu.
     */
    public RadioGroup rg;
    public TextView tvUndo, tvRedo, tvClose;
    public ImageView ivLaser, ivExpandPpt;
    private LinearLayout llPage;
    private RecyclerView rvPPT;
    /**
     * Holds the caller's own list, not a copy, so the entry with id -1 that
     * initBoardMenuHorizontal appends also appears in the caller's list.
     */
    private List<PPTBean> pptList;
    /**
     * Popups are built lazily on first use and cleared at the start of every menu build, so a
     * rebuilt menu never reuses a dialog anchored to a button from an earlier menu.
     */
    private BubbleDialog textHorizonDialog, moreHorizonDialog, brushHorizonDialog;
    private BubbleDialog frameHorizonDialog;
    /**
     * Role from the latest menu build; the adapter click listener is created only once, so it
     * reads this field instead of capturing the role.
     */
    private int boardRole;


    /**
     * Together with frameSelectId this is passed to frameSelect, whose result becomes the tool
     * type sent to setToolType.
     */
    public int frameMode = 0;//0-空心 1-实心
    public int frameSelectId = R.id.rb_rect;
    /**
     * Defaults are converted from dp or resources to pixels once, when this object is created;
     * picks made in the dialogs overwrite them and carry over into later menu builds.
     */
    public int frameSize = DensityUtils.dp2px(30);
    public int frameColor = ResourceUtils.getColor(R.color.black);
    public int selectTextSize = (int) ResourceUtils.getDimension(R.dimen.dp_140);
    public int selectTextColor = ResourceUtils.getColor(R.color.black);
    /**
     * Id of the last text colour picked; it is passed to textHorizonDialog so a recreated dialog
     * starts with that colour selected.
     */
    public int selectTextId = R.id.tv_000000;
    public int selectBrushColor = ResourceUtils.getColor(R.color.black);
    public int selectBrushSize = DensityUtils.dp2px(.5f);

    /**
     * Only stores the host activity and frame; no view exists until showBoard is called.
     */
    public BoardUtils(LiveNewActivity activity, FrameLayout flBoard) {
        this.activity = activity;
        this.flBoard = flBoard;
    }

    /**
     * 初始化画板菜单-横版
     */
    private View initBoardMenuHorizontal(int role) {
        // Inflated without a parent, so the layout params are set by hand at the end before the
        // view is added to flBoard.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_board_action_menu_horizontal_layout2, null, false);
        boardRole = role;
        // Clearing these forces each dialog to be rebuilt against the new radio buttons the next
        // time its tool is chosen.
        textHorizonDialog = null;
        moreHorizonDialog = null;
        brushHorizonDialog = null;
        frameHorizonDialog = null;
        rg = itemView.findViewById(R.id.rg_menu);

        RadioButton rbScreen = itemView.findViewById(R.id.rb_screen);
        RadioButton rbSelect = itemView.findViewById(R.id.rb_select);
        RadioButton rbBrush = itemView.findViewById(R.id.rb_brush);
        RadioButton rbFrame = itemView.findViewById(R.id.rb_frame);
        RadioButton rbText = itemView.findViewById(R.id.rb_text);
        RadioButton rbLaser = itemView.findViewById(R.id.rb_laser);
        RadioButton rbEraser = itemView.findViewById(R.id.rb_eraser);
        RadioButton rbMore = itemView.findViewById(R.id.rb_more);
        tvClose = itemView.findViewById(R.id.tv_close);
        ivLaser = itemView.findViewById(R.id.iv_laser);
        tvRedo = itemView.findViewById(R.id.tv_redo);
        tvUndo = itemView.findViewById(R.id.tv_undo);
        ivExpandPpt = itemView.findViewById(R.id.iv_expand_ppt);

        rvPPT = itemView.findViewById(R.id.rv_ppt);
        rvPPT.setLayoutManager(new LinearLayoutManager(activity));
        // Keeps exactly one id -1 entry at the end of the list: [A, B] becomes [A, B, -1], and a
        // later call with that same list sees -1 last and appends nothing.
        if (!CollectionUtils.isEmpty(pptList)) {
            if (pptList.get(pptList.size() - 1).getId() != -1) {
                PPTBean pptBeanWB = new PPTBean();
                pptBeanWB.setId(-1);
                pptBeanWB.setPptName("白板");
                pptList.add(pptBeanWB);
            }
        } else {
            PPTBean pptBeanWB = new PPTBean();
            pptBeanWB.setId(-1);
            pptBeanWB.setPptName("白板");
            pptList.add(pptBeanWB);
        }
        // The adapter and its item click listener are built only once. The listener reads the role
        // of the latest call, and every call attaches the adapter to the new list and refreshes the
        // collection.
        if (pptAdapter == null) {
            pptAdapter = new PPTAdapter(activity);
            pptAdapter.setItemClickListener(new ItemClickListener<PPTBean>() {
                @Override
                public void onItemClick(int position, PPTBean data) {
                    // The -1 entry switches to drawing mode: the open file is closed, page arrows
                    // and laser are hidden, and board type "1" is posted on the EventBus.
                    if (data.getId() == -1) {
                        WhiteBoardManager.getInstance().deleteCurrentFile();
                        // Role 3 keeps the tool group, undo and redo hidden even on the
                        // whiteboard; every other role gets them back.
                        if (boardRole == 3) {
                            rg.setVisibility(View.INVISIBLE);
                            tvRedo.setVisibility(View.INVISIBLE);
                            tvUndo.setVisibility(View.INVISIBLE);
                        } else {
                            tvRedo.setVisibility(View.VISIBLE);
                            tvUndo.setVisibility(View.VISIBLE);
                            rg.setVisibility(View.VISIBLE);
                        }
                        llPage.setVisibility(View.INVISIBLE);
                        ivLaser.setVisibility(View.INVISIBLE);
                        EventBus.getDefault().post(new MeetingEvent(MeetingEvent.ACTION_BOARD_TYPE, "1"));
                    } else {
                        WhiteBoardManager.getInstance().addPptFile(data);
                        // Only role 1 gets page arrows, the laser icon and tool type 3, the same
                        // type the laser button sets.
                        if (boardRole == 1) {//主讲讲显示激光笔  其余隐藏
                            llPage.setVisibility(View.VISIBLE);
                            ivLaser.setVisibility(View.VISIBLE);
                            WhiteBoardManager.getInstance().setToolType(3);
                        } else {
                            llPage.setVisibility(View.INVISIBLE);
                            ivLaser.setVisibility(View.INVISIBLE);
                        }
                        tvRedo.setVisibility(View.INVISIBLE);
                        tvUndo.setVisibility(View.INVISIBLE);
                        rg.setVisibility(View.INVISIBLE);
                        EventBus.getDefault().post(new MeetingEvent(MeetingEvent.ACTION_BOARD_TYPE, "2"));
                    }
                }
            });
        }
        rvPPT.setAdapter(pptAdapter);
        pptAdapter.setCollection(pptList);

        ShadowDrawable.applyGradientShadow(ivExpandPpt, ResourceUtils.getColor(R.color.white), DensityUtils.dp2px(12), ResourceUtils.getColor(R.color.color_19171A1D), DensityUtils.dp2px(10), 0, 0,new int[]{DensityUtils.dp2px(10),DensityUtils.dp2px(10),0,DensityUtils.dp2px(10)});
        // Found after the adapter listener is set, but that listener runs only on a click, by
        // which point this field is assigned.
        llPage = itemView.findViewById(R.id.ll_page);
        ImageView ivPageUp = itemView.findViewById(R.id.iv_page_up);
        ImageView ivPageDown = itemView.findViewById(R.id.iv_page_down);
        ivPageUp.setOnClickListener(view -> {
            WhiteBoardManager.getInstance().prevBoard();
        });
        ivPageDown.setOnClickListener(view -> {
            WhiteBoardManager.getInstance().nextBoard();
        });
        // The first close shows a confirmation and sets the hide flag at once; while that flag
        // stays set, later closes skip the dialog and run the same three steps directly.
        tvClose.setOnClickListener(view -> {
            if (!LocalSettings.getInstance().isHideBoard()) {
                LocalSettings.getInstance().setHideBoard(true);
                activity.meetingDialog.commonTipsDialog2(activity, "收起文档区", "退出文档区, 此时会议主视角将变为进入文档区之前的主视角", "确认切换", new MeetingDialogUtils.OnClickListener2() {
                    @Override
                    public void onValue(String value) {
                        activity.hideBoard();
                        activity.showBoard = false;
                        activity.sendBoardMessage();
                    }
                });
            } else {
                activity.hideBoard();
                activity.showBoard = false;
                activity.sendBoardMessage();
            }

        });

        // Hides the whole tool group and shows tv_expand, whose click below brings the group back
        // and hides itself again.
        rbScreen.setOnClickListener(view -> {
            rg.setVisibility(View.INVISIBLE);
            itemView.findViewById(R.id.tv_expand).setVisibility(View.VISIBLE);
        });
        itemView.findViewById(R.id.tv_expand).setOnClickListener(view -> {
            rg.setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.tv_expand).setVisibility(View.INVISIBLE);
        });
        // Toggles the document list between GONE and VISIBLE and refreshes the adapter with the
        // current list each time.
        ivExpandPpt.setOnClickListener(view -> {
            if (rvPPT.getVisibility() == View.GONE) {
                rvPPT.setVisibility(View.VISIBLE);
            } else {
                rvPPT.setVisibility(View.GONE);
            }
            if (pptAdapter != null) {
                pptAdapter.setCollection(pptList);
            }
        });
        //橡皮 激光 文本 选择 画笔 图形 文件
        rbEraser.setOnClickListener(view -> {
            if (rbEraser.isChecked()) {
                WhiteBoardManager.getInstance().setToolType(2);
            }
        });
        rbLaser.setOnClickListener(view -> {
            if (rbLaser.isChecked()) {
                WhiteBoardManager.getInstance().setToolType(3);
            }
        });
        rbText.setOnClickListener(view -> {
            if (rbText.isChecked()) {
                // Tool type and text settings are pushed only when the dialog is first built;
                // later taps just show the dialog again, relying on what the change listener
                // already set.
                if (textHorizonDialog == null) {
                    WhiteBoardManager.getInstance().setToolType(11);
                    WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                    WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                    textHorizonDialog = BoardActionDialogUtils.getInstance().textHorizonDialog(activity, rbText, selectTextId, new BoardActionDialogUtils.SelectListener() {
                        @Override
                        public void onSelect(int id) {
                            // The four size ids change only the size; any other id is taken as a
                            // colour, and its id is kept so a rebuilt dialog preselects it.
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
        });
        rbSelect.setOnClickListener(view -> {
            if (rbSelect.isChecked()) {
                WhiteBoardManager.getInstance().setToolType(10);

            }
        });
        rbBrush.setOnClickListener(view -> {
            if (rbBrush.isChecked()) {
                if (brushHorizonDialog == null) {
                    WhiteBoardManager.getInstance().setBrushThin(selectBrushSize);
                    WhiteBoardManager.getInstance().setBrushColor(selectBrushColor);
                    WhiteBoardManager.getInstance().setToolType(1);
                    // Picking a size keeps the popup open, while picking a colour applies it and
                    // dismisses the popup.
                    brushHorizonDialog = BoardActionDialogUtils.getInstance().brushHorizontalDialog(activity, rbBrush, type -> {
                        switch (type) {
                            case R.id.tv_size_0_5:
                            case R.id.tv_size_2:
                            case R.id.tv_size_5:
                            case R.id.tv_size_7:
                                selectBrushSize = (int) BoardActionDialogUtils.getInstance().brushSizeSelect(type);
                                WhiteBoardManager.getInstance().setBrushThin(selectBrushSize);
                                break;
                            default:
                                selectBrushColor = BoardActionDialogUtils.getInstance().colorSelect(type);
                                WhiteBoardManager.getInstance().setBrushColor(selectBrushColor);
                                BoardActionDialogUtils.getInstance().dismiss(brushHorizonDialog);
                                break;
                        }

                    });
                }
                brushHorizonDialog.show();
            }
        });
        rbFrame.setOnClickListener(view -> {
            // The tool is pushed and the dialog built only on the first checked tap; after that
            // the dialog is reused.
            if (rbFrame.isChecked() && frameHorizonDialog == null) {
                WhiteBoardManager.getInstance().setBrushThin(frameSize);
                WhiteBoardManager.getInstance().setBrushColor(frameColor);
                WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(frameSelectId, frameMode));
                frameHorizonDialog = BoardActionDialogUtils.getInstance().frameHorizonDialog(activity, rbFrame, new BoardActionDialogUtils.SelectListener() {
                    @Override
                    public void onSelect(int selectId) {
                        // Stroke and solid set frameMode, rect and circle set frameSelectId, and
                        // each choice recomputes the tool type from both values.
                        switch (selectId) {
                            case R.id.rb_stroke:
                                frameMode = 0;
                                WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(frameSelectId, frameMode));
                                break;
                            case R.id.rb_solid:
                                frameMode = 1;
                                WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(frameSelectId, frameMode));
                                break;
                            case R.id.rb_rect:
                                frameSelectId = R.id.rb_rect;
                                // selectId equals the frameSelectId just assigned, so this gives
                                // the same result as passing the field.
                                WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(selectId, frameMode));
                                break;
                            case R.id.rb_circle:
                                frameSelectId = R.id.rb_circle;
                                WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(selectId, frameMode));
                                break;
                            // Stroke widths use the same brushSizeSelect mapping as the pen sizes.
                            case R.id.tv_stroke_none:
                            case R.id.tv_stroke_1:
                            case R.id.tv_stroke_2:
                            case R.id.tv_stroke_3:
                                frameSize = (int) BoardActionDialogUtils.getInstance().brushSizeSelect(selectId);
                                WhiteBoardManager.getInstance().setBrushThin(frameSize);
                                break;
                            // Any other id is a colour; the tool type is sent again after the
                            // colour so the board keeps the current shape and fill mode.
                            default:
                                frameColor = BoardActionDialogUtils.getInstance().colorSelect(selectId);
                                WhiteBoardManager.getInstance().setBrushColor(frameColor);
                                WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(frameSelectId, frameMode));
                                break;
                        }
                    }
                });
            }

            frameHorizonDialog.show();
        });
        rbMore.setOnClickListener(view -> {
            if (rbMore.isChecked()) {
                if (moreHorizonDialog == null) {
                    // Built from a new BoardActionDialogUtils object, while the dismiss below goes
                    // through the shared instance.
                    moreHorizonDialog = new BoardActionDialogUtils().moreDialogHorizontal(activity, rbMore, type -> {
                        switch (type) {
                            case R.id.tv_save:
                                saveBoard();
                                break;
                            case R.id.tv_clear:
                                WhiteBoardManager.getInstance().clearBoard();
                                break;
                        }
                        // Dismisses after save, clear or any other id the popup reports.
                        BoardActionDialogUtils.getInstance().dismiss(moreHorizonDialog);
                    });
                }
                moreHorizonDialog.show();
            }
        });
        //监听单选按钮改变选中状态
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                // The screen button changes no tool; its click listener only hides the tool group.
                case R.id.rb_screen:

                    break;
                case R.id.rb_select:
                    WhiteBoardManager.getInstance().setToolType(10);
                    break;
                case R.id.rb_brush:
                    // Unlike the click listener, this branch pushes the stored pen size and colour
                    // every time the pen is chosen, so a switch back from another tool restores
                    // them.
                    WhiteBoardManager.getInstance().setBrushThin(selectBrushSize);
                    WhiteBoardManager.getInstance().setBrushColor(selectBrushColor);
                    WhiteBoardManager.getInstance().setToolType(1);
                    if (brushHorizonDialog == null) {
                        // This copy of the pen dialog also resets tool type 1 on each pick, in
                        // case another tool was set while it was open.
                        brushHorizonDialog = BoardActionDialogUtils.getInstance().brushHorizontalDialog(activity, rbBrush, type -> {
                            switch (type) {
                                case R.id.tv_size_0_5:
                                case R.id.tv_size_2:
                                case R.id.tv_size_5:
                                case R.id.tv_size_7:
                                    selectBrushSize = (int) BoardActionDialogUtils.getInstance().brushSizeSelect(type);
                                    WhiteBoardManager.getInstance().setBrushThin(selectBrushSize);
                                    WhiteBoardManager.getInstance().setToolType(1);
                                    break;
                                default:
                                    selectBrushColor = BoardActionDialogUtils.getInstance().colorSelect(type);
                                    WhiteBoardManager.getInstance().setBrushColor(selectBrushColor);
                                    WhiteBoardManager.getInstance().setToolType(1);
                                    BoardActionDialogUtils.getInstance().dismiss(brushHorizonDialog);
                                    break;
                            }
                        });
                    }
                    brushHorizonDialog.show();
                    break;
                case R.id.rb_frame:
                    // Restores the stored stroke width, shape tool and colour each time the frame
                    // tool is chosen.
                    WhiteBoardManager.getInstance().setBrushThin(frameSize);
                    WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(frameSelectId, frameMode));
                    WhiteBoardManager.getInstance().setBrushColor(frameColor);
                    if (frameHorizonDialog == null) {
                        frameHorizonDialog = BoardActionDialogUtils.getInstance().frameHorizonDialog(activity, rbFrame, new BoardActionDialogUtils.SelectListener() {

                            @Override
                            public void onSelect(int id) {
                                // Same frame handling as the click listener's dialog; whichever
                                // listener builds the dialog first decides which handler is
                                // attached.
                                switch (id) {
                                    case R.id.rb_stroke:
                                        frameMode = 0;
                                        WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(frameSelectId, frameMode));
                                        break;
                                    case R.id.rb_solid:
                                        frameMode = 1;
                                        WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(frameSelectId, frameMode));
                                        break;
                                    case R.id.rb_rect:
                                        frameSelectId = R.id.rb_rect;
                                        WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(id, frameMode));
                                        break;
                                    case R.id.rb_circle:
                                        frameSelectId = R.id.rb_circle;
                                        WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(id, frameMode));
                                        break;
                                    case R.id.tv_stroke_none:
                                    case R.id.tv_stroke_1:
                                    case R.id.tv_stroke_2:
                                    case R.id.tv_stroke_3:
                                        frameSize = (int) BoardActionDialogUtils.getInstance().brushSizeSelect(id);
                                        WhiteBoardManager.getInstance().setBrushThin(frameSize);
                                        break;
                                    default:
                                        frameColor = BoardActionDialogUtils.getInstance().colorSelect(id);
                                        WhiteBoardManager.getInstance().setBrushColor(frameColor);
                                        WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(frameSelectId, frameMode));
                                        break;
                                }
                            }
                        });
                    }
                    frameHorizonDialog.show();
                    break;
                case R.id.rb_more:
                    // Shares the cached more dialog with the click listener, so only one of the
                    // two handlers is ever attached.
                    if (moreHorizonDialog == null) {
                        moreHorizonDialog = new BoardActionDialogUtils().moreDialogHorizontal(activity, rbMore, type -> {
                            switch (type) {
                                case R.id.tv_save:
                                    saveBoard();
                                    break;
                                case R.id.tv_clear:
                                    WhiteBoardManager.getInstance().clearBoard();
                                    break;
                            }
                            BoardActionDialogUtils.getInstance().dismiss(moreHorizonDialog);
                        });
                    }
                    moreHorizonDialog.show();
                    break;
                case R.id.rb_laser:
                    WhiteBoardManager.getInstance().setToolType(3);
                    break;
                case R.id.rb_text:
                    // Text tool and its saved colour and size are sent before the dialog appears,
                    // so typing can begin without picking anything.
                    WhiteBoardManager.getInstance().setToolType(11);
                    WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                    WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                    if (textHorizonDialog == null) {
                        textHorizonDialog = BoardActionDialogUtils.getInstance().textHorizonDialog(activity, rbText, selectTextId, new BoardActionDialogUtils.SelectListener() {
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
                    break;
                case R.id.rb_eraser:
                    // Eraser only sets its tool type; it has no settings or popup.
                    WhiteBoardManager.getInstance().setToolType(2);
                    break;
            }
        });


        // The standalone laser icon sets the same tool type as the laser radio button, for use in
        // document mode where the tool group is hidden.
        ivLaser.setOnClickListener(view -> {
            WhiteBoardManager.getInstance().setToolType(3);
        });

        tvUndo.setOnClickListener(view -> {
            // 撤销上一步操作
            WhiteBoardManager.getInstance().undo();
        });
        // Undo and redo get the same shadow settings; only the target view differs.
        ShadowDrawable.applyShadow(tvUndo,DensityUtils.dp2px(36), ResourceUtils.getColor(R.color.color_19171A1D), DensityUtils.dp2px(10), 0, 0);
        tvRedo.setOnClickListener(view -> {
            // 重做上一步操作
            WhiteBoardManager.getInstance().redo();
        });
        ShadowDrawable.applyShadow(tvRedo,DensityUtils.dp2px(36), ResourceUtils.getColor(R.color.color_19171A1D), DensityUtils.dp2px(10), 0, 0);
        // The menu fills the frame except for a bottom margin of dp_86.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.bottomMargin = (int) ResourceUtils.getDimension(R.dimen.dp_86);
        itemView.setLayoutParams(params);
        return itemView;
    }

    /**
     * Does nothing before the first menu build; llPage and ivLaser are assigned in the same build,
     * so checking one covers both.
     */
    public void hidePage() {
        if (llPage != null) {
            llPage.setVisibility(View.INVISIBLE);
            ivLaser.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the page arrows but keeps the laser icon hidden, unlike showBoardMenu(true), which
     * shows both.
     */
    public void showPage() {
        if (llPage != null) {
            llPage.setVisibility(View.VISIBLE);
            ivLaser.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Removes every child of the frame, including the menu; the view fields still point at the
     * removed views until the next showBoard builds new ones.
     */
    public void hideBoard() {
        flBoard.setVisibility(View.GONE);
        flBoard.removeAllViews();
    }

    /**
     * The snapshot is named after the current meeting's name.
     */
    public void saveBoard() {
        WhiteBoardManager.getInstance().saveSnapshot(activity.getMeetingDetail().getName());
    }

    /**
     * 重新显示画板
     */
    public void showBoard(List<PPTBean> pptList, int gravity) {
        // Stored before the menu is built because initBoardMenuHorizontal reads and may extend
        // this list.
        this.pptList = pptList;
        flBoard.setVisibility(View.VISIBLE);
        // The board is attached before the overlay and menu are added, so those later children
        // draw above whatever it puts in the frame.
        WhiteBoardManager.getInstance().attachBoardView(flBoard);
        // For role 3 a full-size view with an empty click listener is added; being clickable, it
        // takes the touches that would otherwise reach views below it in the frame.
        if (gravity == 3) {
            View view = new View(activity);
            view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            view.setOnClickListener(view1 -> {

            });
            flBoard.addView(view);
        }
        // The value passed in as gravity is the role that initBoardMenuHorizontal and its adapter
        // listener compare against 1 and 3.
        flBoard.addView(initBoardMenuHorizontal(gravity));
        if (gravity == 1) {
            // A size of at most one means only the -1 entry: an empty list becomes [-1] and stays
            // on the whiteboard, while [A] becomes [A, -1] and opens A.
            if (pptList.size() <= 1) {
                rg.setVisibility(View.VISIBLE);
                llPage.setVisibility(View.INVISIBLE);
                WhiteBoardManager.getInstance().deleteCurrentFile();
                tvRedo.setVisibility(View.VISIBLE);
                tvUndo.setVisibility(View.VISIBLE);
                ivLaser.setVisibility(View.INVISIBLE);
            } else {
                // The first document is opened after a 1000 ms delay behind a loading indicator,
                // while the document-mode controls are shown at once.
                activity.showLoading();
                MainHandler.getInstance().postDelayed(1000, new Runnable() {
                    @Override
                    public void run() {
                        WhiteBoardManager.getInstance().addPptFile(pptList.get(0));
                        WhiteBoardManager.getInstance().setToolType(3);
                        activity.hideLoading();
                    }
                });
                rg.setVisibility(View.INVISIBLE);
                tvRedo.setVisibility(View.INVISIBLE);
                tvUndo.setVisibility(View.INVISIBLE);
                llPage.setVisibility(View.VISIBLE);
                ivLaser.setVisibility(View.VISIBLE);
            }
        } else {
            // Every role other than 1 loses the tool group, undo, redo, page arrows and laser.
            rg.setVisibility(View.INVISIBLE);
            tvRedo.setVisibility(View.INVISIBLE);
            tvUndo.setVisibility(View.INVISIBLE);
            llPage.setVisibility(View.INVISIBLE);
            ivLaser.setVisibility(View.INVISIBLE);

            // Role 3 keeps the close button and the document-list toggle; any other role sees
            // neither.
            if (gravity == 3) {
                tvClose.setVisibility(View.VISIBLE);
                ivExpandPpt.setVisibility(View.VISIBLE);
            } else {
                tvClose.setVisibility(View.INVISIBLE);
                ivExpandPpt.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * With the menu views present, true shows document mode (page arrows and laser) and false
     * shows drawing mode (tool group, undo and redo).
     */
    public void showBoardMenu(boolean isPPT) {
        if (rg != null && tvRedo != null && tvUndo != null && llPage != null && ivLaser != null) {
            if (isPPT) {
                rg.setVisibility(View.INVISIBLE);
                tvRedo.setVisibility(View.INVISIBLE);
                tvUndo.setVisibility(View.INVISIBLE);
                llPage.setVisibility(View.VISIBLE);
                ivLaser.setVisibility(View.VISIBLE);
                ;
            } else {
                rg.setVisibility(View.VISIBLE);
                llPage.setVisibility(View.INVISIBLE);
                tvRedo.setVisibility(View.VISIBLE);
                tvUndo.setVisibility(View.VISIBLE);
                ivLaser.setVisibility(View.INVISIBLE);
            }
        } else {
            // If any view is still missing, the same switch is retried once after 1000 ms.
            MainHandler.getInstance().postDelayed(1000, new Runnable() {
                @Override
                public void run() {
                    // If the menu still has not been built by the retry, the request is dropped
                    // with no further attempt.
                    if (rg == null || tvRedo == null || tvUndo == null || llPage == null || ivLaser == null) {
                        return;
                    }
                    if (isPPT) {
                        rg.setVisibility(View.INVISIBLE);
                        tvRedo.setVisibility(View.INVISIBLE);
                        tvUndo.setVisibility(View.INVISIBLE);
                        llPage.setVisibility(View.VISIBLE);
                        ivLaser.setVisibility(View.VISIBLE);
                        ;
                    } else {
                        rg.setVisibility(View.VISIBLE);
                        llPage.setVisibility(View.INVISIBLE);
                        tvRedo.setVisibility(View.VISIBLE);
                        tvUndo.setVisibility(View.VISIBLE);
                        ivLaser.setVisibility(View.INVISIBLE);
                    }
                }
            });

        }

    }
}
