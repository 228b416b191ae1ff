/*
 * Builds the tool lists for three roles (host, admin and guest) as a new ArrayList on every call,
 * so a caller can change its copy without affecting later calls. Titles are plain string literals,
 * so any code that matches a tool by title must use the same text.
 */
package app.toolbox;

import com.quavalia.meeting.R;

import java.util.ArrayList;
import java.util.List;

public class ToolItems {

    /**
     * Twelve entries; the last three titles and icons appear in no other list.
     */
    public static List<ToolItem> getHostTools() {
        List<ToolItem> tools = new ArrayList<>();
        tools.add(new ToolItem("分享", R.mipmap.zhubo_gongju_fx));
        tools.add(new ToolItem("举报", R.mipmap.zhubo_gongju_jb));
        tools.add(new ToolItem("PPT", R.mipmap.zhubo_gongju_ppt));
        tools.add(new ToolItem("互动音效", R.mipmap.zhubo_gongju_hdyx));
        tools.add(new ToolItem("修改信息", R.mipmap.zhubo_gongju_xg));
        tools.add(new ToolItem("清屏", R.mipmap.zhubo_gongju_qp));
        tools.add(new ToolItem("开始录制", R.mipmap.zhubo_gongju_lp));
        tools.add(new ToolItem("成员管理", R.mipmap.zhubo_gongju_gl));
        tools.add(new ToolItem("翻转镜头", R.mipmap.zhubo_gongju_qh));
        tools.add(new ToolItem("音乐管理", R.mipmap.zhubo_gongju_yy));
        tools.add(new ToolItem("关闭麦克风", R.mipmap.zhubo_gongju_ylk));
        tools.add(new ToolItem("关闭镜头", R.mipmap.zhubo_gongju_jtk));
        return tools;
    }

    /**
     * Nine entries, all taken from the host set, in a different order and without the host list's
     * last three.
     */
    public static List<ToolItem> getAdminTools() {
        List<ToolItem> tools = new ArrayList<>();
        tools.add(new ToolItem("分享", R.mipmap.zhubo_gongju_fx));
        tools.add(new ToolItem("举报", R.mipmap.zhubo_gongju_jb));
        tools.add(new ToolItem("PPT", R.mipmap.zhubo_gongju_ppt));
        tools.add(new ToolItem("开始录制", R.mipmap.zhubo_gongju_lp));
        tools.add(new ToolItem("修改信息", R.mipmap.zhubo_gongju_xg));
        tools.add(new ToolItem("互动音效", R.mipmap.zhubo_gongju_hdyx));
        tools.add(new ToolItem("成员管理", R.mipmap.zhubo_gongju_gl));
        tools.add(new ToolItem("音乐管理", R.mipmap.zhubo_gongju_yy));
        tools.add(new ToolItem("清屏", R.mipmap.zhubo_gongju_qp));
        return tools;
    }

    /**
     * Four entries: three titles shared with both other lists, plus 申请连麦, which appears only here.
     */
    public static List<ToolItem> getGuestTools() {
        List<ToolItem> tools = new ArrayList<>();
        tools.add(new ToolItem("分享", R.mipmap.zhubo_gongju_fx));
        tools.add(new ToolItem("举报", R.mipmap.zhubo_gongju_jb));
        tools.add(new ToolItem("清屏", R.mipmap.zhubo_gongju_qp));
        tools.add(new ToolItem("申请连麦", R.mipmap.zhubo_gongju_lm));
        return tools;
    }
}
