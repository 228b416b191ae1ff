/*
 * Builds the whiteboard tool popups (brush, more, text, frame and screen) as bubble dialogs
 * anchored to a toolbar view, and turns the view ids the user picks into colors, widths and text
 * sizes. Each dialog method inflates its layout, wires its radio groups or clickable entries so
 * that every pick is forwarded as a raw view id to a caller-supplied listener, then passes a
 * BubbleDialog placed around the anchor to showDialog. That method shows the dialog and returns
 * it, so the caller can keep it and later hand it to dismiss. The listener gets ids rather than
 * values, and the lookup methods further down turn those ids into colors, brush widths, text pixel
 * sizes and frame stroke widths. The one shared instance keeps no selection state between calls;
 * the current choice lives with the caller.
 */
package com.project.live.ui.activity.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.project.live.view.MutilRadioGroup;
import com.quavalia.meeting.R;

import app.ui.ResourceUtils;
import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;

/**
 * 白板操作弹窗
 */
public class BoardActionDialogUtils {

    /**
     * Declared volatile so the double-checked locking in getInstance never hands another thread a
     * reference to an object that is only partly constructed.
     */
    private static volatile BoardActionDialogUtils instance;

    private final String TAG = BoardActionDialogUtils.class.getSimpleName();

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both passed the first check from each creating an instance.
     */
    public static BoardActionDialogUtils getInstance() {
        if (null == instance) {
            synchronized (BoardActionDialogUtils.class) {
                if (null == instance) {
                    instance = new BoardActionDialogUtils();
                }
            }
        }
        return instance;
    }


