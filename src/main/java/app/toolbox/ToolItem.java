/*
 * Pairs a tool's display title with its icon resource id.
 */
package app.toolbox;

public class ToolItem {
    //标题
    public String title;
    //图标资源id
    public int iconRes;

    public ToolItem(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }
}
