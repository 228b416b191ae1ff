package app.text.html;

import android.widget.TextView;

import androidx.core.text.HtmlCompat;

/**
 * Shows an HTML text (a course's description) in a TextView: HtmlText.from(html).into(textView).
 */
public class HtmlText {

    private final String html;

    private HtmlText(String html) {
        this.html = html == null ? "" : html;
    }

    public static HtmlText from(String html) {
        return new HtmlText(html);
    }

    public void into(TextView textView) {
        textView.setText(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }
}