    /**
     * 画笔
     */
    public BubbleDialog brushDialog(Context context, View anchor, SelectListener listener) {
        // The layout is inflated with a null parent, so its root layout params are not applied;
        // the BubbleDialog gives the view its container. Both the color group and the size group
        // report through the same onSelect, so the listener must tell a color id from a size id.
        // It can pass the id to colorSelect and to brushSizeSelect, and each returns 0 for an id
        // it does not know.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_board_action_brush_layout, null);
        MutilRadioGroup radioGroup = view.findViewById(R.id.mrg_color);
        // The listener is read when the event fires, so a null listener still lets the dialog open
        // and change its checked button; the pick is just not reported.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (listener != null) {
                listener.onSelect(checkedId);
            }
        });
        // Stroke ids such as tv_stroke_1 and tv_size_2 come through this group, and
        // brushSizeSelect maps them to widths.
        RadioGroup rgBrushSize = view.findViewById(R.id.rg_brush_size);
        rgBrushSize.setOnCheckedChangeListener((group, checkedId) -> {
            if (listener != null) {
                listener.onSelect(checkedId);
            }
        });

        // Every dialog in this class is built with the same chain: the content view, the clicked
        // anchor, AROUND auto positioning so the bubble picks a side of the anchor, and
        // softShowUp.
        return showDialog(new BubbleDialog(context)
                .addContentView(view)
                .setClickedView(anchor)
                .autoPosition(Auto.AROUND)
                .softShowUp());
    }

    /**
     * 画笔
     */
    public BubbleDialog brushHorizontalDialog(Context context, View anchor, SelectListener listener) {
        // Landscape version of the brush popup. Here the color group is typed as a plain
        // RadioGroup, so the view with id mrg_color in this layout must be a RadioGroup or a
        // subclass; otherwise the assignment throws ClassCastException.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_board_action_brush_horizon_layout, null);
        RadioGroup radioGroup = view.findViewById(R.id.mrg_color);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (listener != null) {
                listener.onSelect(checkedId);
            }
        });
        RadioGroup rgBrushSize = view.findViewById(R.id.rg_brush_size);
        rgBrushSize.setOnCheckedChangeListener((group, checkedId) -> {
            if (listener != null) {
                listener.onSelect(checkedId);
            }
        });

        return showDialog(new BubbleDialog(context)
                .addContentView(view)
                .setClickedView(anchor)
                .autoPosition(Auto.AROUND)
                .softShowUp());
    }

    /**
     * Maps a color swatch id to a resolved color int. For example, R.id.tv_ffffff gives the value
     * of R.color.white. Any other id, such as a brush size id sent through the same listener,
     * returns 0, which as an ARGB int is fully transparent.
     */
    public int colorSelect(int resId) {
        int color = 0;
        switch (resId) {
            case R.id.tv_9dc3e6:
                color = ResourceUtils.getColor(R.color.color_9dc3e6);
                break;
            case R.id.tv_b7d28d:
                color = ResourceUtils.getColor(R.color.color_b7d28d);
                break;
            case R.id.tv_ffaf66:
                color = ResourceUtils.getColor(R.color.color_ffaf66);
                break;
            case R.id.tv_ffe543:
                color = ResourceUtils.getColor(R.color.color_FFE543);
                break;
            case R.id.tv_ca7497:
                color = ResourceUtils.getColor(R.color.color_ca7497);
                break;
            case R.id.tv_b8f1cc:
                color = ResourceUtils.getColor(R.color.color_b8f1cc);
                break;
            case R.id.tv_fd7d36:
                color = ResourceUtils.getColor(R.color.color_fd7d36);
                break;
            case R.id.tv_f1b8e4:
                color = ResourceUtils.getColor(R.color.color_f1b8e4);
                break;
            case R.id.tv_f55066:
                color = ResourceUtils.getColor(R.color.color_f55066);
                break;
            case R.id.tv_ffffff:
                color = ResourceUtils.getColor(R.color.white);
                break;
            case R.id.tv_000000:
                color = ResourceUtils.getColor(R.color.black);
                break;
        }
        return color;
    }

    /**
     * 画笔粗细
     */
    public float brushSizeSelect(int resId) {
        // Maps a stroke or size option id to a width read from a dimension resource. Two id
        // families share this switch: tv_stroke_2 and tv_size_5 both return dp_60. tv_stroke_none
        // returns dp_0, and an id that matches no case also returns 0, so the caller cannot tell
        // the two apart from the result.
        float width = 0;
        switch (resId) {
            case R.id.tv_stroke_none:
                width = ResourceUtils.getDimension(R.dimen.dp_0);
                break;
            case R.id.tv_stroke_1:
                width = ResourceUtils.getDimension(R.dimen.dp_30);
                break;
            case R.id.tv_stroke_2:
                width = ResourceUtils.getDimension(R.dimen.dp_60);
                break;
            case R.id.tv_stroke_3:
                width = ResourceUtils.getDimension(R.dimen.dp_90);
                break;
            case R.id.tv_size_0_5:
                width = ResourceUtils.getDimension(R.dimen.dp_20);
                break;
            case R.id.tv_size_2:
                width = ResourceUtils.getDimension(R.dimen.dp_40);
                break;
            case R.id.tv_size_5:
                width = ResourceUtils.getDimension(R.dimen.dp_60);
                break;
            case R.id.tv_size_7:
                width = ResourceUtils.getDimension(R.dimen.dp_100);
                break;
        }
        return width;
    }

    /**
     * 更多
     */
    public BubbleDialog moreDialog(Context context, View anchor, ClickListener listener) {
        // Each entry forwards its own constant R.id to onClick. Every id looked up here must exist
        // in the inflated layout; otherwise findViewById returns null and setOnClickListener
        // throws NullPointerException.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_board_action_more_layout, null);
        view.findViewById(R.id.tv_clear).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(R.id.tv_clear);
            }
        });
        view.findViewById(R.id.tv_save).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(R.id.tv_save);
            }
        });
        view.findViewById(R.id.tv_permission).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(R.id.tv_permission);
            }
        });
        view.findViewById(R.id.tv_eraser).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(R.id.tv_eraser);
            }
        });
        view.findViewById(R.id.tv_laser).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(R.id.tv_laser);
            }
        });
        view.findViewById(R.id.tv_text).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(R.id.tv_text);
            }
        });
        view.findViewById(R.id.tv_select).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(R.id.tv_select);
            }
        });

        return showDialog(new BubbleDialog(context)
                .addContentView(view)
                .setClickedView(anchor)
                .autoPosition(Auto.AROUND)
                .softShowUp());
    }

    /**
     * 更多（横屏）
     */
    public BubbleDialog moreDialogHorizontal(Context context, View anchor, ClickListener listener) {
        // Landscape version of the more popup. Only the clear, save and permission entries are
        // wired here, so these are the only ids this dialog can send to the listener.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_board_action_more_horizon_layout, null);
        view.findViewById(R.id.tv_clear).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(R.id.tv_clear);
            }
        });
        view.findViewById(R.id.tv_save).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(R.id.tv_save);
            }
        });
        view.findViewById(R.id.tv_permission).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(R.id.tv_permission);
            }
        });


        return showDialog(new BubbleDialog(context)
                .addContentView(view)
                .setClickedView(anchor)
                .autoPosition(Auto.AROUND)
                .softShowUp());
    }

    /**
     * 文字
     */
    public BubbleDialog textDialog(Context context, View anchor, int checkedId, int size,
                                           SelectListener listener) {
        // checkedId must be the id of a RadioButton inside the color group; it marks the current
        // color. size is a pixel size compared as an int with four dimension resources to decide
        // which size circle starts highlighted. If size matches none of them, all four circles
        // keep the backgrounds set in the layout.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_board_action_text_layout, null);
        MutilRadioGroup radioGroup = view.findViewById(R.id.mrg_color);
        // The lambda parameter is named checkedId1 because checkedId is already the method
        // parameter that the lambda captures for the lookup below.
        radioGroup.setOnCheckedChangeListener((group, checkedId1) -> {
            if (listener != null) {
                listener.onSelect(checkedId1);
            }
        });
        // If checkedId is not a view in the group, the lookup returns null and setChecked throws
        // NullPointerException. If it is a view other than a RadioButton, the assignment throws
        // ClassCastException.
        RadioButton view1 = radioGroup.findViewById(checkedId);
        view1.setChecked(true);

        LinearLayout rgTextSize = view.findViewById(R.id.rg_text_size);
        LinearLayout ll14px = view.findViewById(R.id.ll_14_px);
        TextView tv14px = view.findViewById(R.id.tv_14_px);
        LinearLayout ll16px = view.findViewById(R.id.ll_16_px);
        TextView tv16px = view.findViewById(R.id.tv_16_px);
        LinearLayout ll18px = view.findViewById(R.id.ll_18_px);
        TextView tv18px = view.findViewById(R.id.tv_18_px);
        LinearLayout ll20px = view.findViewById(R.id.ll_20_px);
        TextView tv20px = view.findViewById(R.id.tv_20_px);
        // These four dimensions are the same ones textSizeSelect returns. For example,
        // textSizeSelect(R.id.ll_18_px) reads dp_260, so passing that size back as an int lands in
        // the second block and highlights tv18px. Each block sets all four backgrounds so that
        // only one circle shows the brush background.
        if (size == (int) ResourceUtils.getDimensionPixelSize(R.dimen.dp_300)) {
            //20
            tv20px.setBackgroundResource(R.drawable.bg_circle_brush_28dp);
            tv18px.setBackgroundResource(R.drawable.bg_171a1d_circle_24dp);
            tv14px.setBackgroundResource(R.drawable.bg_171a1d_circle_10dp);
            tv16px.setBackgroundResource(R.drawable.bg_171a1d_circle_20dp);
        }

        if (size == (int) ResourceUtils.getDimensionPixelSize(R.dimen.dp_260)) {
            //18
            tv20px.setBackgroundResource(R.drawable.bg_171a1d_circle_28dp);
            tv18px.setBackgroundResource(R.drawable.bg_circle_brush_24dp);
            tv14px.setBackgroundResource(R.drawable.bg_171a1d_circle_10dp);
            tv16px.setBackgroundResource(R.drawable.bg_171a1d_circle_20dp);
        }

        if (size == (int) ResourceUtils.getDimensionPixelSize(R.dimen.dp_200)) {
            //16
            tv20px.setBackgroundResource(R.drawable.bg_171a1d_circle_28dp);
            tv18px.setBackgroundResource(R.drawable.bg_171a1d_circle_24dp);
            tv14px.setBackgroundResource(R.drawable.bg_171a1d_circle_10dp);
            tv16px.setBackgroundResource(R.drawable.bg_circle_brush_20dp);
        }

        if (size == (int) ResourceUtils.getDimensionPixelSize(R.dimen.dp_140)) {
            //14
            tv20px.setBackgroundResource(R.drawable.bg_171a1d_circle_28dp);
            tv18px.setBackgroundResource(R.drawable.bg_171a1d_circle_24dp);
            tv14px.setBackgroundResource(R.drawable.bg_circle_brush_10dp);
            tv16px.setBackgroundResource(R.drawable.bg_171a1d_circle_20dp);
        }


        // Each size entry repeats the highlight pattern: the tapped circle gets its
        // bg_circle_brush drawable and the other three get their bg_171a1d drawables. The listener
        // then receives the container id (ll_*), not the text view id, because textSizeSelect
        // switches on the ll_* ids.
        ll20px.setOnClickListener(v -> {
            tv20px.setBackgroundResource(R.drawable.bg_circle_brush_28dp);
            tv18px.setBackgroundResource(R.drawable.bg_171a1d_circle_24dp);
            tv14px.setBackgroundResource(R.drawable.bg_171a1d_circle_10dp);
            tv16px.setBackgroundResource(R.drawable.bg_171a1d_circle_20dp);
            if (listener != null) {
                listener.onSelect(R.id.ll_20_px);
            }
        });
        ll18px.setOnClickListener(v -> {
            tv20px.setBackgroundResource(R.drawable.bg_171a1d_circle_28dp);
            tv18px.setBackgroundResource(R.drawable.bg_circle_brush_24dp);
            tv14px.setBackgroundResource(R.drawable.bg_171a1d_circle_10dp);
            tv16px.setBackgroundResource(R.drawable.bg_171a1d_circle_20dp);
            if (listener != null) {
                listener.onSelect(R.id.ll_18_px);
            }
        });
        // The handlers are attached to the LinearLayout containers, so a tap anywhere in a row,
        // not only on its circle, changes the highlight and reports the size.
        ll14px.setOnClickListener(v -> {
            tv20px.setBackgroundResource(R.drawable.bg_171a1d_circle_28dp);
            tv18px.setBackgroundResource(R.drawable.bg_171a1d_circle_24dp);
            tv14px.setBackgroundResource(R.drawable.bg_circle_brush_10dp);
            tv16px.setBackgroundResource(R.drawable.bg_171a1d_circle_20dp);
            if (listener != null) {
                listener.onSelect(R.id.ll_14_px);
            }
        });
        ll16px.setOnClickListener(v -> {
            tv20px.setBackgroundResource(R.drawable.bg_171a1d_circle_28dp);
            tv18px.setBackgroundResource(R.drawable.bg_171a1d_circle_24dp);
            tv14px.setBackgroundResource(R.drawable.bg_171a1d_circle_10dp);
            tv16px.setBackgroundResource(R.drawable.bg_circle_brush_20dp);
            if (listener != null) {
                listener.onSelect(R.id.ll_16_px);
            }
        });

        return showDialog(new BubbleDialog(context)
                .addContentView(view)
                .setClickedView(anchor)
                .autoPosition(Auto.AROUND)
                .softShowUp());
    }

    /**
     * 文字
     */
    public BubbleDialog textHorizonDialog(Context context, View anchor, int checkedId,
                                                  SelectListener listener) {
        // Landscape text popup. It takes no size argument, so the size circles start with their
        // layout backgrounds. checkedId has the same precondition as in textDialog.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_board_action_text_horizontal_layout, null);
        RadioGroup radioGroup = view.findViewById(R.id.mrg_color);
        radioGroup.setOnCheckedChangeListener((group, checkedId1) -> {
            if (listener != null) {
                listener.onSelect(checkedId1);
            }
        });
        // The group's listener is attached before this call. Because checking a child RadioButton
        // makes a RadioGroup report the change, onSelect(checkedId) is sent once while the dialog
        // is being built, before it is shown.
        RadioButton view1 = radioGroup.findViewById(checkedId);
        view1.setChecked(true);

        LinearLayout rgTextSize = view.findViewById(R.id.rg_text_size);
        LinearLayout ll14px = view.findViewById(R.id.ll_14_px);
        TextView tv14px = view.findViewById(R.id.tv_14_px);
        LinearLayout ll16px = view.findViewById(R.id.ll_16_px);
        TextView tv16px = view.findViewById(R.id.tv_16_px);
        LinearLayout ll18px = view.findViewById(R.id.ll_18_px);
        TextView tv18px = view.findViewById(R.id.tv_18_px);
        LinearLayout ll20px = view.findViewById(R.id.ll_20_px);
        TextView tv20px = view.findViewById(R.id.tv_20_px);
        // The 14 entry starts in the selected state. The click handlers below change only
        // backgrounds and leave this flag as it is.
        tv14px.setSelected(true);

        // Same highlight and notify pattern as textDialog: one circle gets the brush background
        // and the listener receives the ll_* id of the tapped row.
        ll20px.setOnClickListener(v -> {
            tv20px.setBackgroundResource(R.drawable.bg_circle_brush_28dp);
            tv18px.setBackgroundResource(R.drawable.bg_171a1d_circle_24dp);
            tv14px.setBackgroundResource(R.drawable.bg_171a1d_circle_10dp);
            tv16px.setBackgroundResource(R.drawable.bg_171a1d_circle_20dp);
            if (listener != null) {
                listener.onSelect(R.id.ll_20_px);
            }
        });
        ll18px.setOnClickListener(v -> {
            tv20px.setBackgroundResource(R.drawable.bg_171a1d_circle_28dp);
            tv18px.setBackgroundResource(R.drawable.bg_circle_brush_24dp);
            tv14px.setBackgroundResource(R.drawable.bg_171a1d_circle_10dp);
            tv16px.setBackgroundResource(R.drawable.bg_171a1d_circle_20dp);
            if (listener != null) {
                listener.onSelect(R.id.ll_18_px);
            }
        });
        ll14px.setOnClickListener(v -> {
            tv20px.setBackgroundResource(R.drawable.bg_171a1d_circle_28dp);
            tv18px.setBackgroundResource(R.drawable.bg_171a1d_circle_24dp);
            tv14px.setBackgroundResource(R.drawable.bg_circle_brush_10dp);
            tv16px.setBackgroundResource(R.drawable.bg_171a1d_circle_20dp);
            if (listener != null) {
                listener.onSelect(R.id.ll_14_px);
            }
        });
        ll16px.setOnClickListener(v -> {
            tv20px.setBackgroundResource(R.drawable.bg_171a1d_circle_28dp);
            tv18px.setBackgroundResource(R.drawable.bg_171a1d_circle_24dp);
            tv14px.setBackgroundResource(R.drawable.bg_171a1d_circle_10dp);
            tv16px.setBackgroundResource(R.drawable.bg_circle_brush_20dp);
            if (listener != null) {
                listener.onSelect(R.id.ll_16_px);
            }
        });

        return showDialog(new BubbleDialog(context)
                .addContentView(view)
                .setClickedView(anchor)
                .autoPosition(Auto.AROUND)
                .softShowUp());
    }

    /**
     * 文字大小
     */
    public float textSizeSelect(int resId) {
        // Maps a text size row id to a pixel size: ll_14_px to dp_140, ll_16_px to dp_200,
        // ll_18_px to dp_260 and ll_20_px to dp_300. Any other id returns 0. textDialog compares
        // its size argument with these same values.
        float size = 0;
        switch (resId) {
            case R.id.ll_14_px:
                size = ResourceUtils.getDimensionPixelSize(R.dimen.dp_140);
                break;
            case R.id.ll_16_px:
                size = ResourceUtils.getDimensionPixelSize(R.dimen.dp_200);
                break;
            case R.id.ll_18_px:
                size = ResourceUtils.getDimensionPixelSize(R.dimen.dp_260);
                break;
            case R.id.ll_20_px:
                size = ResourceUtils.getDimensionPixelSize(R.dimen.dp_300);
                break;
        }
        return size;
    }


    /**
     * 框架
     */
    public BubbleDialog frameDialog(Context context, View anchor, SelectListener listener) {
        // Four groups share one onSelect: frame shape (rb_frame), stroke width (rg_stroke_width),
        // color (mrg_color) and rg_frame. The listener has to work out which setting changed from
        // the id it receives.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_board_action_frame_layout, null);
        RadioGroup radioGroup = view.findViewById(R.id.rb_frame);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (listener != null) {
                listener.onSelect(checkedId);
            }
        });
        RadioGroup radioGroup2 = view.findViewById(R.id.rg_stroke_width);
        radioGroup2.setOnCheckedChangeListener((group, checkedId) -> {
            if (listener != null) {
                listener.onSelect(checkedId);
            }
        });
        MutilRadioGroup radioGroup3 = view.findViewById(R.id.mrg_color);
        radioGroup3.setOnCheckedChangeListener((group, checkedId) -> {
            if (listener != null) {
                listener.onSelect(checkedId);
            }
        });
        // Like the other three groups, rg_frame reports its checked id without change, so its ids
        // must not collide with ids the listener handles for the other groups.
        RadioGroup radioGroup4 = view.findViewById(R.id.rg_frame);
        radioGroup4.setOnCheckedChangeListener((group, checkedId) -> {
            if (listener != null) {
                listener.onSelect(checkedId);
            }
        });

        return showDialog(new BubbleDialog(context)
                .addContentView(view)
                .setClickedView(anchor)
                .autoPosition(Auto.AROUND)
                .softShowUp());
    }

    /**
     * 框架
     */
    public BubbleDialog frameHorizonDialog(Context context, View anchor, SelectListener listener) {
        // Landscape frame popup, wired the same way. Here mrg_color is typed as a plain
        // RadioGroup, so this layout must declare a RadioGroup under that id.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_board_action_frame_horizontal_layout, null);
        RadioGroup radioGroup = view.findViewById(R.id.rb_frame);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (listener != null) {
                listener.onSelect(checkedId);
            }
        });
        RadioGroup radioGroup2 = view.findViewById(R.id.rg_stroke_width);
        radioGroup2.setOnCheckedChangeListener((group, checkedId) -> {
            if (listener != null) {
                listener.onSelect(checkedId);
            }
        });
        RadioGroup radioGroup3 = view.findViewById(R.id.mrg_color);
        radioGroup3.setOnCheckedChangeListener((group, checkedId) -> {
            if (listener != null) {
                listener.onSelect(checkedId);
            }
        });
        RadioGroup radioGroup4 = view.findViewById(R.id.rg_frame);
        radioGroup4.setOnCheckedChangeListener((group, checkedId) -> {
            if (listener != null) {
                listener.onSelect(checkedId);
            }
        });

        return showDialog(new BubbleDialog(context)
                .addContentView(view)
                .setClickedView(anchor)
                .autoPosition(Auto.AROUND)
                .softShowUp());
    }


    /**
     * Unlike the other lookups, strokeWidthId is an index (0 or 1), not a view id, and the result
     * is a fixed number rather than a dimension resource. For example, frameSelect(R.id.rb_rect,
     * 1) returns 8, and frameSelect(R.id.rb_circle, 0) returns 15. Any other shape id, or an index
     * other than 0 or 1, returns 0.
     */
    public int frameSelect(int id, int strokeWidthId) {
        int strokeWidth = 0;
        switch (id) {
            case R.id.rb_circle:
                if (strokeWidthId == 0) {
                    strokeWidth = 15;
                }
                if (strokeWidthId == 1) {
                    strokeWidth = 16;
                }
                break;
            case R.id.rb_rect:
                if (strokeWidthId == 0) {
                    strokeWidth = 6;
                }
                if (strokeWidthId == 1) {
                    strokeWidth = 8;
                }
                break;
        }
        return strokeWidth;
    }

    /**
     * 屏幕切换
     */
    public BubbleDialog screenDialog(Context context, View anchor, ClickListener listener) {
        // Two entries forward tv_horizontal or tv_vertical to onClick.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_board_action_screen_layout, null);
        view.findViewById(R.id.tv_horizontal).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(R.id.tv_horizontal);
            }
        });
        view.findViewById(R.id.tv_vertical).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(R.id.tv_vertical);
            }
        });
        return showDialog(new BubbleDialog(context)
                .addContentView(view)
                .setClickedView(anchor)
                .autoPosition(Auto.AROUND)
                .softShowUp());
    }

    /**
     * 屏幕切换
     */
    public BubbleDialog screenHorizonDialog(Context context, View anchor, ClickListener listener) {
        // Inflates the same layout and wires the same two entries as screenDialog, so the two
        // methods give the user the same content and report the same ids.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_board_action_screen_layout, null);
        view.findViewById(R.id.tv_horizontal).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(R.id.tv_horizontal);
            }
        });
        view.findViewById(R.id.tv_vertical).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(R.id.tv_vertical);
            }
        });
        return showDialog(new BubbleDialog(context)
                .addContentView(view)
                .setClickedView(anchor)
                .autoPosition(Auto.AROUND)
                .softShowUp());
    }

    /**
     * Shows the dialog and then returns the same instance, so the caller keeps a handle it can
     * later pass to dismiss.
     */
    private static BubbleDialog showDialog(BubbleDialog dialog) {
        dialog.show();
        return dialog;
    }

    /**
     * Does nothing when the handle is null or the dialog is not showing, so calling it twice, or
     * with a dialog that was never created, causes no error.
     */
    public void dismiss(BubbleDialog show) {
        if (show != null && show.isShowing()) {
            show.dismiss();
        }
    }

    /**
     * Used by the popups made of plain entries; onClick receives the constant R.id of the tapped
     * entry.
     */
    public interface ClickListener {
        void onClick(int id);
    }

    /**
     * Used by the popups built on radio groups and size rows; onSelect receives the checked button
     * id or the tapped row id, and the lookup methods above turn it into a value.
     */
    public interface SelectListener {
        void onSelect(int id);
    }
}
