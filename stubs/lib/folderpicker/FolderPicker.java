// Stand-in for the android-folder-picker-library's FolderPicker (unserved library): browse folders from "location" and return the chosen one in "data".
package lib.folderpicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class FolderPicker extends Activity {

    public File current;
    public TextView pathText;
    public ListView folderList;
    public Button selectButton;
    private final ArrayList<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        String location = getIntent().getStringExtra("location");
        setTitle(title != null ? title : "Select Folder");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        pathText = new TextView(this);
        pathText.setPadding(24, 24, 24, 24);
        root.addView(pathText);
        folderList = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        folderList.setAdapter(adapter);
        folderList.setOnItemClickListener((parent, view, position, id) ->
                open(position == 0 ? current.getParentFile() : new File(current, names.get(position))));
        root.addView(folderList, new LinearLayout.LayoutParams(-1, 0, 1f));
        selectButton = new Button(this);
        selectButton.setText("Select");
        selectButton.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("data", current.getAbsolutePath()));
            finish();
        });
        root.addView(selectButton);
        setContentView(root);
        open(new File(location != null ? location : "/"));
    }

    /** Shows the sub-folders of dir ("..", then the folders by name). */
    public void open(File dir) {
        if (dir == null || !dir.isDirectory()) return;
        current = dir;
        pathText.setText(dir.getAbsolutePath());
        names.clear();
        names.add("..");
        File[] subs = dir.listFiles(File::isDirectory);
        if (subs != null) {
            Arrays.sort(subs);
            for (File f : subs) names.add(f.getName());
        }
        adapter.notifyDataSetChanged();
    }
}
