/*
 * Lets the user pick one of two settings values and returns the choice to the caller. The type
 * extra picks the title and options (1 for visibility, 2 for recommendation), and the value extra
 * marks the preselected row. OptionsAdapter draws the rows from options and highlights the row at
 * selectedIndex. OK returns type, the chosen value and its label with RESULT_OK, while cancel
 * finishes without setting a result.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.List;

public class SweetCircleOptionsActivity extends BaseActivity implements View.OnClickListener {
    private View cancelButton;
    private View okButton;
    private TextView titleView;
    private ListView listView;
    private List<OptionItem> options = new ArrayList<OptionItem>();

    private int type;
    /**
     * Package-visible position of the highlighted row. It starts at the value extra, which works
     * as an index because each option's value equals its position.
     */
    int selectedIndex;

    private void setupOptions() {
        Intent intent = getIntent();
        // Any type other than 1 or 2 leaves options empty and sets no title.
        type = intent.getIntExtra("type", 0);
        selectedIndex = intent.getIntExtra("value", 0);
        if (type == 1) {
            titleView.setText("谁可以看");
            options.add(new OptionItem(0, "密友可见"));
            options.add(new OptionItem(1, "仅自己可见"));
        } else if (type == 2) {
            titleView.setText("官方推荐");
            options.add(new OptionItem(0, "允许推荐"));
            options.add(new OptionItem(1, "拒绝推荐"));
        }
        // The adapter is attached after options has been filled, so the first layout already shows
        // both rows.
        listView.setOnItemClickListener(new OptionsItemClickListener(this));
        listView.setAdapter(new OptionsAdapter(this));
    }

    public void initViews() {
        cancelButton = findViewById(R.id.sweet_circle_options_cancel);
        cancelButton.setOnClickListener(this);
        okButton = findViewById(R.id.sweet_circle_options_ok);
        okButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.sweet_circle_options_title);
        listView = (ListView) findViewById(R.id.sweet_circle_options_listview);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sweet_circle_options_cancel) {
            finish();
        } else if (id == R.id.sweet_circle_options_ok) {
            Intent intent = new Intent();
            intent.putExtra("type", type);
            // options.get needs selectedIndex within 0 to size-1, which for types 1 and 2 means 0
            // or 1.
            intent.putExtra("value", options.get(selectedIndex).getValue());
            intent.putExtra("value_name", options.get(selectedIndex).getName());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sweet_circle_options);
        initViews();
        // initViews must run first, because setupOptions writes to titleView and listView.
        setupOptions();
    }


    /**
     * Pairs the value returned to the caller with the label shown in the row and returned as
     * value_name.
     */
    private class OptionItem {
        private int value;
        private String name;

        OptionItem(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Reads the outer options and selectedIndex directly, so a redraw always shows the current
     * selection.
     */
    public class OptionsAdapter extends BaseAdapter {

        private Context context;

        public OptionsAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return options.size();
        }

        @Override
        public Object getItem(int position) {
            return options.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OptionViewHolder valueHolder = null;
            // Recycled rows reuse the holder stored in their tag, so the view lookups happen only
            // when a row is first inflated.
            if (convertView == null) {
                valueHolder = new OptionViewHolder();
                convertView = LayoutInflater.from(context)
                        .inflate(R.layout.tags_item_layout, null);
                valueHolder.text = (TextView) convertView.findViewById(R.id.tagsText);
                valueHolder.icon = ((ImageView) convertView.findViewById(R.id.selectedimg));
                convertView.setTag(valueHolder);
            } else {
                valueHolder = (OptionViewHolder) convertView.getTag();
            }
            OptionItem item = options.get(position);
            if (item != null)
                valueHolder.text.setText(item.getName());

            // The selected row gets black text and the choice_yes icon; every other row gets gray
            // text and choice_no.
            if (position == selectedIndex) {
                valueHolder.text.setTextColor(Color.BLACK);
                valueHolder.icon.setImageResource(R.drawable.choice_yes);
            } else {
                valueHolder.text.setTextColor(context.getResources().getColor(R.color.gray_99));
                valueHolder.icon.setImageResource(R.drawable.choice_no);
            }

            return convertView;
        }
    }

    private class OptionViewHolder {
        TextView text;
        ImageView icon;
    }
}
