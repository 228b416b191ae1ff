/*
 * Drives the meeting whiteboard inside the supplied FrameLayout: it attaches the WhiteBoardManager
 * singleton's view, can inflate a tool menu over it, and forwards every tool, page, undo and redo
 * choice to that singleton. Brush and text settings live in this class's fields and are sent to
 * the manager again whenever a tool is picked, so they survive tool switches. showBoard either
 * enables drawing with the menu or blocks touches with a transparent overlay, and the showBoard
 * flag limits the attach step to once per show. hideBoard clears the container so the next show
 * starts fresh, and a callback reports when the user closes the board from the menu.
 */
package com.project.live.ui.activity.meeting2;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.project.live.ui.activity.live.BoardActionDialogUtils;
import com.project.live.ui.adapter.recyclerview.live.PPTAdapter;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.PPTBean;
import com.quavalia.meeting.R;

import com.xujiaji.happybubble.BubbleDialog;
import app.ui.ResourceUtils;
import app.common.core.util.DensityUtils;
import app.ui.ShadowDrawable;
import app.chat.notify.WhiteBoardManager;
import app.ui.dialog.CommonDialog;

import java.util.List;

/**
 * @Description: 白板相关
 */
public class BoardHelper {

    private final String TAG = BoardHelper.class.getSimpleName();

    private Context context;
    private FrameLayout flBoard;
    private RecyclerView rvPPT;
    public PPTAdapter pptAdapter;
    private List<PPTBean> pptList;
    private final MeetingDetailBean detail;
    private CommonDialog boardMoreDialog;

    public int frameMode = 0;
    public int frameSelectId = R.id.rb_rect;//矩形选择
    /**
     * Converted to pixels once, when the helper is constructed, so the value follows the screen
     * density at that moment.
     */
    public int frameSize = DensityUtils.dp2px(30.0F);//边框大小，默认30dp
    public int frameColor = ResourceUtils.getColor(R.color.black);//颜色

    /**
     * Text defaults. selectTextId is passed to the text dialog each time it is built, while the
     * size is kept only as the converted number.
     */
    public int selectTextSize = (int) ResourceUtils.getDimension(R.dimen.dp_140);
    public int selectTextColor = ResourceUtils.getColor(R.color.black);
    public int selectTextId = R.id.tv_000000;
    private BubbleDialog textDialog;
    /**
     * Brush choices are kept here rather than in the dialog, because the brush dialog is built
     * once and reused.
     */
    public int selectBrushColor = ResourceUtils.getColor(R.color.black);//黑色
    public int selectBrushSize = DensityUtils.dp2px(20.0F);//画笔粗细，默认20dp
    private BubbleDialog brushDialog;

    //底部板书菜单
    private LinearLayout llPage;
    public ImageView ivLaser;//当前的激光笔按钮
    public ImageView ivExpandPpt;//当前的PPT展开按钮
    public TextView tvUndo, tvRedo, tvClose;//当前的撤销，前进，关闭按钮
    public RadioGroup rg;//白板选项

    /**
     * True from either showBoard call until hideBoard; it decides whether the whiteboard view must
     * be attached again.
     */
    private boolean showBoard;
    private BoardCallback callback;
    /**
     * Transparent full-size overlay that exists only in read-only mode and is null otherwise, so
     * it is added or removed at most once per mode change.
     */
    private View readOnlyView;

    /**
     * Seeds the shared WhiteBoardManager with this helper's default text and brush settings, so
     * the board uses them even before any tool is chosen.
     */
    public BoardHelper(Context context, FrameLayout flBoard, MeetingDetailBean detail) {
        this.context = context;
        this.flBoard = flBoard;
        this.detail = detail;

        WhiteBoardManager.getInstance().setTextColor(selectTextColor);
        WhiteBoardManager.getInstance().setTextSize(selectTextSize);
        WhiteBoardManager.getInstance().setBrushThin(selectBrushSize);
        WhiteBoardManager.getInstance().setBrushColor(selectBrushColor);
    }

    //隐藏更多对话框
    private void hideBoardMoreDialog() {
        // Dismisses only when the dialog is showing, then drops the reference either way, so
        // showBoardMoreDialog always builds a new dialog.
        if (boardMoreDialog != null && boardMoreDialog.isShowing()) {
            boardMoreDialog.dismiss();
        }
        boardMoreDialog = null;
    }

