/*
 * Lists the share targets; each one's string form equals its constant name and is used as its
 * admin settings key.
 */
package sharing.intent;

public enum ShareTarget {
    SHARE_LINK_S1("SHARE_LINK_S1"),
    SHARE_LINK_EMAIL("SHARE_LINK_EMAIL"),
    SHARE_LINK_CLIPBOARD("SHARE_LINK_CLIPBOARD"),
    SHARE_LINK_BLUETOOTH("SHARE_LINK_BLUETOOTH"),
    SHARE_LINK_NFC("SHARE_LINK_NFC");

    public final String val;

    ShareTarget(String value) {
        this.val = value;
    }
    
    @Override
    public final String toString(){
    	return val;
    }
}
