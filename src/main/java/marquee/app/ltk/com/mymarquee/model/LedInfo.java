/*
 * Holds the settings of one LED message plus its database id. Text, text color and text size have
 * defaults: their getters replace an empty or zero value and store the replacement, so a read can
 * change the object. The speed accessors are cross-wired: getSpeedF returns speedM and getSpeedM
 * returns speedF. LedDao and LedPrefs each write those getters under the column or key named after
 * the field returned.
 */
package marquee.app.ltk.com.mymarquee.model;

import android.text.TextUtils;

public class LedInfo {

    private String text;   //led显示的文本
    private int textColor;//led显示的文字颜色
    private int backgroundColor;//led显示的背景颜色
    private int id;//在数据库中的id
    private int isSave;
    private int textSize;//文字大小
    private int speedF;
    private int speedM;
    private int showState;//显示状态
    private int textDirection; //移动方向
    private int textType; //当前led显示字体类型

    public String getText() {
        // A null or empty text becomes "Hello World!", so text set back to "" reads as the default
        // again.
        if (TextUtils.isEmpty(text)) {
            text = "Hello World!";
        }
        return text;
    }

    public void setText(String text){
        this.text = text;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        // Zero cannot be kept, so a color of 0 set here reads back as the default.
        if (textColor==0){
            textColor = 0xff99ffff;
        }
        return textColor;
    }
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setIsSave(int isSave) {
        this.isSave = isSave;
    }

    public int getIsSave() {
        return isSave;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextSize() {
        // For example, LedPrefs loads 0 when no size was saved, and that reads back here as 200.
        if (textSize==0){
            textSize = 200;
        }
        return textSize;
    }

    public void setSpeedM(int speedM) {
        this.speedM = speedM;
    }

    public int getSpeedF() {
        return speedM;
    }

    public void setSpeedF(int speedF){
        this.speedF=speedF;
    }

    public int getSpeedM() {
        return speedF;
    }

    public void setShowState(int showState) {
        this.showState = showState;
    }

    public int getShowState() {
        return showState;
    }

    public void setTextDirection(int textDirection) {
        this.textDirection = textDirection;
    }

    public int getTextDirection() {
        return textDirection;
    }

    public void setTextType(int textType){
        this.textType = textType;
    }

    public int getTextType() {
        return textType;
    }
}