    //初始化白板菜单
    private View initBoardMenu() {
        // Inflated without a parent, so it has no layout params; MATCH_PARENT params are set at
        // the end, before the caller adds it to flBoard.
        View menuView = LayoutInflater.from(context).inflate(R.layout.item_fast_board_action_menu_layout, null, false);

        RadioButton rbOpen = menuView.findViewById(R.id.rb_open);
        RadioButton rbSelect = menuView.findViewById(R.id.rb_select);
        RadioButton rbBrush = menuView.findViewById(R.id.rb_brush);
        RadioButton rbText = menuView.findViewById(R.id.rb_text);
        RadioButton rbLaser = menuView.findViewById(R.id.rb_laser);
        RadioButton rbEraser = menuView.findViewById(R.id.rb_eraser);
        RadioButton rbMore = menuView.findViewById(R.id.rb_more);
        TextView tvClose = menuView.findViewById(R.id.tv_close);
        ImageView openImg = menuView.findViewById(R.id.iv_open);
        RadioGroup rgMenu = menuView.findViewById(R.id.rg_menu);
        // Kept in a field because showBoard toggles the page arrows for each document; it stays
        // null until this menu has been built.
        llPage = menuView.findViewById(R.id.ll_page);
        ImageView ivPageUp = menuView.findViewById(R.id.iv_page_up);
        ImageView ivPageDown = menuView.findViewById(R.id.iv_page_down);
        ivPageUp.setOnClickListener(view -> {//上一页
            WhiteBoardManager.getInstance().prevBoard();
        });
        ivPageDown.setOnClickListener(view -> {//下一页
            WhiteBoardManager.getInstance().nextBoard();
        });
        // Hides first, then notifies, so the callback runs with the board already removed from the
        // container.
        tvClose.setOnClickListener(view -> {//关闭板书
            hideBoard();
            if (callback != null) {
                callback.onClose();
            }
        });
        openImg.setOnClickListener(view -> {//打开菜单
            rgMenu.setVisibility(View.VISIBLE);
            openImg.setVisibility(View.GONE);
        });
        // Each tool button sends its fixed tool-type code: eraser 2, laser 3, select 10, brush 1,
        // text 11. The group's checked-change listener below sends the same codes as well.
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
            // Opens the text dialog on a click only when none is showing, so tapping the text
            // button again does not stack a second popup. Tool, color and size are sent first so
            // the manager matches the stored choices.
            if (rbText.isChecked() && (textDialog == null || !textDialog.isShowing())) {
                WhiteBoardManager.getInstance().setToolType(11);
                WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                textDialog = BoardActionDialogUtils.getInstance().textHorizonDialog(context, rbText, selectTextId, new BoardActionDialogUtils.SelectListener() {
                    @Override
                    public void onSelect(int id) {
                        // Size entries are turned into a number through textSizeSelect. Any other
                        // id is treated as a color and is also stored in selectTextId, which is
                        // handed to the next text dialog.
                        switch (id) {
                            case R.id.ll_14_px:
                            case R.id.ll_16_px:
                            case R.id.ll_18_px:
                            case R.id.ll_20_px:
                                selectTextSize = (int) BoardActionDialogUtils.getInstance().textSizeSelect(id);
                                WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                                break;
                            default://选择颜色
                                selectTextId = id;
                                selectTextColor = BoardActionDialogUtils.getInstance().colorSelect(id);
                                WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                                break;
                        }
                    }
                });
                textDialog.show();
            }
        });
        rbSelect.setOnClickListener(view -> {
            if (rbSelect.isChecked()) {
                WhiteBoardManager.getInstance().setToolType(10);
            }
        });
        rbBrush.setOnClickListener(view -> {
            if (rbBrush.isChecked()) {
                // The brush dialog is created once and afterwards only shown again. On this path
                // the tool type and stored brush settings are sent only on that first creation;
                // the checked-change listener sends them on every brush selection.
                if (brushDialog == null) {
                    WhiteBoardManager.getInstance().setToolType(1);
                    WhiteBoardManager.getInstance().setBrushThin(selectBrushSize);
                    WhiteBoardManager.getInstance().setBrushColor(selectBrushColor);
                    brushDialog = BoardActionDialogUtils.getInstance().brushHorizontalDialog(context, rbBrush, id -> {
                        switch (id) {
                            case R.id.tv_size_0_5:
                            case R.id.tv_size_2:
                            case R.id.tv_size_5:
                            case R.id.tv_size_7:
                                selectBrushSize = (int) BoardActionDialogUtils.getInstance().brushSizeSelect(id);
                                WhiteBoardManager.getInstance().setBrushThin(selectBrushSize);
                                break;
                            default://选择颜色
                                selectBrushColor = BoardActionDialogUtils.getInstance().colorSelect(id);
                                WhiteBoardManager.getInstance().setBrushColor(selectBrushColor);
                                break;
                        }
                    });
                }
                brushDialog.show();
            }
        });
        rbOpen.setOnClickListener(view -> {//关闭菜单
            rgMenu.setVisibility(View.GONE);
            openImg.setVisibility(View.VISIBLE);
        });
        rbMore.setOnClickListener(view -> showBoardMoreDialog());
        // Runs whenever the checked button changes and repeats the tool mapping. On a change to
        // text it always builds and shows a new text dialog and replaces the textDialog reference.
        rgMenu.setOnCheckedChangeListener((view, id) -> {//图形选择，尺寸，颜色选择
            switch (id) {
                case R.id.rb_eraser:
                    WhiteBoardManager.getInstance().setToolType(2);
                    break;
                case R.id.rb_laser:
                    WhiteBoardManager.getInstance().setToolType(3);
                    break;
                case R.id.rb_text:
                    WhiteBoardManager.getInstance().setToolType(11);
                    WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                    WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                    textDialog = BoardActionDialogUtils.getInstance().textHorizonDialog(context, rbText, selectTextId, new BoardActionDialogUtils.SelectListener() {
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
                                default://选择颜色
                                    selectTextId = id;
                                    selectTextColor = BoardActionDialogUtils.getInstance().colorSelect(id);
                                    WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                                    break;
                            }
                        }
                    });
                    textDialog.show();
                    break;
                case R.id.rb_select:
                    WhiteBoardManager.getInstance().setToolType(10);
                    break;
                case R.id.rb_brush:
                    // The stored color and thickness are sent before the tool type on every brush
                    // selection, then the shared brush dialog is created if needed and shown.
                    WhiteBoardManager.getInstance().setBrushColor(selectBrushColor);
                    WhiteBoardManager.getInstance().setBrushThin(selectBrushSize);
                    WhiteBoardManager.getInstance().setToolType(1);
                    if (brushDialog == null) {
                        brushDialog = BoardActionDialogUtils.getInstance().brushHorizontalDialog(context, rbBrush, id1 -> {
                            switch (id1) {
                                case R.id.tv_size_0_5:
                                case R.id.tv_size_2:
                                case R.id.tv_size_5:
                                case R.id.tv_size_7:
                                    selectBrushSize = (int) BoardActionDialogUtils.getInstance().brushSizeSelect(id1);
                                    WhiteBoardManager.getInstance().setBrushThin(selectBrushSize);
                                    break;
                                default://选择颜色
                                    selectBrushColor = BoardActionDialogUtils.getInstance().colorSelect(id1);
                                    WhiteBoardManager.getInstance().setBrushColor(selectBrushColor);
                                    break;
                            }
                        });
                    }
                    brushDialog.show();
                    break;
                case R.id.rb_open:
                    // Collapses the tool row and shows the open image; a click on openImg brings
                    // the row back.
                    rgMenu.setVisibility(View.GONE);
                    openImg.setVisibility(View.VISIBLE);
                    break;
                case R.id.rb_more:
                    showBoardMoreDialog();
                    break;
            }
        });

        //撤销
        TextView tvUndo = menuView.findViewById(R.id.tv_undo);
        tvUndo.setOnClickListener(view -> WhiteBoardManager.getInstance().undo());
        // Undo and redo get identical shadow parameters, converted from dp at build time.
        ShadowDrawable.applyShadow(tvUndo, DensityUtils.dp2px(36.0F), ResourceUtils.getColor(R.color.color_19171A1D), DensityUtils.dp2px(10.0F), 0, 0);
        //前进
        TextView tvRedo = menuView.findViewById(R.id.tv_redo);
        tvRedo.setOnClickListener(view -> WhiteBoardManager.getInstance().redo());
        ShadowDrawable.applyShadow(tvRedo, DensityUtils.dp2px(36.0F), ResourceUtils.getColor(R.color.color_19171A1D), DensityUtils.dp2px(10.0F), 0, 0);
        menuView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return menuView;
    }

    private void showBoardMoreDialog() {
        // Any earlier instance is dismissed first, so at most one more-dialog exists at a time.
        hideBoardMoreDialog();
        boardMoreDialog = new CommonDialog.Builder(context)
                .setThemeResId(R.style.DialogTheme)
                .setContentView(R.layout.dialog_fast_meeting_more_layout)
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setOnClickListener(R.id.tv_save, view -> {
                    // The snapshot is named after the meeting detail's name.
                    saveBoardImage(detail.getName());//保存白板图片
                })
                .setOnClickListener(R.id.tv_clear, view -> {
                    WhiteBoardManager.getInstance().clearBoard();//清空白板
                })
                .setOnClickListener(R.id.tv_setting, view -> {//设置

                })
                .setOnClickListener(R.id.tv_cancel, view -> {
                    hideBoardMoreDialog();
                })
                .setGravity(Gravity.BOTTOM)
                .create();
        boardMoreDialog.show();
    }

    //获取默认的白板
    public PPTBean getNullBoard() {
        // Returns a new bean on each call, with only the name 白板 and type -1000 set.
        PPTBean bean = new PPTBean();
        bean.setPptName("白板");
        bean.setType(-1000);
        return bean;
    }

    //隐藏白板
    public void hideBoard() {
        // The flag is reset so the next showBoard attaches the manager's view again.
        // removeAllViews also drops the menu and the read-only overlay, which is why readOnlyView
        // is cleared.
        showBoard = false;
        flBoard.setVisibility(View.GONE);
        flBoard.removeAllViews();
        readOnlyView = null;
        // Set INVISIBLE, which keeps its space, unlike the GONE that showBoard uses when no
        // document is opened.
        if (llPage != null) {
            llPage.setVisibility(View.INVISIBLE);
        }
    }

    //当前白板是否显示
    public boolean isShowBoard() {
        return showBoard;
    }

    //资源释放
    public void release() {
        // Clears the container and drops the reference. show and hide calls use flBoard directly
        // afterwards, so this must be the last call on the helper.
        if (flBoard != null) {
            flBoard.removeAllViews();
            flBoard = null;
        }
        callback = null;
    }

    /**
     * 保存白板图片
     *
     * @param name 文件名称
     */
    public void saveBoardImage(String name) {
        WhiteBoardManager.getInstance().saveSnapshot(name);
    }

    public void setCallback(BoardCallback callback) {
        this.callback = callback;
    }

    //展示只读白板
    public void showBoard() {
        // Read-only show: attaches the whiteboard view and covers it with a clickable transparent
        // view that takes the touches. It adds no menu and leaves the draw-enable state as it was.
        // A repeat call while the board is shown only keeps the flag set.
        if (!showBoard) {//白板未显示，则显示白板
            flBoard.setVisibility(View.VISIBLE);
            WhiteBoardManager.getInstance().attachPortraitView(flBoard, true);
            View dragView = new View(context);
            dragView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The empty listener makes the overlay clickable, and that is what makes it consume
            // touch events.
            dragView.setOnClickListener(view -> {

            });
            flBoard.addView(dragView);
            readOnlyView = dragView;
        }
        showBoard = true;
    }


    /**
     * 展示白板
     *
     * @param pptBean 传空时不加载文档，否则加载该文档
     * @param number  为1时显示操作菜单并可绘制，否则只读
     */
    public void showBoard(PPTBean pptBean, int number) {
        // The manager's view and the menu are attached only on the first call after a hide. A
        // later call with number 1 on a board already shown read-only enables drawing and removes
        // the overlay, but adds no menu.
        if (!showBoard) {//白板未显示，则显示白板,生成白板视图之后，将视图添加到父容器中
            WhiteBoardManager.getInstance().attachPortraitView(flBoard, true);
            if (number == 1) {
                View menuView = initBoardMenu();
                flBoard.addView(menuView);
            }
        }
        showBoard = true;
        // Example: showBoard(bean, 2) followed by showBoard(bean, 1). The first call adds the
        // overlay and disables drawing; the second removes that overlay and enables drawing.
        if (number == 1) {
            WhiteBoardManager.getInstance().setDrawEnable(true);
            if (readOnlyView != null) {
                flBoard.removeView(readOnlyView);
                readOnlyView = null;
            }
        } else {
            WhiteBoardManager.getInstance().setDrawEnable(false);
            if (readOnlyView == null) {
                View dragView = new View(context);
                dragView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                dragView.setOnClickListener(view -> {

                });
                flBoard.addView(dragView);
                readOnlyView = dragView;
            }
        }
        flBoard.setVisibility(View.VISIBLE);
        // A null pptBean removes the current document from the manager and hides the page arrows;
        // otherwise the document is added and the arrows are shown. llPage is still null if no
        // menu was ever built.
        if (pptBean == null) {
            WhiteBoardManager.getInstance().deleteCurrentFile();
            if (llPage != null) {
                llPage.setVisibility(View.GONE);
            }
        } else {//打开文档
            WhiteBoardManager.getInstance().addPptFile(pptBean);
            if (llPage != null) {
                llPage.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Implemented by the owner to react when the board is closed from the menu's close button.
     */
    public interface BoardCallback {
        void onClose();
    }
}
