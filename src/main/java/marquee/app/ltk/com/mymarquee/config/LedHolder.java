/*
 * Keeps one process-wide LedInfo, created lazily by the first getInstance call. It starts as a
 * blank LedInfo whose getters supply defaults, and setLedInfo swaps in the object that later
 * getLedInfo callers receive.
 */
package marquee.app.ltk.com.mymarquee.config;

import marquee.app.ltk.com.mymarquee.model.LedInfo;

public class LedHolder {

    private static LedHolder instance = null;
    private LedInfo ledInfo;

    private LedHolder(){
        ledInfo = new LedInfo();
    }

    public static LedHolder getInstance() {
        if (instance == null){
            instance = new LedHolder();
        }
        return instance;
    }
    public void setLedInfo(LedInfo ledInfo){
        this.ledInfo = ledInfo;
    }

    public LedInfo getLedInfo(){
        return ledInfo;
    }
}
