/*
 * Runs a fresh title search after every edit of the field and puts a new TitleAdapter on the list
 * each time. Only afterTextChanged is used, so the query sees the complete text after the change.
 * search opens the database and copies the matching rows into a list through
 * Tools.getDataByCursor. It then closes the cursor and the database before building the adapter,
 * so the adapter holds plain data and no open cursor.
 */
package com.gallevia.chengyucidian;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists, as the user types, the texts whose title contains the typed text. An empty field lists
 * nothing.
 */
public class SearchActivity extends AppCompatActivity {
    private EditText mSearchText;
    private RecyclerView mRecycleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mSearchText = findViewById(R.id.search_text);
        mRecycleView = findViewById(R.id.rv_list);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString());
            }
        });
    }

    private void search(String text) {
        List<WenyanwenData> list = new ArrayList<>();
        // An empty field skips the query, because the pattern %% would match every title, and an
        // empty list is shown instead.
        if (text.length() > 0) {
            SQLiteDatabase db = Tools.openDatabase(this);
            // The text goes in as a bound argument, so it is not parsed as SQL. A % or _ that the
            // user types still acts as a wildcard. Typing 牛 gives the pattern %牛%.
            Cursor cursor = db.rawQuery("select * from zuowen where title like ?", new String[]{"%" + text + "%"});
            list = Tools.getDataByCursor(cursor);
            cursor.close();
            db.close();
        }
        // Each keystroke sets a new adapter instead of changing the old adapter's list.
        mRecycleView.setAdapter(new TitleAdapter(this, list));
    }
}
