/*
 * Settings screen for the held marquee. onCreate builds a row of buttons for each LedConfig list,
 * wired through OptionClickListener to choose, and wires two seek bars through SpeedListener.
 * Every change goes into the same LedInfo object, after which edited clears its id and saved flag.
 * The text field is read back only in onPause, and a custom colour comes back through
 * onActivityResult under request code 1.
 */
package marquee.app.ltk.com.mymarquee.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import java.util.List;

import marquee.app.ltk.com.mymarquee.R;
import marquee.app.ltk.com.mymarquee.config.LedConfig;
import marquee.app.ltk.com.mymarquee.config.LedHolder;
import marquee.app.ltk.com.mymarquee.model.LedInfo;
import marquee.app.ltk.com.mymarquee.util.ToastUtils;
import zhou.colorpalette.ColorSelectActivity;

/**
 * Edits the shown LedInfo in place from the option lists in LedConfig. The full screen reapplies
 * it in onStart on return.
 */
public class SetActivity extends BaseActivity implements View.OnClickListener {
    LedInfo info;
    EditText textEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_set);
        // The held object itself is edited, not a copy of its values, so every setter below acts
        // on what LedHolder returns.
        info = LedHolder.getInstance().getLedInfo();
        textEdit = findViewById(R.id.text);
        textEdit.setText(info.getText());
        addOptions(R.id.symbols, LedConfig.symbols);
        addOptions(R.id.colors, LedConfig.colors);
        addOptions(R.id.icons, LedConfig.icons);
        addOptions(R.id.fonts, LedConfig.fontNames);
        addOptions(R.id.directions, LedConfig.directions);
        addOptions(R.id.effects, LedConfig.effects);
        // Progress is set before the listeners, so only the user's changes reach the LedInfo.
        SeekBar speedM = findViewById(R.id.speed_m);
        speedM.setProgress(info.getSpeedF());
        speedM.setOnSeekBarChangeListener(new SpeedListener(this));
        SeekBar speedF = findViewById(R.id.speed_f);
        speedF.setProgress(info.getSpeedM() - 1);
        speedF.setOnSeekBarChangeListener(new SpeedListener(this));
        findViewById(R.id.custom_color).setOnClickListener(this);
        findViewById(R.id.done).setOnClickListener(this);
    }

    /**
     * One button an option: colours and pictures show themselves, the others their names.
     */
    private void addOptions(int rowId, List<?> options) {
        LinearLayout row = findViewById(rowId);
        for (int i = 0; i < options.size(); i++) {
            Button button = new Button(context);
            // Lists are told apart by identity with the LedConfig fields, so an equal but separate
            // list would fall through to the text branch.
            if (options == LedConfig.colors) {
                button.setBackgroundColor(LedConfig.colors.get(i));
            } else if (options == LedConfig.icons) {
                button.setBackgroundResource(LedConfig.icons.get(i));
            } else {
                // Any list that is neither colours nor icons must hold Strings, or this cast
                // throws.
                button.setText((String) options.get(i));
                // No padding, so a three-character name such as 动+闪 fits the 56 dp button.
                button.setPadding(0, 0, 0, 0);
            }
            button.setOnClickListener(new OptionClickListener(this, options, i));
            // Each button is 56 dp wide and fills the row's height, so the row id must name a
            // LinearLayout.
            row.addView(button, new LinearLayout.LayoutParams(dpToPx(56), LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * A symbol goes into the text at the cursor; any other option is stored in the LedInfo.
     */
    void choose(List<?> options, int index) {
        if (options == LedConfig.symbols) {
            String symbol = LedConfig.symbols.get(index);
            // 无 ("none") inserts nothing.
            if (!"\u65E0".equals(symbol)) {
                // getSelectionStart is -1 when the field has no selection; it is raised to 0, so
                // the symbol then goes to the front of the text. The symbol is inserted, and any
                // selected text is kept.
                textEdit.getText().insert(Math.max(textEdit.getSelectionStart(), 0), symbol);
            }
            // Returns before edited. The changed text is picked up in onPause, which compares it
            // with the LedInfo.
            return;
        }
        if (options == LedConfig.colors) {
            info.setTextColor(LedConfig.colors.get(index));
        } else if (options == LedConfig.icons) {
            // The icon's index, not its drawable resource, is what gets stored through
            // setBackgroundColor.
            info.setBackgroundColor(index);
        } else if (options == LedConfig.fontNames) {
            // The last name, 更多, has no typeface.
            if (index >= LedConfig.fontNames.size() - 1) {
                ToastUtils.showToast(context, "敬请期待!");
                return;
            }
            info.setTextType(index);
        } else if (options == LedConfig.directions) {
            info.setTextDirection(index);
        } else {
            // Only the effects list is left to reach this branch, so its index becomes the show
            // state.
            info.setShowState(index);
        }
        edited();
    }

    /**
     * An edited marquee is a new one, not saved yet.
     */
    void edited() {
        info.setIsSave(0);
        info.setId(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.custom_color:
                // The request code 1 here must match the check in onActivityResult; the current
                // text colour is sent as last_color.
                Intent intent = new Intent(context, ColorSelectActivity.class);
                intent.putExtra("last_color", info.getTextColor());
                startActivityForResult(intent, 1);
                break;
            case R.id.done:
                // Nothing is stored here; onPause still runs and takes the text.
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // If the result has no colour extra, the current colour is kept, but edited still
            // runs.
            info.setTextColor(data.getIntExtra("result", info.getTextColor()));
            edited();
        }
    }

    /**
     * The text is taken when the screen is left; an emptied text reads back as "Hello World!".
     */
    @Override
    protected void onPause() {
        super.onPause();
        String text = textEdit.getText().toString();
        // Comparing first means that only visiting the screen leaves the id and saved flag alone.
        if (!text.equals(info.getText())) {
            info.setText(text);
            edited();
        }
    }
}
