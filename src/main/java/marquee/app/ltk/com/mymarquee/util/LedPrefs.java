/*
 * Stores one LedInfo in the "CloseLedInfo" preferences file, one key per field, with key names
 * matching LedDao's columns. A separate text size lives in the "LedTextSize" file. loadLedInfo
 * always returns a LedInfo and fills absent keys with defaults; saveLedInfo writes every field and
 * commits synchronously.
 */
package marquee.app.ltk.com.mymarquee.util;

import android.content.Context;
import android.content.SharedPreferences;

import marquee.app.ltk.com.mymarquee.model.LedInfo;

public class LedPrefs {

    public static LedInfo loadLedInfo(Context context){
        SharedPreferences sp = context.getSharedPreferences("CloseLedInfo", context.MODE_PRIVATE);
        LedInfo info = new LedInfo();
        // Missing keys give 0 or "", which LedInfo's getters turn into their own defaults for
        // text, color and size.
        info.setId(sp.getInt("_id",0));
        info.setText(sp.getString("ledText",""));
        info.setTextColor(sp.getInt("ledtxColor",0));
        info.setBackgroundColor(sp.getInt("ledbgColor",0));
        info.setTextType(sp.getInt("ledtxType",0));
        info.setTextDirection(sp.getInt("ledtxDirection",0));
        info.setShowState(sp.getInt("showState",0));
        // With nothing saved, the speedM field starts at 2 and the speedF field at 3.
        info.setSpeedM(sp.getInt("speedM",2));
        info.setSpeedF(sp.getInt("speedF",3));
        info.setTextSize(sp.getInt("textSize",0));
        info.setIsSave(sp.getInt("isSave",0));
        return info;
    }

    public static void saveLedTextSize(Context context,int textSize){
        SharedPreferences sp = context.getSharedPreferences("LedTextSize", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("ledTextSize",textSize);
        editor.commit();
    }

    public static void saveLedInfo(Context context,LedInfo info){
        SharedPreferences sp = context.getSharedPreferences("CloseLedInfo",context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("_id",info.getId());
        // getText stores and returns "Hello World!" when the text is empty, so an empty text is
        // never written.
        editor.putString("ledText",info.getText());
        editor.putInt("ledtxColor",info.getTextColor());
        editor.putInt("ledbgColor",info.getBackgroundColor());
        editor.putInt("ledtxType",info.getTextType());
        editor.putInt("ledtxDirection",info.getTextDirection());
        editor.putInt("showState",info.getShowState());
        // The keys are crossed against the getters because getSpeedF returns the speedM field.
        // loadLedInfo reads "speedM" back through setSpeedM, so both values round-trip.
        editor.putInt("speedM",info.getSpeedF());
        editor.putInt("speedF",info.getSpeedM());
        editor.putInt("textSize",info.getTextSize());
        editor.putInt("isSave",info.getIsSave());
        editor.commit();
    }

    public static int loadLedTextSize(Context context){
        SharedPreferences sp = context.getSharedPreferences("LedTextSize", context.MODE_PRIVATE);
        // Returns 1 when no size was saved, unlike loadLedInfo's text size, whose 0 reads back as
        // 200.
        return sp.getInt("ledTextSize",1);
    }


}
