/*
 * Lets the user pick extra participants and extra meeting minutes from wheel dialogs and switch a
 * meeting board on or off, keeping each choice as a numeric string with its menu id, and shows the
 * board minutes and price. loadData reads the values that getInstance put in the arguments and
 * draws the labels. setData then splits the option beans into people and meeting lists, builds the
 * wheel labels and restores the wheel positions of the values already chosen. Each wheel selection
 * or switch change recomputes the board minutes, refreshes the labels and posts a sticky
 * price-request event, and setPrice redraws the price label. The select button posts the choices
 * and price as a sticky result event, followed by a -1 event.
 */
package com.project.live.ui.fragment.meeting;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.live.event.MeetingEvent;
import com.project.live.ui.activity.WebViewActivity;
import com.project.live.ui.bean.ExtraServiceBean;
import com.project.live.ui.bean.MeetingFreeBean;
import com.project.live.ui.dialog.SingleWheelSelectDialog;
import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.project.live.view.HorizontalMenuLayout;
import com.project.live.view.HorizontalSwitchMenuLayout;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.ui.ResourceUtils;
import app.ui.base.BaseLoadingFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ExtraServiceFragment extends BaseLoadingFragment {
    public static final String STACK_TAG = "extra_service";
    /**
     * Bundle keys under which getInstance stores the arguments and loadData reads them back.
     */
    public static final String KEY_TYPE = "meeting_type";
    public static final String KEY_PEOPLE = "add_people";
    public static final String KEY_MEETING = "add_meeting";
    public static final String KEY_BOARD = "add_board";
    public static final String KEY_PRICE = "price";
    public static final String KEY_FREE_TIME = "free_time"; //免费的延时时间

    /**
     * Codes passed to showSelectDialog to say which stored wheel position a selection updates.
     */
    public static final int TYPE_PEOPLE = 1;
    public static final int TYPE_MEETING = 2;
    public static final int TYPE_BOARD = 3;

    private final String TAG = ExtraServiceFragment.class.getSimpleName();

    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;

    @BindView(R.id.hm_add_people)
    public HorizontalMenuLayout hmAddPeople;
    @BindView(R.id.tv_add_people_max)
    public TextView tvAddPeopleMax;

    @BindView(R.id.hm_add_meeting)
    public HorizontalMenuLayout hmAddMeeting;
    @BindView(R.id.tv_add_meeting_max)
    public TextView tvAddMeetingMax;

    @BindView(R.id.hm_add_board)
    public HorizontalSwitchMenuLayout hmAddBoard;
    @BindView(R.id.tv_add_board_max)
    public TextView tvAddBoardMax;

    @BindView(R.id.ll_add_board)
    public LinearLayout llAddBoard;

    @BindView(R.id.iv_bg)
    public ImageView ivBg;

    @BindView(R.id.tv_total_time)
    public TextView tvTotalTime;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_select)
    public CornerTextView tvSelect;
    @BindView(R.id.fl_layout)
    public FrameLayout flLayout;//占位布局，防止点击事件传递
    @BindView(R.id.ll_add_people)
    public LinearLayout llAddPeople;


    private int meetingType;
    /**
     * Chosen values as decimal strings, with "0" meaning none; addBoard holds the board minutes
     * and is what the total-time label shows.
     */
    private String addPeople = "0";
    private String addMeeting = "0";
    private String addBoard = "0";
    private float price = 0; //价格直接从外面传过来
    private MeetingFreeBean freeInfo;

    private String totalTime;
    private boolean isUserBoard; //是否选择会议面板
    /**
     * Options from setData, split by bean type 1 (people) and 2 (meeting minutes); wheel index k
     * maps to element k-1 of these lists.
     */
    private List<ExtraServiceBean> peopleList = new ArrayList<>();
    private List<ExtraServiceBean> meetingList = new ArrayList<>();

    /**
     * Menu numbers of the chosen people and meeting options, empty when none is chosen; both go
     * into the price request and the result event.
     */
    private String peopleId = "";
    private String meetingId = "";

    /**
     * Packs every initial choice into the argument bundle so that loadData can unpack them when
     * the fragment is set up.
     */
    public static ExtraServiceFragment getInstance(int meetingType, String addPeople, String addMeeting, String addBoard
            , MeetingFreeBean freeInfo, float price) {
        ExtraServiceFragment fragment = new ExtraServiceFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PEOPLE, addPeople);
        bundle.putString(KEY_MEETING, addMeeting);
        bundle.putString(KEY_BOARD, addBoard);
        bundle.putInt(KEY_TYPE, meetingType);
        bundle.putParcelable(KEY_FREE_TIME, freeInfo);
        bundle.putFloat(KEY_PRICE, price);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_extra_service_layout;
    }


    @Override
    public void loadData() {
        // Without arguments nothing is read and none of the labels are refreshed.
        if (getArguments() == null)
            return;
        meetingType = getArguments().getInt(KEY_TYPE);
        addPeople = getArguments().getString(KEY_PEOPLE, "0");
        addMeeting = getArguments().getString(KEY_MEETING, "0");
        addBoard = getArguments().getString(KEY_BOARD, "0");
        freeInfo = getArguments().getParcelable(KEY_FREE_TIME);
        price = getArguments().getFloat(KEY_PRICE);
        // Meeting type 2 hides the extra-participant row; every other type shows it.
        if (meetingType == 2) {
            llAddPeople.setVisibility(View.GONE);
        } else {
            llAddPeople.setVisibility(View.VISIBLE);
        }
        // Price label first; refreshTotalTime then turns empty minute strings into "0" and sets
        // the switch from addBoard, and finally the three service labels are drawn.
        refreshPrice();
        refreshTotalTime();
        refreshSelectService();
        eventPostSticky(new MeetingEvent(MeetingEvent.ACTION_EXTRA_SERVICE));
    }


    @Override
    public BasePresenter getPresenter() {
        // No presenter; data reaches this fragment through setData and setPrice.
        return null;
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        ctTitle.getTvBack().setOnClickListener(v -> {
            eventPostSticky(new MeetingEvent(-1));
        });
        ctTitle.getTvRight().setTextColor(ResourceUtils.getColor(R.color.color_A2A3A5));
        ctTitle.getTvRight().setText(ResourceUtils.getString(R.string.check_detail));
        ctTitle.getTvRight().setTextSize(14);
        ctTitle.getTvRight().setOnClickListener(v -> {
            startActivityWithAnimation(WebViewActivity.start(getContext(), 3));
        });
        flLayout.setOnClickListener(v -> {
        });
        // Switch on: board minutes = extra meeting minutes + the type's free minutes. For example,
        // type 3 with addMeeting "30" and 60 marketing minutes gives addBoard "90", and type 2
        // uses the discuss minutes instead. Other types leave addBoard unchanged. Switch off
        // resets it to "0".
        hmAddBoard.getSbSelect().setOnCheckedChangeListener((buttonView, isChecked) -> {
            isUserBoard = isChecked;
            if (isChecked) {
                if (meetingType == 2)
                    addBoard = String.valueOf(Integer.valueOf(addMeeting) + Integer.valueOf(freeInfo.getDiscussMinute()));
                if (meetingType == 3)
                    addBoard = String.valueOf(Integer.valueOf(addMeeting) + Integer.valueOf(freeInfo.getMarketingMinute()));
            } else {
                addBoard = "0";
            }
            // Labels are redrawn before refreshTotalTime, which re-derives the switch state and
            // isUserBoard from addBoard.
            refreshSelectService();
            refreshTotalTime();
            // 1：不使用会议面板，2：使用会议面板
            eventPostSticky(new MeetingEvent(MeetingEvent.ACTION_REQUEST_PRICE, (!isUserBoard ? 1 : 2) + "," + meetingId + "," + peopleId + "," + meetingType));
        });
    }


    /**
     * Wheel labels built by setData and passed to the dialog by the row clicks; index 0 is the
     * zero entry, so each array is one longer than its option list.
     */
    private String[] peolpes;
    private String[] meetings;

    @OnClick({R.id.hm_add_people, R.id.hm_add_meeting, R.id.hm_add_board, R.id.tv_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hm_add_people:
                showSelectDialog(TYPE_PEOPLE, peolpes, getString(R.string.select_people_number));
                break;
            case R.id.hm_add_meeting:
                showSelectDialog(TYPE_MEETING, meetings, getString(R.string.select_add_meeting_time));
                break;
            case R.id.tv_select:
                // Rows are [value, id] for people and meeting and [board minutes, price] for the
                // board, e.g. {{"10",p},{"30",m},{"90","12.5"}}. The price is String.valueOf of
                // the float, not the formatted label text.
                String[][] data = new String[3][2];
                data[0][0] = addPeople;
                data[0][1] = peopleId;

                data[1][0] = addMeeting;
                data[1][1] = meetingId;

                data[2][0] = addBoard;
                data[2][1] = String.valueOf(price);
                eventPostSticky(new MeetingEvent(MeetingEvent.ACTION_EXTRA_SERVICE_RESULT, data));
                // The -1 event follows the result event; the back button posts the same -1 event
                // on its own.
                eventPostSticky(new MeetingEvent(-1));
                break;
        }
    }


    private SingleWheelSelectDialog selectDialog;

    private void showSelectDialog(int type, String[] data, String title) {
        // A new dialog is made for each tap; selectDialog keeps only the latest one so that
        // hideSelectDialog can dismiss it.
        selectDialog = new SingleWheelSelectDialog(getContext());
        selectDialog.setOnSelectedListener(new SingleWheelSelectDialog.OnSelectedListener() {
            @Override
            public void onSelect(String tag, int pos) {
                hideSelectDialog();
                if (type == TYPE_PEOPLE) {
                    // Only the tapped row's position changes, but both choices are rebuilt from
                    // the stored positions, so the other row keeps its earlier choice.
                    peoplePosition = pos;
                } else if (type == TYPE_MEETING) {
                    meetingPosition = pos;
                }
                // Position 0 is the zero entry and clears the choice; position k takes option k-1,
                // so pos 2 reads peopleList.get(1).
                if (peoplePosition != 0) {
                    addPeople = peopleList.get(peoplePosition - 1).getName();
                    peopleId = peopleList.get(peoplePosition - 1).getVipMenuNo();
                } else {
                    addPeople = "0";
                    peopleId = "";
                }
                if (meetingPosition != 0) {
                    addMeeting = meetingList.get(meetingPosition - 1).getName();
                    meetingId = meetingList.get(meetingPosition - 1).getVipMenuNo();
                } else {
                    addMeeting = "0";
                    meetingId = "";
                }

                // Same board formula as the switch listener, so the board minutes follow a new
                // meeting-minute choice while the switch is on; option names must parse as
                // integers here.
                if (hmAddBoard.getSbSelect().isChecked()) {
                    if (meetingType == 2) {
                        addBoard = String.valueOf(Integer.valueOf(addMeeting) + Integer.valueOf(freeInfo.getDiscussMinute()));
                    }
                    if (meetingType == 3) {
                        addBoard = String.valueOf(Integer.valueOf(addMeeting) + Integer.valueOf(freeInfo.getMarketingMinute()));
                    }
                }
                refreshSelectService();
                refreshTotalTime();
                // Same request format as the switch listener, e.g. "2,<meetingId>,,3" with the
                // board on, type 3 and no people option chosen.
                eventPostSticky(new MeetingEvent(MeetingEvent.ACTION_REQUEST_PRICE, (!isUserBoard ? 1 : 2) + "," + meetingId + "," + peopleId + "," + meetingType));
            }
        });
        selectDialog.showIndustryType(data, 3, title, false);
    }


    private void hideSelectDialog() {
        if (selectDialog != null && selectDialog.isShowing()) {
            selectDialog.dismiss();
        }
    }

    /**
     * Wheel positions of the current choices, 0 meaning none; setData restores them from the
     * incoming values.
     */
    private int peoplePosition;
    private int meetingPosition;

    /**
     * Beans of any type other than 1 or 2 are skipped, and matching beans are appended to the
     * existing lists.
     */
    public void setData(List<ExtraServiceBean> data) {
        for (int i = 0; i < data.size(); i++) {
            int type = data.get(i).getType();
            switch (type) {
                case 1:
                    peopleList.add(data.get(i));
                    break;
                case 2:
                    meetingList.add(data.get(i));
                    break;
            }
        }

        peolpes = new String[peopleList.size() + 1];
        // The first entry offers zero so the user can clear a choice.
        peolpes[0] = "0" + getString(R.string.people);
        for (int i = 0; i < peopleList.size(); i++) {
            peolpes[i + 1] = peopleList.get(i).getName() + getString(R.string.people);
        }

        meetings = new String[meetingList.size() + 1];
        meetings[0] = "0" + getString(R.string.minute);
        for (int i = 0; i < meetingList.size(); i++) {
            meetings[i + 1] = meetingList.get(i).getName() + ResourceUtils.getString(R.string.minute);
        }

        // Finds the incoming value by option name to recover its id and wheel position; with no
        // match, the id and position keep their earlier values.
        for (int i = 0; i < peopleList.size(); i++) {
            if (addPeople.equals(peopleList.get(i).getName())) {
                peopleId = peopleList.get(i).getVipMenuNo();
                peoplePosition = i + 1;
                break;
            }
        }

        for (int i = 0; i < meetingList.size(); i++) {
            if (addMeeting.equals(meetingList.get(i).getName())) {
                meetingId = meetingList.get(i).getVipMenuNo();
                meetingPosition = i + 1;
                break;
            }
        }
    }

    private String getPriceText(float price) {
        // Always two decimals: 12.5 gives "￥12.50" and 0 gives "￥0.00".
        DecimalFormat df = new DecimalFormat("0.00");
        return "￥" + df.format(price);
    }

    /**
     * Stores the price for the current choices, which the select button later sends, and redraws
     * only the price label.
     */
    public void setPrice(float price) {
        this.price = price;
        refreshPrice();
    }

    private void refreshPrice() {
        // The formatted price goes into the template and is also passed as the span target, so the
        // two strings match.
        String sumStr = String.format(ResourceUtils.getString(R.string.all_sum), getPriceText(price));
        tvPrice.setText(formatPrice(sumStr, getPriceText(price)));
    }

    private void refreshSelectService() {
        // An empty value is shown as "0" on each label.
        tvAddPeopleMax.setText(extraServiceFormat(String.format(ResourceUtils.getString(R.string.this_meeting_add_people), TextUtils.isEmpty(addPeople) ? "0" : addPeople)));
        tvAddMeetingMax.setText(extraServiceFormat(String.format(ResourceUtils.getString(R.string.this_add_meeting_time), TextUtils.isEmpty(addMeeting) ? "0" : addMeeting)));
        tvAddBoardMax.setText(extraServiceFormat(String.format(ResourceUtils.getString(R.string.this_add_board_time), !TextUtils.isEmpty(addBoard) ? addBoard : ("0"))));
    }

    private void refreshTotalTime() {
        if (TextUtils.isEmpty(addMeeting))
            addMeeting = "0";
        if (TextUtils.isEmpty(addBoard))
            addBoard = "0";
        // The switch follows addBoard: any positive value checks it and sets isUserBoard, and zero
        // or less unchecks it. addBoard must parse as an integer.
        int time = Integer.valueOf(addBoard);
        if (time > 0) {
            isUserBoard = true;
            hmAddBoard.getSbSelect().setChecked(true);
        } else {
            isUserBoard = false;
            hmAddBoard.getSbSelect().setChecked(false);
        }
        // The total shown is the board minutes alone.
        totalTime = "" + time;
        tvTotalTime.setText(String.format(ResourceUtils.getString(R.string.this_meeting_total_time_is), totalTime));
    }

    private SpannableString formatPrice(String orig, String priceStr) {
        SpannableString ss = new SpannableString(orig);
        // Colour, 1.7x size and bold cover the last priceStr.length() characters, so the template
        // must end with the price; with "￥12.50" the final six characters are styled.
        ss.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FE5219)), orig.length() - priceStr.length(),
                orig.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new RelativeSizeSpan(1.7f), orig.length() - priceStr.length(),
                orig.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), orig.length() - priceStr.length(),
                orig.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return ss;
    }


    private SpannableString extraServiceFormat(String text) {
        SpannableString ss = new SpannableString(text);
        // Colours everything from character index 9 to the end of the text.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#006AFE")), 9, ss.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return ss;
    }

}
