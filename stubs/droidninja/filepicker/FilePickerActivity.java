// Stand-in for the FilePicker library's document screen: lists the files in the app's Documents and Download
// folders; a tap selects a file (up to the max count), "OK" returns them as SELECTED_DOCS.
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FilePickerActivity extends Activity {
    static final String EXTRA_MAX_COUNT = "max_count";
    static final String EXTRA_THEME = "theme";

    private final List<File> files = new ArrayList<>();
    private final ArrayList<Uri> selected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) setTheme(theme);
        super.onCreate(savedInstanceState);
        int max = getIntent().getIntExtra(EXTRA_MAX_COUNT, 1);
        // Only files lying directly in the app's own external Documents and Download folders are
        // listed. The library instead searches the device's shared storage for documents.
        for (String dir : new String[]{Environment.DIRECTORY_DOCUMENTS, Environment.DIRECTORY_DOWNLOADS}) {
            File[] list = getExternalFilesDir(dir) == null ? null : getExternalFilesDir(dir).listFiles();
            if (list != null) for (File f : list) if (f.isFile()) files.add(f);
        }
        List<String> names = new ArrayList<>();
        for (File f : files) names.add(f.getName());
        ListView listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Uri uri = Uri.fromFile(files.get(position));
            if (selected.remove(uri)) return;
            if (selected.size() < max) selected.add(uri); else listView.setItemChecked(position, false);
        });
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("SELECTED_DOCS", selected));
            finish();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(ok);
        root.addView(listView, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
    }
}
